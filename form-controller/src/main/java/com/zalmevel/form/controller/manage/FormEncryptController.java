/*
 * Exposes HTTP endpoints, under several api and papi path patterns, for reading and changing
 * per-field encryption settings of forms. The paged field lookup calls the injected
 * FormFieldManageService directly. The other endpoints get a module-specific
 * FormFieldEncryptService through getRealService, using the fixed service name. The config read,
 * config write and both list endpoints first check the current user's rights on the form and
 * return the check's own message as a failure when it is refused. Errors become a failed WeaResult
 * whose message is the string form of a map holding an ActionMessage.
 */
package com.zalmevel.form.controller.manage;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.auth.FormAuthenticationService;
import com.zalmevel.common.form.dto.auth.FormAuthenticationDto;
import com.zalmevel.common.form.enums.auth.FormAuthenticationEnum;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.fieldmanage.encrypt.FormFieldEncryptConfig;
import com.zalmevel.common.form.fieldmanage.encrypt.FormFieldEncryptService;
import com.zalmevel.common.form.fieldmanage.service.FormFieldManageService;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.param.auth.FormAuthenticationParam;
import com.zalmevel.common.form.physical.entity.FormTableField;
import com.zalmevel.common.form.physical.exception.FormTableException;
import com.zalmevel.common.form.searchentity.FormFieldSearchEntity;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.form.entity.FormFieldManageParam;
import com.zalmevel.teams.core.mvc.ActionMessage;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 加密字段配置Controller
 *
 */
@Controller
@WeaPermission(publicPermission = true)
@RequestMapping({"/api/{module}/form/manage/encrypt", "/api/{module}/{submodule}/form/manage/encrypt",
    "/papi/{module}/form/manage/encrypt", "/papi/{module}/{type}/form/manage/encrypt"})
public class FormEncryptController extends FormBaseController {
  private static final Log logger = LogFactory.getLog(FormEncryptController.class);

  @Autowired
  private FormFieldManageService formFieldManageService;

  // Passed, together with a module code, to getRealService by every endpoint except the paged
  // field lookup, to select which FormFieldEncryptService handles the call.
  private static final String SERVICE_NAME = "FormFieldEncryptService";

  // Checks the caller's select, update or list rights on a form before a config read, write or
  // list goes on.
  @Resource
  private FormAuthenticationService formAuthenticationService;




  @RequestMapping({"/getFormFieldPage"})
  @ResponseBody
  public WeaResult<Map<String, Object>> getFormFieldByPageForEncryptConfig(@RequestBody FormFieldManageParam entity) {
    Map<String, Object> result = new HashMap<>(6);
    try {
      SimpleEmployee employee = getCurrentUser();
      FormFieldSearchEntity formFieldSearchEntity = entity.getFormFieldSearchEntity();
      // A non-blank mould code wins over the module enum: mould code "hr" gives "hr", while a
      // null, empty or whitespace-only code falls back to entity.getModule().name().
      formFieldSearchEntity.setBrowserModule(
          StringUtils.isNotBlank(entity.getMouldCode()) ?
          entity.getMouldCode() : entity.getModule().name());
      int pageNo = entity.getPageNo();
      int pageSize = entity.getPageSize();
      Page<FormTableField> page = new Page<>(pageNo, pageSize);
      page.setAutoCount(true);
      page = this.formFieldManageService.getFormFieldByPageForEncryptConfig(formFieldSearchEntity,page, employee);
      logger.error("表单分页查询返回数据==========>" + page.getResult().size());
      // The whole Page object, including its result list, goes back to the client under the
      // pageDatas key.
      result.put("pageDatas", page);
      return WeaResult.success(result);
    } catch (FormException e) {
      logger.error("getFormFieldPage 异常：", e);
      return WeaResult.fail(SystemEnv.getHtmlLabelName(181387L, "获取字段列表失败：") + e.getMessage(),
          true);
    }
  }

