/*
 * Spring MVC controller that serves form-management requests under several module-prefixed URL
 * patterns. Each handler reads a FormManageParam body and takes the session user. Most handlers
 * then run a FormAuthenticationService check for their operation and return its message at once
 * when it fails. They resolve the module-specific FormManageService through getRealService with
 * the request's module name and SERVICE_NAME, and wrap the outcome in a WeaResult. Several
 * handlers map ModuleSource.formdatareport to biaoge before storing the module on the employee,
 * form or copy entity, while getForm maps biaoge the other way. The copy handler also calls remote
 * workflow services and applies a company form limit through buildActionMsg.
 */
package com.zalmevel.form.controller.manage;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.baseserver.info.BaseEnvInfoService;
import com.zalmevel.common.form.api.rest.form.FormRest;
import com.zalmevel.common.form.auth.FormAuthenticationService;
import com.zalmevel.common.form.base.FormStatus;
import com.zalmevel.common.form.dto.auth.FormAuthenticationDto;
import com.zalmevel.common.form.dto.field.simple.FormFieldDisplayDto;
import com.zalmevel.common.form.dto.form.FormConfigDto;
import com.zalmevel.common.form.dto.form.FormTableDto;
import com.zalmevel.common.form.enums.auth.FormAuthenticationEnum;
import com.zalmevel.common.form.fieldmanage.service.FormCustomColumnService;
import com.zalmevel.common.form.formmanage.basesetting.impl.FormBaseSettingServiceImpl;
import com.zalmevel.common.form.formmanage.entity.FormCopyEntity;
import com.zalmevel.common.form.formmanage.entity.FormCopyParamEntity;
import com.zalmevel.common.form.formmanage.entity.FormDeleteCheckInfo;
import com.zalmevel.common.form.formmanage.entity.FormManageCopyConfigDto;
import com.zalmevel.common.form.formmanage.service.FormManageService;
import com.zalmevel.common.form.formsystemconfig.FormSystemConfigParam;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.metadata.FormType;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.catagory.FormCategory;
import com.zalmevel.common.form.metadata.setting.BaseSettingPartType;
import com.zalmevel.common.form.metadata.setting.BaseSettingType;
import com.zalmevel.common.form.metadata.setting.FormBaseSetting;
import com.zalmevel.common.form.metadata.setting.ModuleInfoEnum;
import com.zalmevel.common.form.metadata.setting.ModuleRelateFormDetail;
import com.zalmevel.common.form.param.auth.FormAuthenticationParam;
import com.zalmevel.common.form.physical.log.FormTableLog;
import com.zalmevel.common.form.searchentity.FormSearchEntity;
import com.zalmevel.common.form.stat.column.FormColumn;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.contentmoderation.annotation.WeaSensitiveScan;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.form.entity.FormManageParam;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.core.mvc.ActionMessage;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.workflow.core.api.rest.publicapi.WfcFormServiceRest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 表单前端调用入口类
 */
@Controller
@WeaPermission(publicPermission = true)
@RequestMapping(value = {"/api/{module}/form/formmanage", "/api/{module}/{submodule}/form/formmanage",
    "/papi/{module}/form/formmanage", "/papi/{module}/{type}/form/formmanage"})
public class FormManageMvcController extends FormBaseController {

  private static final Logger logger = LoggerFactory.getLogger(FormManageMvcController.class);

  // Service name handed to getRealService together with the request's module name; every
  // FormManageService lookup in this class uses it, while the column service lookup in getFormPage
  // uses its own literal name.
  private static final String SERVICE_NAME = "FormManageService";

  private static final int MAX_IN = 999;

  /**
   * 表单相关
   */
  @Resource
  private FormService formService;

  /**
   * 系统信息
   */
  @Resource
  private BaseEnvInfoService baseEnvInfoService;

  /**
   * 认证子系统内部
   */
  @Resource
  private FormAuthenticationService formAuthenticationService;

  // Remote workflow service. copy uses it to read and set the sort order, and buildActionMsg uses
  // it to count enabled company forms.
  @RpcReference
  private WfcFormServiceRest wfcFormServiceRest;

  // Remote form service in the workflow RPC group; copy calls its copyFormByEntity only when the
  // target module is workflow.
  @RpcReference(group = "workflow")
  private FormRest remoteWorkFlowFormRest;

