/*
 * Serves the management screens for field templates: paged listing with custom column settings,
 * saving from JSON, batch delete, detail lookup, enable switching, and saving or reading custom
 * columns. Each endpoint takes a FormFieldManageParam body, gets the current user from
 * getCurrentUser and the module from the body, and obtains a module-specific
 * FormFieldTemplateService through getRealService with a fixed name. The listing also fetches a
 * FormCustomColumnService under a second name. Required inputs are checked first, and a missing
 * one returns a localized failure. A FormException from a service becomes a failure whose text is
 * a localized prefix plus the exception message.
 */
package com.zalmevel.form.controller.manage;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.fieldmanage.service.FormCustomColumnService;
import com.zalmevel.common.form.fieldmanage.service.FormFieldTemplateService;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormFieldTemplate;
import com.zalmevel.common.form.searchentity.FormFieldSearchEntity;
import com.zalmevel.common.form.stat.column.FormColumn;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.contentmoderation.annotation.WeaSensitiveScan;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.form.entity.FormFieldManageParam;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 控件管理Controller
 *
 */
@Controller
@WeaPermission(publicPermission = true)
@RequestMapping(
        {"/api/{module}/form/field/template",
                "/papi/{module}/form/field/template",
                "/api/{module}/{submodule}/form/field/template",
                "/papi/{module}/{type}/form/field/template"})
public class FormFieldTemplateController extends FormBaseController {
  private static final Logger logger = LoggerFactory.getLogger(FormFieldTemplateController.class);
  // Passed with the module name to getRealService by every endpoint to pick the
  // FormFieldTemplateService that handles the call.
  private static final String SERVICE_NAME = "FormFieldTemplateService";

  /**
   * 获取字段列表
   */
  @RequestMapping({"/get/field/template/page"})
  @ResponseBody
  @WeaSensitiveScan(scan = false)
  public WeaResult<Map<String, Object>> getFieldTemplatePage(@RequestBody FormFieldManageParam entity) {
    Map<String, Object> result = new HashMap<>(6);
    try {
      SimpleEmployee employee = getCurrentUser();
      ModuleSource module = entity.getModule();
      FormFieldSearchEntity formFieldSearchEntity = entity.getFormFieldSearchEntity();
      // Copies the module name into the search entity. A null module throws NullPointerException
      // here, which is not a FormException and so leaves the method.
      formFieldSearchEntity.setModule(module.name());
      int pageNo = entity.getPageNo();
      int pageSize = entity.getPageSize();
      Page<JSONObject> page = new Page<>(pageNo, pageSize);
      page.setAutoCount(true);
      page = getRealService(module.name(), SERVICE_NAME, FormFieldTemplateService.class)
              .listFieldTemplateObjByPage(formFieldSearchEntity, page, employee);
      FormColumn column = new FormColumn();
      // The column query is keyed by the project fieldTemplate and served by a
      // FormCustomColumnService registered under its own name, not SERVICE_NAME.
      column.setProject("fieldTemplate");
      List<FormColumn> formColumns = getRealService(module.name(), "FieldTemplateFormCustomColumnService", FormCustomColumnService.class)
              .listFieldTemplateCustomColumn(column, false, employee);
      //自定义列过滤只显示开启的列
      formColumns.removeIf(m -> !m.isApply());
      result.put("pageDatas", page);
      result.put("formColumns", formColumns);
      return WeaResult.success(result);
    } catch (FormException e) {
      logger.error("getFormFieldPage 异常：", e);
      return WeaResult.fail(SystemEnv.getHtmlLabelName(181387L, "获取字段列表失败：") + e.getMessage(),
              true);
    }
  }

  /**
   * 保存字段
   */
  @RequestMapping({"/save/field/template"})
  @ResponseBody
  public WeaResult<Map<String, Object>> saveFieldTemplate(@RequestBody FormFieldManageParam entity) {
    Map<String, Object> result = new HashMap<>(16);
    try {
      SimpleEmployee employee = getCurrentUser();
      ModuleSource module = entity.getModule();
      String jsonObj = entity.getJsonObj();
      // Whitespace-only text counts as empty: "  " trims to length 0 and fails with the
      // JSON-object-cannot-be-empty label before any service call.
      if (jsonObj == null || jsonObj.trim().length() == 0) {
        result.put("actionMsg",
                SystemEnv.getHtmlLabelName(181390L, "JSON对象不能为空。"));
        return WeaResult.fail(result.toString(), true);
      }
      FormFieldTemplate formField =
              getRealService(module.name(), SERVICE_NAME, FormFieldTemplateService.class)
                      .saveFieldTemplate(jsonObj, employee);
      result.put("formField", formField);
      return WeaResult.success(result);
    } catch (FormException e) {
      logger.error("saveFormFieldNew 异常：", e);
      return WeaResult.fail(SystemEnv.getHtmlLabelName(181372L, "保存字段失败：") + e.getMessage(),
              true);
    }
  }