  @GetMapping("/{formId}/getConfig")
  @ResponseBody
  public WeaResult<FormFieldEncryptConfig> getConfig(@RequestParam("module") String module,
      @PathVariable("formId") Long formId, @RequestParam("fieldId") Long fieldId) {
    Map<String, Object> result = new HashMap<>(6);
    try {
      SimpleEmployee employee = getCurrentUser();
      WeaResult<FormAuthenticationDto> authentication =
          this.formAuthenticationService.authentication(
              new FormAuthenticationParam(ModuleSource.valueOf(module), formId,
                  FormAuthenticationEnum.FORM_FIELD_MANAGE_SELECT, null), employee);
      // A refused check returns here with the authentication message, so the field config is not
      // loaded for a user without select rights on the form.
      if (!authentication.isStatus()) {
        return WeaResult.fail(authentication.getMsg(), true);
      }
      return WeaResult.success(
          getRealService(module, SERVICE_NAME, FormFieldEncryptService.class)
              .getEncryptFieldConfig(formId, fieldId, employee));
    } catch (FormTableException e) {
      ActionMessage actionMsg = e.getActionMsg();
      result.put("actionMsg", actionMsg);
      logger.error("getConfig 异常：", e);
      // The failure text is the HashMap's toString, of the form {actionMsg=...}, with the
      // ActionMessage's own string form inside.
      return WeaResult.fail(result.toString(), true);
    } catch (Exception e) {
      // Any other exception, including an unknown module name, is wrapped in an ActionMessage
      // built with 100 that carries the exception text. It is returned with false instead of true
      // as the second argument to fail.
      ActionMessage actionMsg =
          new ActionMessage(100);
      actionMsg.setMessage(e.getMessage());
      result.put("actionMsg", actionMsg);
      logger.error("getConfig 异常：", e);
      return WeaResult.fail(result.toString(), false);
    }
  }

  @PostMapping("/{formId}/setConfig")
  @ResponseBody
  public WeaResult<String> setConfig(
      @PathVariable("formId") Long formId,
      @RequestBody FormFieldEncryptConfig encryptFieldConfig) {
    Map<String, Object> result = new HashMap<>(6);
    try {
      String module = encryptFieldConfig.getModule();
      SimpleEmployee employee = getCurrentUser();
      WeaResult<FormAuthenticationDto> authentication =
          this.formAuthenticationService.authentication(
              new FormAuthenticationParam(ModuleSource.valueOf(module), formId,
                  FormAuthenticationEnum.FORM_FIELD_MANAGE_UPDATE, null), employee);
      if (!authentication.isStatus()) {
        return WeaResult.fail(authentication.getMsg(), true);
      }
      // Locale.ROOT keeps the lowering independent of the server's default locale, so "HR" becomes
      // "hr" everywhere. The service receives the mould code in its original case. A null mould
      // code throws NullPointerException here, which the generic branch reports.
      getRealService(encryptFieldConfig.getMouldCode().toLowerCase(Locale.ROOT),
              SERVICE_NAME, FormFieldEncryptService.class)
          .setEncryptFieldConfig(encryptFieldConfig.getMouldCode(), formId,
              encryptFieldConfig.getFieldId(), encryptFieldConfig, employee);
      // An empty string is the success payload; the saved config is not echoed back.
      return WeaResult.success("");
    } catch (FormTableException e) {
      ActionMessage actionMsg = e.getActionMsg();
      result.put("actionMsg", actionMsg);
      logger.error("setConfig 异常：", e);
      return WeaResult.fail(result.toString(), true);
    } catch (Exception e) {
      ActionMessage actionMsg =
          new ActionMessage(100);
      actionMsg.setMessage(e.getMessage());
      result.put("actionMsg", actionMsg);
      logger.error("setConfig 异常：", e);
      return WeaResult.fail(result.toString(), false);
    }
  }