  /**
   * 获取表单列表
   *
   * @param entity   FormManageParam
   * @return WeaResult<Map < String, Object>>
   */
  @WeaSensitiveScan(scan = false)
  @RequestMapping(value = "/getFormPage")
  @ResponseBody
  public WeaResult<Map<String, Object>> getFormPage(@RequestBody FormManageParam entity) {
    Map<String, Object> result = new HashMap<>();
    SimpleEmployee employee = getCurrentUser();
    ModuleSource module = entity.getModule();
    // For report requests the employee is tagged with the biaoge module name, so the services
    // called below see biaoge rather than formdatareport; every other module is stored by its own
    // toString value.
    if (ModuleSource.formdatareport == module) {
      employee.setModuleSource(ModuleSource.biaoge.name());
    } else {
      employee.setModuleSource(module.toString());
    }
    // List-level permission check. No form id is passed, only the module, FORM_MANAGE_SELECT_LIST
    // and the caller's custom params, and a failed result short-circuits with its message.
    WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
        new FormAuthenticationParam(module, FormAuthenticationEnum.FORM_MANAGE_SELECT_LIST,
                entity.getCustomParam()), employee);
    if (!authentication.isStatus()) {
      return WeaResult.fail(authentication.getMsg(), true);
    }
    int pageNo = entity.getPageNo();
    int pageSize = entity.getPageSize();
    // Page is built straight from the requested page number and size, with autoCount switched on
    // before it goes to the service.
    Page<Form> page = new Page<>(pageNo, pageSize);
    page.setAutoCount(true);
    // A missing search entity is replaced with an empty one so tenant, custom params and module
    // can always be set. Because the tenant is written after the body is read, any tenant key sent
    // by the client is replaced with the session user's.
    FormSearchEntity formSearchEntity = entity.getFormSearchEntity() == null ? new FormSearchEntity() : entity.getFormSearchEntity();
    formSearchEntity.setTenantKey(employee.getTenantKey());
    formSearchEntity.setCustomParam(entity.getCustomParam());
    formSearchEntity.setModule(module.name());
    // The physicalTable filter is copied only when the client sent it, so null keeps the value the
    // search entity already holds.
    if (entity.getPhysicalTable() != null) {
      formSearchEntity.setPhysicalTable(entity.getPhysicalTable());
    }
    try {
      // The module's management service returns the filled page; the column list is then loaded
      // from a separate service bean for the formManage project.
      page = getRealService(module.name(), SERVICE_NAME, FormManageService.class).getManageFormPage(formSearchEntity,
              employee, page);
      FormColumn column = new FormColumn();
      column.setProject("formManage");
      List<FormColumn> formColumns = getRealService(module.name(), "FormManageFormCustomColumnService",
              FormCustomColumnService.class).listFieldTemplateCustomColumn(column, false, employee);
      //只保留在表格中显示（apply = true）的列
      formColumns.removeIf(m -> !m.isApply());
      // Response map keys: pageDatas holds the page and formColumns holds the filtered column
      // list.
      result.put("pageDatas", page);
      result.put("formColumns", formColumns);
      return WeaResult.success(result);
    } catch (RuntimeException e) {
      logger.error("获取表单列表失败:" + e.getMessage(), e);
      return WeaResult.fail(e.getMessage(), true);
    }
  }

  /**
   * 保存表单
   *
   * @param vo FormManageParam
   * @return WeaResult<Form>
   */
  @RequestMapping(value = "/saveForm")
  @ResponseBody
  public WeaResult<Form> saveForm(@RequestBody FormManageParam vo) {
    SimpleEmployee employee = getCurrentUser();
    ModuleSource module = vo.getModule();
    Form form = vo.getForm();
    // One timestamp serves as either the update time or the create time, depending on whether the
    // form already has an id.
    Date createTime = new Date();
    // Operation is chosen by the form id: a form with an id is checked for FORM_MANAGE_UPDATE
    // against that id, and a form without one is checked for FORM_MANAGE_CREATE with a null id.
    WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
        new FormAuthenticationParam(module, form.getId(), form.getId() != null ? FormAuthenticationEnum.FORM_MANAGE_UPDATE
            : FormAuthenticationEnum.FORM_MANAGE_CREATE, vo.getCustomParam()), employee);
    if (!authentication.isStatus()) {
      return WeaResult.fail(authentication.getMsg(), true);
    }
    //表单基础信息的获取，需要根据配置项过滤
    if (form.getFormBaseSetting() != null) {
      // Item types from the request narrow which base-setting items are saved; a null or empty
      // list leaves the setting's own item types untouched.
      if (CollectionUtils.isNotEmpty(vo.getBaseSettingItemTypes())) {
        form.getFormBaseSetting().setSettingItemTypes(vo.getBaseSettingItemTypes());
      }
      // Second check, made only when a base setting is sent: update if the setting already has an
      // id, create otherwise, both scoped to the form id.
      WeaResult<FormAuthenticationDto> authenticationBaseSetting = formAuthenticationService.authentication(
          new FormAuthenticationParam(module, form.getId(),
              form.getFormBaseSetting().getId() != null ? FormAuthenticationEnum.FORM_BASE_SETTING_UPDATE
                  : FormAuthenticationEnum.FORM_BASE_SETTING_CREATE, vo.getCustomParam()), employee);
      //基本设置编辑权限的前置校验
      if (!authenticationBaseSetting.isStatus()) {
        return WeaResult.fail(authenticationBaseSetting.getMsg(), true);
      }
    }
    // Operator and tenant come from the session user and overwrite anything the request body
    // carried.
    form.setOperator(employee);
    form.setTenantKey(employee.getTenantKey());
    // Report forms are saved under the biaoge module, matching the mapping used by the list
    // handlers.
    if (ModuleSource.formdatareport.equals(module)) {
      form.setModule(ModuleSource.biaoge);
    } else {
      form.setModule(module);
    }
    // Existing forms only get updateTime refreshed. New forms receive createTime and default to
    // personal ownership and enabled status when the client leaves those null.
    if (form.getId() != null) {
      form.setUpdateTime(createTime);
    } else {
      FormType ownership = form.getOwnership();
      if (ownership == null) {
        form.setOwnership(FormType.personal);
      }
      FormStatus status = form.getStatus();
      if (status == null) {
        form.setStatus(FormStatus.enable);
      }
      form.setCreateTime(createTime);
    }
    // The body may omit customParam, so a fresh map is made to hold baseSettingPartType; when a
    // map was sent, the key is added to that same map object.
    Map<String, Object> customParam = vo.getCustomParam();
    if (customParam == null) {
      customParam = new HashMap<>(16);
    }
    customParam.put("baseSettingPartType", vo.getBaseSettingPartType());
    try {
      // Partial save applies only when allowPartialSave is true (null counts as false) and the
      // form has an id. Name and description are then restored from the stored form, so the
      // request cannot change them, and if no stored form is found the request values stay.
      if (vo.getAllowPartialSave() != null && vo.getAllowPartialSave() && form.getId() != null) {
        Form oldForm = formService.getDetailFormById(form.getId(), employee);
        if (oldForm != null) {
          form.setName(oldForm.getName());
          form.setDescribe(oldForm.getDescribe());
        }
      }
      //校验子表自定义分隔符是否正确
      if (form.getFormBaseSetting() != null) {
        // The sub-table custom separator is validated before anything is saved; a non-null return
        // is the error text and is sent back as the failure message.
        String errorMsg = FormBaseSettingServiceImpl.checkSubCustomSeparatorRule(form.getFormBaseSetting().getSubCustomSeparator(),
                employee.getId(), employee.getTenantKey());
        if (errorMsg != null) {
          return WeaResult.fail(errorMsg, true);
        }
      }
      Form result = null;
      // Whatever saveManageForm returns becomes the result data, sent with a localized label that
      // falls back to the given text.
      if (form.getId() != null) {
        result = getRealService(module.name(), SERVICE_NAME, FormManageService.class).saveManageForm(form, employee,
                customParam);
      } else {
        result = getRealService(module.name(), SERVICE_NAME, FormManageService.class).saveManageForm(form, employee,
                customParam);
      }
      //如果是new的需要把他的formId返回
      return WeaResult.success(result, SystemEnv.getHtmlLabelName(32223, "保存成功"));
    } catch (RuntimeException e) {
      logger.error("获取表单详情失败:" + e.getMessage(), e);
      return WeaResult.fail(e.getMessage(), true);
    }
  }

  /**
   * 获取表单详情
   *
   * @param vo       FormManageParam
   * @return WeaResult<FormTableDto>
   */
  @RequestMapping(value = "/getForm")
  @ResponseBody
  public WeaResult<FormTableDto> getForm(@RequestBody FormManageParam vo) {
    SimpleEmployee employee = getCurrentUser();
    ModuleSource module = vo.getModule();
    Form form = vo.getForm();
    //表单基础信息的获取，需要根据配置项过滤-兼容以前的传参方式
    BaseSettingPartType baseSettingPartType = vo.getBaseSettingPartType();
    // A base setting from the request, or a blank one, is attached to the form so the part type
    // and item types reach the service through the form itself.
    FormBaseSetting formBaseSetting = vo.getFormBaseSetting();
    if (formBaseSetting == null) {
      formBaseSetting = new FormBaseSetting();
    }
    // Non-empty item types replace those on the setting; an empty list keeps whatever the
    // request's setting held.
    if (CollectionUtils.isNotEmpty(vo.getBaseSettingItemTypes())) {
      formBaseSetting.setSettingItemTypes(vo.getBaseSettingItemTypes());
    }
    formBaseSetting.setBaseSettingPartType(baseSettingPartType);
    form.setFormBaseSetting(formBaseSetting);
    // This is the reverse of the other handlers: biaoge is stored on the form as formdatareport,
    // while the module used for authentication and getRealService stays the request's value.
    if (ModuleSource.biaoge == module) {
      form.setModule(ModuleSource.formdatareport);
    } else {
      form.setModule(module);
    }
    // The id check runs after the form has been modified but before any permission check; a null
    // id is only logged at info level and fails with a localized message.
    if (Objects.isNull(form.getId())) {
      logger.info("获取表单详情失败:表单ID不能为空。");
      return WeaResult.fail(SystemEnv.getHtmlLabelName(181284, "获取表单详情失败"), true);
    }
    // Two checks must both pass in order: FORM_MANAGE_SELECT for the form, then
    // FORM_BASE_SETTING_SELECT for its base settings.
    WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
        new FormAuthenticationParam(module, form.getId(), FormAuthenticationEnum.FORM_MANAGE_SELECT, vo.getCustomParam()), employee);
    if (!authentication.isStatus()) {
      return WeaResult.fail(authentication.getMsg(), true);
    }
    WeaResult<FormAuthenticationDto> authenticationBaseSetting = formAuthenticationService.authentication(
        new FormAuthenticationParam(module, form.getId(), FormAuthenticationEnum.FORM_BASE_SETTING_SELECT, vo.getCustomParam()), employee);
    //基本设置浏览权限的前置校验
    if (!authenticationBaseSetting.isStatus()) {
      return WeaResult.fail(authenticationBaseSetting.getMsg(), true);
    }
    try {
      //先获取表单详情数据
      FormTableDto result = getRealService(module.name(), SERVICE_NAME, FormManageService.class).getForm(form, baseSettingPartType, employee,
              vo.getCustomParam());
      // The config inside the detail result is passed through getFormConfigDto, with a
      // FormSystemConfigParam built from the form id and custom params. The returned config
      // replaces the original one on the result before it is sent back.
      FormConfigDto formConfigDto = getRealService(module.name(), SERVICE_NAME, FormManageService.class).getFormConfigDto(module.name(),
              result.getFormConfig(), FormSystemConfigParam.Builder.builder().formId(form.getId())
                      .customParam(vo.getCustomParam()).build(), employee);
      result.setFormConfig(formConfigDto);
      return WeaResult.success(result, SystemEnv.getHtmlLabelName(32223, "获取成功"));
    } catch (RuntimeException e) {
      logger.error("获取表单详情失败:" + e.getMessage(), e);
      return WeaResult.fail(e.getMessage(), true);
    }
  }

  /**
   * 复制表单
   *
   * @param vo       FormManageParam
   * @return WeaResult < Form>
   */
  @RequestMapping(value = "/copyForm")
  @ResponseBody
  public WeaResult<Form> copyForm(@RequestBody FormManageParam vo) {
    // The copy entity is filled step by step below and handed to copyManageForm as its only
    // argument.
    FormCopyParamEntity entity = new FormCopyParamEntity();
    SimpleEmployee employee = getCurrentUser();
    ModuleSource sourceModule = vo.getModule();
    Long formId = vo.getFormId();
    // Copy permission is checked against the source form id and the request module, before the
    // body's form is read.
    WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
        new FormAuthenticationParam(sourceModule, formId, FormAuthenticationEnum.FORM_MANAGE_COPY, vo.getCustomParam()), employee);
    if (!authentication.isStatus()) {
      return WeaResult.fail(authentication.getMsg(), true);
    }
    // The body's form describes the new copy. Its tenant is forced to the session user's, and its
    // name, ownership (defaulting to personal), module and optional org id go onto the entity. The
    // form itself is passed as newForm.
    Form form = vo.getForm();
    form.setTenantKey(employee.getTenantKey());
    // The target module comes from the form, not from the request, and it is also the module whose
    // service performs the copy.
    ModuleSource module = form.getModule();
    FormType ownership = form.getOwnership();
    if (ownership == null) {
      ownership = FormType.personal;
    }
    entity.setFormId(formId);
    entity.setNewFormName(form.getName());
    entity.setNewFormType(ownership);
    // Target and source modules are mapped from formdatareport to biaoge separately, so a
    // report-to-report copy ends up as biaoge on both sides of the entity.
    if (ModuleSource.formdatareport.equals(module)) {
      form.setModule(ModuleSource.biaoge);
      entity.setNewModule(ModuleSource.biaoge);
    } else {
      form.setModule(module);
      entity.setNewModule(module);
    }
    entity.setEmployee(employee);
    // The org id is copied only when present, so a null leaves the entity's own value.
    if (form.getOrgId() != null) {
      entity.setOrgId(form.getOrgId());
    }
    if (ModuleSource.formdatareport.equals(sourceModule)) {
      entity.setSourceModule(ModuleSource.biaoge);
    } else {
      entity.setSourceModule(sourceModule);
    }
    FormManageCopyConfigDto configDto = vo.getFormManageCopyConfig();
    entity.setFormManageCopyConfig(configDto);
    entity.setNewForm(form);
    entity.setCustomParam(vo.getCustomParam());
    try {
      // On success the copied form returned by the service is sent back as the data; a runtime
      // failure is logged and returned with its message.
      Form formResult = getRealService(module.name(), SERVICE_NAME, FormManageService.class).copyManageForm(entity);
      return WeaResult.success(formResult);
    } catch (RuntimeException e) {
      logger.error("复制表单失败:" + e.getMessage(), e);
      return WeaResult.fail(e.getMessage(), true);
    }
  }

  /**
   * 删除表单
   *
   * @param vo       FormManageParam
   * @return WeaResult < String>
   */
  @RequestMapping(value = "/deleteForm")
  @ResponseBody
  public WeaResult<String> deleteForm(@RequestBody FormManageParam vo) {
    SimpleEmployee employee = getCurrentUser();
    ModuleSource module = vo.getModule();
    List<Long> ids = vo.getIds();
    // Every id is checked for FORM_MANAGE_DELETE before anything is deleted, and the first denied
    // id ends the request, so a mixed list deletes nothing. emptyIfNull lets a null list skip the
    // loop.
    for (Long id : CollectionUtils.emptyIfNull(ids)) {
      WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
          new FormAuthenticationParam(module, id, FormAuthenticationEnum.FORM_MANAGE_DELETE, vo.getCustomParam()), employee);
      if (!authentication.isStatus()) {
        return WeaResult.fail(authentication.getMsg(), true);
      }
    }
    try {
      // All ids go to deleteManageForm in one call; the success text joins two localized labels
      // with a single space.
      getRealService(module.name(), SERVICE_NAME, FormManageService.class).deleteManageForm(ids, employee);
      return WeaResult.success(SystemEnv.getHtmlLabelName(21778, "删除") + " " + SystemEnv.getHtmlLabelName(14257, "成功"));
    } catch (RuntimeException e) {
      logger.error("删除表单失败:" + e.getMessage(), e);
      return WeaResult.fail(e.getMessage(), true);
    }
  }

  /**
   * 启用、停用表单
   *
   * @param vo       FormManageParam
   * @return WeaResult < String>
   */
  @RequestMapping(value = "/updateFormStatus")
  @ResponseBody
  public WeaResult<String> updateFormStatus(@RequestBody FormManageParam vo) {
    ModuleSource module = vo.getModule();
    SimpleEmployee employee = getCurrentUser();
    Form form = vo.getForm();
    // Enabling and disabling use the FORM_MANAGE_UPDATE permission on the form id, and the text
    // returned by the service becomes the success data.
    WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
        new FormAuthenticationParam(module, form.getId(), FormAuthenticationEnum.FORM_MANAGE_UPDATE, vo.getCustomParam()), employee);
    if (!authentication.isStatus()) {
      return WeaResult.fail(authentication.getMsg(), true);
    }
    try {
      String message = getRealService(module.name(), SERVICE_NAME, FormManageService.class).updateManageFormStatus(form, employee);
      return WeaResult.success(message);
    } catch (RuntimeException e) {
      logger.error("更新表单失败:" + e.getMessage(), e);
      return WeaResult.fail(e.getMessage(), true);
    }
  }

  /**
   * 删除表单时可删除表单信息查询
   *
   * @param vo       FormManageParam
   * @return WeaResult<Map < String, Object>>
   */
  @RequestMapping(value = "/deleteCheckInfo")
  @ResponseBody
  public WeaResult<Map<String, Object>> deleteCheckInfo(@RequestBody FormManageParam vo) {
    SimpleEmployee employee = getCurrentUser();
    ModuleSource module = vo.getModule();
    List<Long> ids = vo.getIds();
    Map<String, Object> result = new HashMap<>();
    // Asks the module service what deleting the given ids would involve and returns it under
    // checkInfo. There is no try block here, so service exceptions leave the handler unchanged.
    FormDeleteCheckInfo checkInfo = getRealService(module.name(), SERVICE_NAME, FormManageService.class).deleteCheckInfo(ids, employee);
    result.put("checkInfo", checkInfo);
    return WeaResult.success(result);
  }

  /**
   * 获取到表单分类列表
   *
   * @param vo       FormManageParam
   * @return WeaResult<Map < String, Object>>
   */
  @RequestMapping(value = "/getFormCategories")
  @ResponseBody
  public WeaResult<Map<String, Object>> getFormCategories(@RequestBody FormManageParam vo) {
    ModuleSource module = vo.getModule();
    SimpleEmployee employee = getCurrentUser();
    // The query object asks for company-type categories in the user's tenant, with formdatareport
    // mapped to biaoge; the service itself is still resolved with the request's module name.
    FormCategory formCategory = new FormCategory(FormType.company);
    formCategory.setTenantKey(employee.getTenantKey());
    if (ModuleSource.formdatareport.equals(module)) {
      formCategory.setModule(ModuleSource.biaoge);
    } else {
      formCategory.setModule(module);
    }
    List<FormCategory> formCategories = getRealService(module.name(), SERVICE_NAME, FormManageService.class)
        .getFormCategory(formCategory);
    Map<String, Object> resultMap = new HashMap<>();
    resultMap.put("formCategories", formCategories);
    return WeaResult.success(resultMap);
  }

  /**
   * 设置--获取基础信息
   *
   * @param vo       FormManageParam
   * @return WeaResult<Map < String, Object>>
   */
  @RequestMapping(value = "/getSystemBaseSetting")
  @ResponseBody
  public WeaResult<Map<String, Object>> getSystemBaseSetting(@RequestBody FormManageParam vo) {
    ModuleSource module = vo.getModule();
    SimpleEmployee employee = getCurrentUser();
    //表单基础信息的获取，需要根据配置项过滤 --兼容以前的传参方式
    BaseSettingPartType baseSettingPartType = vo.getBaseSettingPartType();
    // Service inputs travel in the custom param map. The part type, which may be null, is always
    // added, and a system base setting built from the item types is added only when some are
    // given.
    Map<String, Object> param = vo.getCustomParam();
    if (param == null) {
      param = new HashMap<>(16);
    }
    param.put("baseSettingPartType", baseSettingPartType);
    if (CollectionUtils.isNotEmpty(vo.getBaseSettingItemTypes())) {
      FormBaseSetting formBaseSettingPartType = new FormBaseSetting();
      // The object returned by buildSettingItemType, not the fresh instance passed in, is what
      // gets stored under formBaseSetting.
      formBaseSettingPartType = FormBaseSetting.buildSettingItemType("system", vo.getBaseSettingItemTypes(), formBaseSettingPartType);
      param.put("formBaseSetting", formBaseSettingPartType);
    }
    //基本设置的浏览权限的前置校验
    WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
        new FormAuthenticationParam(module, FormAuthenticationEnum.FORM_BASE_SETTING_SELECT, vo.getCustomParam()), employee);
    // The permission check is module-wide and comes after the map is prepared. When the request
    // sent its own custom param map, param is that same object, so the check sees the added keys
    // too.
    if (!authentication.isStatus()) {
      return WeaResult.fail(authentication.getMsg(), true);
    }
    FormBaseSetting formBaseSetting = getRealService(module.name(), SERVICE_NAME, FormManageService.class)
        .getSystemBaseSetting(module.toString(), employee, param);
    Map<String, Object> resultMap = new HashMap<>();
    resultMap.put("formBaseSetting", formBaseSetting);
    // The part type name is echoed back only when the request set one.
    if (baseSettingPartType != null) {
      resultMap.put("baseSettingPartType", baseSettingPartType.name());
    }
    return WeaResult.success(resultMap);
  }

  /**
   * 设置--保存基本信息
   *
   * @param vo       FormManageParam
   * @return WeaResult<Map < String, Object>>
   */
  @RequestMapping(value = "/saveSystemBaseSetting")
  @ResponseBody
  public WeaResult<Map<String, Object>> saveSystemBaseSetting(@RequestBody FormManageParam vo) {
    ModuleSource module = vo.getModule();
    SimpleEmployee employee = getCurrentUser();
    FormBaseSetting formBaseSetting = vo.getFormBaseSetting();
    //未指定时默认为基础部分
    BaseSettingPartType baseSettingPartType = vo.getBaseSettingPartType();
    if (baseSettingPartType == null) {
      baseSettingPartType = BaseSettingPartType.valueOf("basic");
    }
    // Only a non-null setting is stamped as the system type with the part type and item types, and
    // has its separator validated. The separator check runs before the permission check, so a bad
    // separator is reported first. A null setting skips to the check and reaches the service as
    // null.
    if (formBaseSetting != null) {
      formBaseSetting.setBaseSettingType(BaseSettingType.system);
      formBaseSetting.setBaseSettingPartType(baseSettingPartType);
      if (CollectionUtils.isNotEmpty(vo.getBaseSettingItemTypes())) {
        formBaseSetting.setSettingItemTypes(vo.getBaseSettingItemTypes());
      }
      //校验子表自定义分隔符是否正确
      String errorMsg = FormBaseSettingServiceImpl.checkSubCustomSeparatorRule(formBaseSetting.getSubCustomSeparator(),
              employee.getId(), employee.getTenantKey());
      if (errorMsg != null) {
        return WeaResult.fail(errorMsg, true);
      }
    }
    //基本设置的编辑浏览权限的前置校验
    WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(

        new FormAuthenticationParam(module, (formBaseSetting != null) && (formBaseSetting.getId() != null)
            ? FormAuthenticationEnum.FORM_BASE_SETTING_UPDATE
            : FormAuthenticationEnum.FORM_BASE_SETTING_CREATE, vo.getCustomParam()), employee);
    // The check above picks FORM_BASE_SETTING_UPDATE only when a setting with an id was sent; a
    // null setting, or one without an id, is checked as a create.
    if (!authentication.isStatus()) {
      return WeaResult.fail(authentication.getMsg(), true);
    }
    // The service receives the module string and the request's original custom params; its
    // returned setting is sent back under formBaseSetting.
    FormBaseSetting result = getRealService(module.name(), SERVICE_NAME, FormManageService.class).saveSystemBaseSetting(module.toString(),
            formBaseSetting, employee, vo.getCustomParam());
    Map<String, Object> resultMap = new HashMap<>();
    resultMap.put("formBaseSetting", result);
    return WeaResult.success(resultMap, SystemEnv.getHtmlLabelName(32223, "保存成功"));
  }

  /**
   * 获取模块树
   *
   * @param vo       FormManageParam
   * @return WeaResult<Map < String, Object>>
   */
  @RequestMapping(value = "/getModuleTree")
  @ResponseBody
  public WeaResult<Map<String, Object>> getModuleTree(@RequestBody FormManageParam vo) {
    ModuleSource module = vo.getModule();
    SimpleEmployee employee = getCurrentUser();
    List<ModuleRelateFormDetail> moduleRelateFormDetails = new ArrayList<>();
    // The tree lists each ModuleInfoEnum constant, in enum order, whose display module appears in
    // the user's displayed-module list; the request module is only echoed back under module.
    List<String> displayModules = baseEnvInfoService.listDisplayModules(employee.getId(), employee.getTenantKey());
    for (ModuleInfoEnum option : ModuleInfoEnum.values()) {
      if (displayModules.contains(option.getDisplayModule())) {
        ModuleRelateFormDetail moduleRelateFormDetail = new ModuleRelateFormDetail();
        moduleRelateFormDetail.setModule(option.getModule());
        moduleRelateFormDetail.setApiModule(option.getApiModule());
        moduleRelateFormDetail.setName(option.getName(true));
        moduleRelateFormDetails.add(moduleRelateFormDetail);
      }
    }
    Map<String, Object> resultMap = new HashMap<>();
    resultMap.put("moduleTree", moduleRelateFormDetails);
    resultMap.put("module", module);
    return WeaResult.success(resultMap);
  }

  /**
   * 获取表单基本信息设置
   *
   * @param vo       FormManageParam
   * @return WeaResult<Map < String, Object>>
   */
  @RequestMapping(value = "/getBaseSetting")
  @ResponseBody
  public WeaResult<Map<String, Object>> getBaseSetting(@RequestBody FormManageParam vo) {
    ModuleSource module = vo.getModule();
    Long formId = vo.getFormId();
    SimpleEmployee employee = getCurrentUser();
    // Read check on the form's base settings; when it passes, the module service loads them by
    // form id and module string.
    WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
        new FormAuthenticationParam(module, formId, FormAuthenticationEnum.FORM_BASE_SETTING_SELECT, vo.getCustomParam()), employee);
    if (!authentication.isStatus()) {
      return WeaResult.fail(authentication.getMsg(), true);
    }
    FormBaseSetting formBaseSetting = getRealService(module.name(), SERVICE_NAME, FormManageService.class)
        .getBaseSetting(formId, module.toString(), employee, vo.getCustomParam());
    Map<String, Object> resultMap = new HashMap<>();
    resultMap.put("formBaseSetting", formBaseSetting);
    return WeaResult.success(resultMap);
  }

  /**
   * 表单数据恢复
   *
   * @param vo      FormManageParam
   * @return WeaResult<Map < String, Object>>
   */
  @RequestMapping(value = "/recoveryForm")
  @ResponseBody
  public WeaResult<Map<String, Object>> recoveryForm(@RequestBody FormManageParam vo) {
    ModuleSource module = vo.getModule();
    SimpleEmployee employee = getCurrentUser();
    // The permission check uses the main recovery record's form id, or null when no record is
    // sent. Sub-form records go to the service as they are.
    WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(new FormAuthenticationParam(module,
        vo.getFormTableRecovery() == null ? null : vo.getFormTableRecovery().getFormId(), FormAuthenticationEnum.FORM_MANAGE_UPDATE, vo.getCustomParam()), employee);
    if (!authentication.isStatus()) {
      return WeaResult.fail(authentication.getMsg(), true);
    }
    // The service returns a list of strings, which is sent back under info.
    List<String> info = getRealService(module.name(), SERVICE_NAME, FormManageService.class)
        .recoveryFormAndSubForm(vo.getFormTableRecovery(), vo.getSubFormTableRecoveryList(), employee, vo.getCustomParam());
    Map<String, Object> resultMap = new HashMap<>();
    resultMap.put("info", info);
    return WeaResult.success(resultMap);
  }

  /**
   * 一体化表单记录集合表列表
   *
   * @param vo      FormManageParam
   * @return WeaResult < Map < String, Object>>
   */
  @RequestMapping(value = "/listFormTableNameRel")
  @ResponseBody
  public WeaResult<Map<String, Object>> listFormTableNameRel(@RequestBody FormManageParam vo) {
    ModuleSource module = vo.getModule();
    SimpleEmployee employee = getCurrentUser();
    // Table log records for the given ids are loaded through the module service and returned under
    // formTableLogList.
    List<FormTableLog> formTableLogList = getRealService(module.name(), SERVICE_NAME, FormManageService.class)
        .listFormTableNameRel(vo.getIds(), employee, vo.getCustomParam());
    Map<String, Object> resultMap = new HashMap<>();
    resultMap.put("formTableLogList", formTableLogList);
    return WeaResult.success(resultMap);
  }

  /**
   * 获取到表单列表分页数据
   *
   * @param entity FormManageParam
   * @return WeaResult<Map<String, Object>>
   */
  @WeaSensitiveScan(scan = false)
  @RequestMapping(value = "/getFormList")
  @ResponseBody
  public WeaResult<Map<String, Object>> getFormList(@RequestBody FormManageParam entity) {
    Map<String, Object> result = new HashMap<>();
    SimpleEmployee employee = getCurrentUser();
    ModuleSource module = entity.getModule();
    if (ModuleSource.formdatareport == module) {
      employee.setModuleSource(ModuleSource.biaoge.name());
    } else {
      employee.setModuleSource(module.toString());
    }
    //复用之前的表单管理列表权限
    WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
            new FormAuthenticationParam(module, FormAuthenticationEnum.FORM_MANAGE_SELECT_LIST,
                entity.getCustomParam()), employee);
    if (!authentication.isStatus()) {
      return WeaResult.fail(authentication.getMsg(), true);
    }
    // Same paging setup as getFormPage, except the search entity gets only tenant and module, and
    // the custom params go to the service as a separate argument.
    int pageNo = entity.getPageNo();
    int pageSize = entity.getPageSize();
    Page<Form> page = new Page<>(pageNo, pageSize);
    page.setAutoCount(true);
    FormSearchEntity formSearchEntity = entity.getFormSearchEntity();
    if (formSearchEntity == null) {
      formSearchEntity = new FormSearchEntity();
    }
    formSearchEntity.setTenantKey(employee.getTenantKey());
    formSearchEntity.setModule(module.name());
    try {
      page = getRealService(module.name(), SERVICE_NAME, FormManageService.class).pageFormListFilterByComponent(page,
          formSearchEntity, employee, entity.getCustomParam());
      result.put("pageDatas", page);
      return WeaResult.success(result);
    } catch (RuntimeException e) {
      logger.error("获取表单列表失败:" + e.getMessage(), e);
      return WeaResult.fail(e.getMessage(), true);
    }
  }

  /**
   * 获取到表单字段分页数据
   *
   * @param entity FormManageParam
   * @return WeaResult<Map<String, Object>>
   */
  @WeaSensitiveScan(scan = false)
  @RequestMapping(value = "/getFormFieldList")
  @ResponseBody
  public WeaResult<Map<String, Object>> getFormFieldList(@RequestBody FormManageParam entity) {
    Map<String, Object> result = new HashMap<>();
    SimpleEmployee employee = getCurrentUser();
    ModuleSource module = entity.getModule();
    if (ModuleSource.formdatareport == module) {
      employee.setModuleSource(ModuleSource.biaoge.name());
    } else {
      employee.setModuleSource(module.toString());
    }
    //表单字段管理列表权限
    WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
            new FormAuthenticationParam(module, FormAuthenticationEnum.FORM_FIELD_MANAGE_SELECT_LIST,
                entity.getCustomParam()), employee);
    if (!authentication.isStatus()) {
      return WeaResult.fail(authentication.getMsg(), true);
    }
    int pageNo = entity.getPageNo();
    int pageSize = entity.getPageSize();
    // The page holds FormFieldDisplayDto rows rather than forms, and it is checked under the
    // field-list permission instead of the form-list one.
    Page<FormFieldDisplayDto> page = new Page<>(pageNo, pageSize);
    page.setAutoCount(true);
    FormSearchEntity formSearchEntity = entity.getFormSearchEntity();
    if (formSearchEntity == null) {
      formSearchEntity = new FormSearchEntity();
    }
    formSearchEntity.setTenantKey(employee.getTenantKey());
    formSearchEntity.setModule(module.name());
    try {
      // Form ids are passed as a list of groups. With formId 42 the list is [[42]], and without a
      // formId it is empty.
      List<List<Long>> formIdGroupList = new ArrayList<>();
      if (entity.getFormId() != null) {
        List<Long> formIdList = new ArrayList<>();
        formIdList.add(entity.getFormId());
        formIdGroupList.add(formIdList);
      }
      page = getRealService(module.name(), SERVICE_NAME, FormManageService.class).pageFormFieldFilterByComponent(page,
          formSearchEntity, formIdGroupList, employee, entity.getCustomParam());
      result.put("pageDatas", page);
      return WeaResult.success(result);
    } catch (RuntimeException e) {
      logger.error("获取表单字段列表失败:" + e.getMessage(), e);
      return WeaResult.fail(e.getMessage(), true);
    }
  }

  /**
   * 共享表转物理表
   *
   * @param entity FormManageParam
   * @return WeaResult<Map<String, Object>>
   */
  @WeaSensitiveScan(scan = false)
  @RequestMapping(value = "/convertShareFormToPhysical")
  @ResponseBody
  public WeaResult<Map<String, Object>> convertShareFormToPhysical(@RequestBody FormManageParam entity) {
    SimpleEmployee employee = getCurrentUser();
    ModuleSource module = entity.getModule();
    if (ModuleSource.formdatareport == module) {
      employee.setModuleSource(ModuleSource.biaoge.name());
    } else {
      employee.setModuleSource(module.toString());
    }
    // Conversion requires FORM_MANAGE_UPDATE on the form id.
    WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
        new FormAuthenticationParam(module, entity.getFormId(), FormAuthenticationEnum.FORM_MANAGE_UPDATE, entity.getCustomParam()), employee);
    if (!authentication.isStatus()) {
      return WeaResult.fail(authentication.getMsg(), true);
    }
    // The stored form is loaded before conversion so the log can record its previous physicalTable
    // flag.
    try {
      // 获取原表单
      Form form = formService.getDetailFormById(entity.getFormId(), employee);
      //转换为物理表
      Map<String, Object> result = getRealService(module.name(), SERVICE_NAME, FormManageService.class).convertShareFormToPhysical(
              entity.getFormId(), employee, entity.getCustomParam());

      // Old and new snapshots share the id and stored name and differ only in physicalTable: old
      // keeps the stored value and new is true.
      Form oldForm = new Form();
      oldForm.setId(entity.getFormId());
      oldForm.setName(form.getName());
      oldForm.setPhysicalTable(form.isPhysicalTable());

      Form newForm = new Form();
      newForm.setId(entity.getFormId());
      newForm.setName(form.getName());
      newForm.setPhysicalTable(true);

      // The update log is written after the conversion, with the form id as a string, the old name
      // and convertShareFormToPhysical as the operation name.
      getRealService(module.name(), SERVICE_NAME, FormManageService.class).addFormUpdateLogs(entity.getFormId().toString(),
              oldForm.getName(), "update", "更新", employee,
              "convertShareFormToPhysical", newForm, oldForm);

      return WeaResult.success(result);
    } catch (RuntimeException e) {
      logger.error("共享表转物理表转换异常" + ":" + e.getMessage(), e);
      return WeaResult.fail(SystemEnv.getHtmlLabelName(298642, "共享表转物理表转换失败"), true);
    }
  }

  /**
   * 复制支持
   */
  @RequestMapping("/copy")
  @ResponseBody
  public WeaResult<Map<String, Object>> copy(@RequestBody FormManageParam formManageParam) {
    logger.info("===============formmanange=====copy====execute=========");
    SimpleEmployee employee = getCurrentUser();
    Map<String, Object> resultBeanMap = new HashMap<>();
    ModuleSource module = formManageParam.getModule();
    // Ownership arrives as a string: company and cloud map to their FormType, and anything else,
    // including null, maps to personal.
    String ownership = formManageParam.getOwnership();
    Long formId = formManageParam.getFormId();
    String formName = formManageParam.getFormName();
    ModuleSource sourceModule = formManageParam.getSourceModule();
    Form form = formManageParam.getForm() == null ? new Form() : formManageParam.getForm();
    int newSort = 0;
    FormType formType = FormType.personal;
    if ("company".equals(ownership)) {
      formType = FormType.company;
    } else if ("cloud".equals(ownership)) {
      formType = FormType.cloud;
    }

    FormCopyEntity param = new FormCopyEntity();
    // crossModule is true when the source and target modules differ; equals is called on
    // sourceModule, so the request must carry one.
    Boolean crossModule = !sourceModule.equals(module);
    param.setCrossModule(crossModule);
    param.setSourceFormId(formId);
    param.setSourceModule(sourceModule);
    param.setTargetFormName(formName);
    param.setTargetFormType(formType);
    param.setTargetModule(module);
    // The copy entity carries no target form and no custom params; the request's custom params are
    // used only for the permission check.
    param.setTargetForm(null);
    param.setCustomParam(null);
    // formNew stays an empty Form unless a workflow copy runs, and it is returned under form.
    Form formNew = new Form();
    // Without a formId no check, limit or copy happens, and the handler just echoes the request
    // values with newSort 0.
    if (formId != null) {
      WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
          new FormAuthenticationParam(sourceModule, formId, FormAuthenticationEnum.FORM_MANAGE_COPY, formManageParam.getCustomParam()), employee);
      if (!authentication.isStatus()) {
        return WeaResult.fail(authentication.getMsg(), true);
      }
      //是否超出表单数量限制
      ActionMessage curActionMsg = this.buildActionMsg(module, formType, employee.getTenantKey());
      if (curActionMsg != null) {
        return WeaResult.fail(curActionMsg.getMessage(), true);
      }
      // 调用工作流复制表单
      if (ModuleSource.workflow.equals(module)) {
        logger.info("formReport create workflow form before:" + formId + "," + formId + "," + module + "," + sourceModule);
        formNew = remoteWorkFlowFormRest.copyFormByEntity(param, employee);
        logger.info("formReport create workflow form after:" + formNew.getId() + "," + formNew.getName() + "," + module + "," + sourceModule);
      }
      // The new sort value is one above the current maximum for the module and ownership, so a
      // maximum of 7 gives 8, and it is then applied to the new form's id.
      if (ModuleSource.workflow.equals(module)) {
        int maxsort = wfcFormServiceRest.queryMaxSort(module, formType, getCurrentUser());
        newSort = maxsort + 1;
        wfcFormServiceRest.sortFormSelf(formNew.getId(), newSort);
      }
    }
    // The response echoes the request fields and always reports iscopyflowsequence as false.
    resultBeanMap.put("module", module);
    resultBeanMap.put("ownership", ownership);
    resultBeanMap.put("formId", formId);
    resultBeanMap.put("iscopyflowsequence", false);
    resultBeanMap.put("formName", formName);
    resultBeanMap.put("sourceModule", sourceModule);
    resultBeanMap.put("form", formNew);
    resultBeanMap.put("newSort", newSort);
    return WeaResult.success(resultBeanMap);
  }

  /**
   * 未购买流程模块时公司表单数量超出上限，返回提示信息
   *
   * @param module    ModuleSource
   * @param ownership FormType
   * @param tenantKey String
   * @return ActionMessage
   */
  public ActionMessage buildActionMsg(ModuleSource module, FormType ownership, String tenantKey) {
    // Only a workflow request for company ownership, on a tenant that has not paid for the module,
    // is limited. Every other case returns null, which copy treats as allowed.
    Form formParam = new Form();
    formParam.setStatus(FormStatus.enable);
    boolean payModule = baseEnvInfoService.isPayModule(module.name(), tenantKey);
    if (ownership != null && !payModule && "workflow".equals(module.toString()) && "company".equals(ownership.toString())) {
      formParam.setModule(ModuleSource.workflow);
      formParam.setOwnership(FormType.company);
      // Counts enabled company workflow forms. The tenant used here is the current user's, not the
      // tenantKey argument, which only feeds the isPayModule lookup.
      int count = wfcFormServiceRest.getFormCount(formParam, getCurrentUser().getTenantKey());
      // With 6 or more existing forms the new one is refused: 5 lets the copy go ahead, and 6
      // returns a message built from localized labels around the limit of 6.
      if (count >= 6) {
        ActionMessage actionMsg = new ActionMessage(100);
        actionMsg.setMessage(SystemEnv.getHtmlLabelName(14669, "您的团队目前是免费版本") + "，" + SystemEnv.getHtmlLabelName(50095, "最多可以创建")
            + 6 + SystemEnv.getHtmlLabelName(30376, "个审批表单") + "！");
        return actionMsg;
      }
    }
    return null;
  }
}