  /**
   * 删除字段
   */
  @RequestMapping({"/batch/delete/field/template"})
  @ResponseBody
  public WeaResult<Map<String, Object>> batchDeleteFieldTempalte(@RequestBody FormFieldManageParam entity) {
    Map<String, Object> result = new HashMap<>(16);
    try {
      SimpleEmployee employee = getCurrentUser();
      ModuleSource module = entity.getModule();
      List<Long> formFieldList = entity.getIds();
      if (CollectionUtils.isEmpty(formFieldList)) {
        logger.info("删除字段失败：字段ID不能为空。");
        return WeaResult.fail(
                SystemEnv.getHtmlLabelName(181379L, "删除字段失败：字段ID不能为空。"), true);
      }
      getRealService(module.name(), SERVICE_NAME, FormFieldTemplateService.class)
              .batchDeleteFieldTemplate(formFieldList, employee);
      // The response echoes the requested ids as their list string, so ids 3 and 7 give "[3, 7]"
      // rather than a count of rows actually removed.
      result.put("formField", formFieldList.toString());
      return WeaResult.success(result);
    } catch (FormException e) {
      logger.error("deleteFormField 异常：", e);
      return WeaResult.fail(SystemEnv.getHtmlLabelName(181382L, "删除字段失败：") + e.getMessage(),
              true);
    }
  }

  /**
   * 获取字段详情
   */
  @RequestMapping({"/get/field/template"})
  @ResponseBody
  public WeaResult<Map<String, Object>> getFieldTemplate(@RequestBody FormFieldManageParam entity) {
    Map<String, Object> result = new HashMap<>(6);
    try {
      SimpleEmployee employee = getCurrentUser();
      ModuleSource module = entity.getModule();
      FormFieldTemplate formField = entity.getFieldTemplate();
      // A null template or a null id each return the details-failed label before any service call.
      if (Objects.isNull(formField) || formField.getId() == null) {
        logger.info("获取字段详情失败！id不能为空");
        return WeaResult.fail(
                SystemEnv.getHtmlLabelName(181365L, "获取字段详情失败。"), true);
      }
      result.putAll(getRealService(module.name(), SERVICE_NAME, FormFieldTemplateService.class)
              .getFieldTemplateJson(formField, entity.getCustomParam(), employee));
      return WeaResult.success(result);
    } catch (FormException e) {
      logger.error("getFormField 异常：", e);
      return WeaResult.fail(SystemEnv.getHtmlLabelName(181355L, "获取字段详情失败：") + e.getMessage(),
              true);
    }
  }

  /**
   * 设置字段是否启用
   */
  @RequestMapping({"/set/field/template/enable"})
  @ResponseBody
  public WeaResult<Map<String, Object>> setFieldTemplateEnable(@RequestBody FormFieldManageParam entity) {
    Map<String, Object> result = new HashMap<>(6);
    try {
      SimpleEmployee employee = getCurrentUser();
      ModuleSource module = entity.getModule();
      FormFieldTemplate formField = entity.getFieldTemplate();
      if (Objects.isNull(formField) || formField.getId() == null) {
        logger.info("设置字段是否启用失败！id不能为空");
        return WeaResult.fail(SystemEnv.getHtmlLabelName(181356L,
                "设置字段是否启用失败。"), true);
      }
      getRealService(module.name(), SERVICE_NAME, FormFieldTemplateService.class)
              .setFieldTemplateEnable(formField.getId(), formField.getFieldStatus(), employee);
      result.put("formField", formField);
      return WeaResult.success(result);
    } catch (FormException e) {
      logger.error("设置字段是否启用 异常：", e);
      return WeaResult.fail(
              SystemEnv.getHtmlLabelName(181367L, "设置字段是否启用失败：") + e.getMessage(),
              true);
    }
  }


  @RequestMapping({"/save/field/template/column"})
  @ResponseBody
  public WeaResult<Map<String, Object>> saveFieldTemplateColumn(@RequestBody FormFieldManageParam entity) {
    Map<String, Object> result = new HashMap<>(6);
    try {
      SimpleEmployee employee = this.getCurrentUser();
      ModuleSource module = entity.getModule();
      List<FormColumn> formColumns = entity.getFormColumns();
      if (CollectionUtils.isEmpty(formColumns)) {
        logger.info("保存自定义列失败！列名称不能为空");
        return WeaResult.fail(SystemEnv.getHtmlLabelName(181357L, "保存自定义列失败。"), true);
      } else {
        this.getRealService(module.name(), SERVICE_NAME, FormFieldTemplateService.class)
                .batchSaveFieldTemplateCustomColumns(formColumns, employee);
        result.put("formColumns", formColumns);
        return WeaResult.success(result);
      }
    } catch (FormException e) {
      logger.error("保存自定义列失败：", e);
      return WeaResult.fail(SystemEnv.getHtmlLabelName(181378L, "保存自定义列失败：") + e.getMessage(), true);
    }
  }

  @RequestMapping({"/get/field/template/columns"})
  @ResponseBody
  public WeaResult<Map<String, Object>> getFieldTemplateColumns(@RequestBody FormFieldManageParam entity) {
    Map<String, Object> result = new HashMap<>(6);
    try {
      SimpleEmployee employee = this.getCurrentUser();
      ModuleSource module = entity.getModule();
      FormColumn formColumn = entity.getFormColumn();
      // Only a null column object is rejected; its fields are passed on without checks.
      if (formColumn == null) {
        logger.info("读取自定义列失败！列名称不能为空");
        return WeaResult.fail(SystemEnv.getHtmlLabelName(181377L, "读取自定义列失败。"), true);
      } else {
        List<FormColumn> formColumns = this.getRealService(module.name(), SERVICE_NAME, FormFieldTemplateService.class)
                .listFieldTemplateCustomColumn(formColumn, employee);
        result.put("formColumns", formColumns);
        return WeaResult.success(result);
      }
    } catch (FormException e) {
      logger.error("读取自定义列失败：", e);
      return WeaResult.fail(SystemEnv.getHtmlLabelName(181385L, "读取自定义列失败：") + e.getMessage(), true);
    }
  }
}