  @PostMapping("/{formId}/config/fields/list")
  @ResponseBody
  public WeaResult<List<FormField>> filterEncryptedFields(
      @PathVariable("module") String module,
      @PathVariable("formId") Long formId,
      @RequestBody List<Long> fieldIds) {
    Map<String, Object> result = new HashMap<>(6);
    try {
      SimpleEmployee employee = getCurrentUser();
      WeaResult<FormAuthenticationDto> authentication =
          this.formAuthenticationService.authentication(
              new FormAuthenticationParam(ModuleSource.valueOf(module), formId,
                  FormAuthenticationEnum.FORM_FIELD_MANAGE_SELECT_LIST, null), employee);
      if (!authentication.isStatus()) {
        return WeaResult.fail(authentication.getMsg(), true);
      }
      // Each id is wrapped through the FormField constructor that takes it, so [11, 12] becomes
      // two FormField objects before the service filters them.
      return WeaResult.success(getRealService(module, SERVICE_NAME, FormFieldEncryptService.class)
          .filterEncryptedFields(formId,
              fieldIds.stream().map(FormField::new).collect(Collectors.toList()), employee));
    } catch (FormTableException e) {
      ActionMessage actionMsg = e.getActionMsg();
      result.put("actionMsg", actionMsg);
      logger.error("setConfig 异常：", e);
      return WeaResult.fail(result.toString(), true);
    } catch (Exception e) {
      ActionMessage actionMsg =
          new ActionMessage(100);
      actionMsg.setMessage(e.getMessage());
      result.put("actionMsg", actionMsg);
      logger.error("setConfig 异常：", e);
      return WeaResult.fail(result.toString(), false);
    }
  }

  @GetMapping("/{formId}/config/list")
  @ResponseBody
  public WeaResult<List<FormFieldEncryptConfig>> filterEncryptedFields(
      @PathVariable("module") String module,
      @PathVariable("formId")
          Long formId) {
    Map<String, Object> result = new HashMap<>(6);
    try {
      SimpleEmployee employee = getCurrentUser();
      WeaResult<FormAuthenticationDto> authentication =
          this.formAuthenticationService.authentication(
              new FormAuthenticationParam(ModuleSource.valueOf(module), formId,
                  FormAuthenticationEnum.FORM_FIELD_MANAGE_SELECT_LIST, null), employee);
      if (!authentication.isStatus()) {
        return WeaResult.fail(authentication.getMsg(), true);
      }
      return WeaResult.success(getRealService(module, SERVICE_NAME, FormFieldEncryptService.class)
          .getEncryptFieldConfigs(formId, employee));
    } catch (FormTableException e) {
      ActionMessage actionMsg = e.getActionMsg();
      result.put("actionMsg", actionMsg);
      logger.error("listByFormId 异常：", e);
      return WeaResult.fail(result.toString(), true);
    } catch (Exception e) {
      ActionMessage actionMsg =
          new ActionMessage(100);
      actionMsg.setMessage(e.getMessage());
      result.put("actionMsg", actionMsg);
      logger.error("listByFormId 异常：", e);
      return WeaResult.fail(result.toString(), false);
    }
  }

  @PostMapping("/config/batch/delete")
  @ResponseBody
  public WeaResult<String> batchDelete(@PathVariable("module") String module,
      @RequestBody List<Long> fieldIds) {
    Map<String, Object> result = new HashMap<>(6);
    try {
      SimpleEmployee employee = getCurrentUser();
      // A null or empty id list fails early with the fieldId-cannot-be-empty label, wrapped in the
      // same map string form as the error branches.
      if (CollectionUtils.isEmpty(fieldIds)) {
        result.put("actionMsg",
            "fieldId" + SystemEnv.getHtmlLabelName(12737L, "不能为空"));
        return WeaResult.fail(result.toString(), true);
      }
      getRealService(module, SERVICE_NAME, FormFieldEncryptService.class)
          .batchDelete(module, fieldIds, employee);
      return WeaResult.success("");
    } catch (FormTableException e) {
      ActionMessage actionMsg = e.getActionMsg();
      result.put("actionMsg", actionMsg);
      logger.error("batchDelete 异常：", e);
      return WeaResult.fail(result.toString(), true);
    } catch (Exception e) {
      ActionMessage actionMsg =
          new ActionMessage(100);
      actionMsg.setMessage(e.getMessage());
      result.put("actionMsg", actionMsg);
      logger.error("batchDelete 异常：", e);
      return WeaResult.fail(result.toString(), false);
    }
  }
}
