/*
 * Serves the HTTP endpoints for form field management: paging and listing fields and field groups,
 * saving and deleting fields, groups, sub-forms and physical tables, plus helpers for form data,
 * statistics and system settings. Most handlers take one path: read the current user and the
 * module from the request body, reject missing ids with a failed WeaResult, and ask
 * FormAuthenticationService for an action-specific permission (select, select list, create,
 * update, delete) on the target form. They then delegate to the FormFieldManageService that
 * getRealService returns for the module name. Some handlers set flags or a cost map on the
 * FormContext of a form before delegating, so the service call sees that state. Results go into a
 * map under fixed keys, and FormException and other exceptions are logged and turned into failed
 * results with a prefixed message.
 */
package com.zalmevel.form.controller.manage;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.base.enumeration.result.WeaResultCodeEnum;
import com.zalmevel.common.component.form.WeaForm;
import com.zalmevel.common.form.auth.FormAuthenticationService;
import com.zalmevel.common.form.common.FormCommonService;
import com.zalmevel.common.form.common.ListStatsParam;
import com.zalmevel.common.form.component.base.Component;
import com.zalmevel.common.form.context.FormContext;
import com.zalmevel.common.form.context.FormContextParam;
import com.zalmevel.common.form.context.SpringContext;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.dto.auth.FormAuthenticationDto;
import com.zalmevel.common.form.dto.data.FormDataCopyDto;
import com.zalmevel.common.form.dto.data.FormDataDto;
import com.zalmevel.common.form.dto.data.FormDataDtoParam;
import com.zalmevel.common.form.dto.field.FormFieldDto;
import com.zalmevel.common.form.dto.form.FormTableDto;
import com.zalmevel.common.form.enums.auth.FormAuthenticationEnum;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.fieldmanage.check.FormFieldCheckService;
import com.zalmevel.common.form.fieldmanage.service.FormCustomColumnService;
import com.zalmevel.common.form.fieldmanage.service.FormFieldManageService;
import com.zalmevel.common.form.formapi.FormDataAPIService;
import com.zalmevel.common.form.formapi.FormFieldAPIService;
import com.zalmevel.common.form.init.data.FormDataDealService;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldGroup;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.metadata.subform.SubFormService;
import com.zalmevel.common.form.param.FieldManageParam;
import com.zalmevel.common.form.param.FormFieldCheckParam;
import com.zalmevel.common.form.param.auth.FormAuthenticationParam;
import com.zalmevel.common.form.param.field.FormFieldParam;
import com.zalmevel.common.form.physical.entity.FormTable;
import com.zalmevel.common.form.physical.entity.FormTableField;
import com.zalmevel.common.form.physical.entity.dto.FormTableSaveDto;
import com.zalmevel.common.form.searchentity.FormFieldManageSearchEntity;
import com.zalmevel.common.form.searchentity.FormFieldSearchEntity;
import com.zalmevel.common.form.stat.FormDataStatService;
import com.zalmevel.common.form.stat.column.FieldColumn;
import com.zalmevel.common.form.stat.column.FormColumn;
import com.zalmevel.common.form.stat.physical.service.FormTableDataStatService;
import com.zalmevel.common.form.util.FreeFormUtil;
import com.zalmevel.common.form.util.lang.FormAssert;
import com.zalmevel.common.form.util.list.FormListTool;
import com.zalmevel.common.hrm.cache.HrmConfigSetCache;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.contentmoderation.annotation.WeaSensitiveScan;
import com.zalmevel.ebuilder.common.module.designer.entity.ComponentEntity;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.form.entity.FormFieldManageParam;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StopWatch;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

/**
 * Every handler is reachable under four URL prefixes, each with a {module} path segment and some
 * with a second segment. Most handlers send the module itself in the request body, and formQuery
 * reads it from the URL. Thirty of the forty-two handlers call formAuthenticationService
 * themselves before doing any work, and initData checks for an admin user instead.
 */
@Controller
@WeaPermission(publicPermission = true)
@RequestMapping({ "/api/{module}/form/field/manage", "/papi/{module}/form/field/manage", "/api/{module}/{submodule}/form/field/manage", "/papi/{module}/{type}/form/field/manage" })
@SuppressWarnings("rawtypes")
public class FormFieldManageController extends FormBaseController {
	private static final Logger logger = LoggerFactory.getLogger(FormFieldManageController.class);
	
	// Lookup name passed to getRealService together with the module name. Nearly every handler
	// resolves its FormFieldManageService this way, while getFormFieldPage also resolves its
	// column service under a different literal name.
	private static final String SERVICE_NAME = "FormFieldManageService";

	// Used only by getSubFormCounts, which reads the count directly instead of going through the
	// module-resolved service.
	@Autowired
	private SubFormService subFormService;

	// Read only by getSystemConfig, keyed by the current user's tenant key.
	@Autowired
	private HrmConfigSetCache hrmConfigSetCache;

	// Every permission check in this controller goes through this service. A result whose
	// isStatus() is false makes the handler return at once with that result's message.
	@Resource
	private FormAuthenticationService formAuthenticationService;

	// Used only by fieldCheck, which passes the request parameters straight through.
	@Autowired
	private FormFieldCheckService formFieldCheckService;
	
	// Shared by updateFormDatas, openApiCreateFormData and updateManagerData. These handlers
	// bypass the module-resolved FormFieldManageService.
	@Autowired
	private FormDataAPIService formDataAPIService;

	// Used only in the new-layout branch of findFormListStat, which computes stats from the form
	// id and field columns.
	@Autowired
	private FormTableDataStatService formTableDataStatService;
	
	// Formats the stats list in the new-layout branch of findFormListStat after they are computed.
	@Autowired
	private FormCommonService formCommonService;
	
	// Called directly, not through getRealService. Its callers are deleteFormField (to find the
	// stored field's form), findFormListStat, the two list-by-entity handlers, getListSingleFields
	// and cleanFormDataRedundancy.
	@Autowired
	private FormFieldService formFieldService;
	
	@Autowired
	private FormFieldAPIService formFieldAPIService;
	
	// Computes stats in the old-layout branch of findFormListStat. The branch is chosen by
	// params.isNewLayout().
	@Autowired
	private FormDataStatService formDataStatService;
	
	// Builds the component map that the old-layout branch of findFormListStat returns alongside
	// the stats.
	@Autowired
	private FormLayoutVersionService formLayoutVersionService;

	// Started by initData, either for one data key or, without an argument, for all.
	@Autowired 
	private FormDataDealService formDataDealService;

	/**
	 * Get form field list
	 */
	@RequestMapping("/getFormFieldPage")
	@ResponseBody
	@WeaSensitiveScan(scan = false)
	public WeaResult<Map<String, Object>> getFormFieldPage(@RequestBody FormFieldManageParam entity) {

		// On success the map carries formColumns (the applied custom columns of the field manage
		// list) and pageDatas (the page of field JSON).
		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			// The form to authenticate is the top-level formId, or the search entity's formId when
			// that is null. The search entity must be present in that case, because its getter is
			// called to fetch the fallback.
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module,
							entity.getFormId() == null ? entity.getFormFieldSearchEntity().getFormId() : entity.getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_SELECT_LIST, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}

			FormFieldSearchEntity formFieldSearchEntity = entity.getFormFieldSearchEntity();
			// Module and customParam are copied onto the search entity so the service call below
			// receives everything through that one object.
			formFieldSearchEntity.setModule(module.toString());
			formFieldSearchEntity.setCustomParam(entity.getCustomParam());
			// A single fieldId is appended to the fieldIds list, and a missing list is created
			// first. For example fieldIds [10, 11] with fieldId 12 becomes [10, 11, 12], and a
			// null list with fieldId 12 becomes [12]. Duplicates are not removed: fieldId 10 with
			// [10] gives [10, 10].
			if (formFieldSearchEntity.getFieldId() != null) {
				List<Long> fieldIds =  formFieldSearchEntity.getFieldIds()==null ? new ArrayList<>() : formFieldSearchEntity.getFieldIds();
				fieldIds.add(formFieldSearchEntity.getFieldId());
				formFieldSearchEntity.setFieldIds(fieldIds);
			}
			// needItemPermission is set on this form's context before the paged query, so that
			// service call runs with the flag already on.
			FormContextParam formContextParam = FormContext.get(formFieldSearchEntity.getFormId());
			formContextParam.setNeedItemPermission(true);
			//获取分页对象
			//获取分页相关参数
			int pageNo = entity.getPageNo();
			int pageSize = entity.getPageSize();
			// The page is built from the client's pageNo and pageSize. With autoCount on, the
			// total row count is queried along with the rows.
			Page<FormTableField> page = new Page<>(pageNo, pageSize);
			//自动查询count值
			page.setAutoCount(true);

			//分页实例化结果中
			Page<JSONObject> formFieldJSONByPage = getRealService(module.name(), SERVICE_NAME, FormFieldManageService.class).getFormFieldJSONByPage(formFieldSearchEntity, page, employee);

			logger.info("表单分页查询返回数据==========>" + page.getResult().size());
			//获取列表信息
			FormColumn column = new FormColumn();
			column.setProject("fieldManage");
			if (formFieldSearchEntity.getFormId() != null) {
				column.setForm(new Form(formFieldSearchEntity.getFormId()));
			}
			//自定义列
			List<FormColumn> formColumns = getRealService(module.name(), "FieldManageFormCustomColumnService", FormCustomColumnService.class).listFieldTemplateCustomColumn(column, false, employee);
			// Only columns marked as applied reach the client. For example, five configured
			// columns with two not applied leave three.
			formColumns.removeIf(m -> !m.isApply());
			result.put("formColumns", formColumns);
			result.put("pageDatas", formFieldJSONByPage);
			return WeaResult.success(result);
		}	catch(FormException e){
			logger.error("getFormFieldPage 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181387, "获取字段列表失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("getFormFieldPage 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181387, "获取字段列表失败：") + e.getMessage(), true);
		}

	}

	/**
	 * Get a list of form fields
	 */
	@RequestMapping("/get/form/field/List")
	@ResponseBody
	public WeaResult<Map<String, Object>> getFormFieldList(@RequestBody FieldManageParam entity) {

		// Holds "data" on success. When formId is missing it holds only "actionMsg", and its
		// toString becomes the failure message, for example "{actionMsg=...}".
		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			Long formId = entity.getFormId();
			if (formId == null) {
				result.put("actionMsg", SystemEnv.getHtmlLabelName(181389, "formId不能为空。"));
				return WeaResult.fail(result.toString(), true);
			}

			// customParam is passed as null here, unlike most other checks in this controller,
			// which forward the request's customParam.
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, entity.getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_SELECT_LIST, null), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}

			// needI18N defaults to true only when absent, so an explicit false from the client is
			// kept.
			if (entity.getNeedI18N()==null) {
				entity.setNeedI18N(true);
			}
			// needItemPermission is switched on for this form's context before the field JSON is
			// loaded, as in getFormFieldPage.
			FormContextParam formContextParam = FormContext.get(entity.getFormId());
			formContextParam.setNeedItemPermission(true);
			// Each element is a generic key/value map describing one field, returned under "data"
			// as the service built it.
			List<Map<Object,Object>> fieldList = getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).getFormFieldJsonByFormId(entity, employee);
			result.put("data", fieldList);
			return WeaResult.success(result);
		}	catch(FormException e){
			logger.error("getFormFieldList 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181391, "获取批量编辑字段列表失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("getFormFieldList 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181391, "获取批量编辑字段列表失败：") + e.getMessage(), true);
		}

	}


	/**
	 * Get field groups and subtables
	 */
	@RequestMapping("/getFormAGroupList")
	@ResponseBody
	public WeaResult<Map<String, Object>> getFormAGroupList(@RequestBody FormFieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			// formId is checked before authentication so that the permission check always has a
			// form to evaluate.
			if (entity.getFormId() == null) {
				result.put("actionMsg", SystemEnv.getHtmlLabelName(181389, "formId不能为空。"));
				return WeaResult.fail(result.toString(), true);
			}

			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, entity.getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_SELECT_LIST, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}
			// Item permission is switched on here but not in getFieldGroupList, so the two group
			// endpoints load groups under different context settings.
			FormContextParam formContextParam = FormContext.get(entity.getFormId());
			formContextParam.setNeedItemPermission(true);
			// The search keeps only rows with deleteState 0 and carries the module name and
			// customParam, so listFormByParam is narrowed by both.
			FormFieldManageSearchEntity searchEntity = FormFieldManageSearchEntity.Builder.builder()
					.formId(entity.getFormId()).deleteState(Collections.singletonList(0)).module(module.name()).customParam(entity.getCustomParam()).build();
			// The service is resolved twice, with identical arguments each time. The first call
			// returns the sub-tables as formList and the second returns the field groups as
			// groupList.
			List<FormTableDto> formList = getRealService(module.name(),SERVICE_NAME, FormFieldManageService.class).listFormByParam(searchEntity, employee);
			List<FormFieldGroup> formFieldGroupList = getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).getFormFieldGroupList(entity.getFormId(), employee);
			result.put("formList", formList);
			result.put("groupList", formFieldGroupList);
			return WeaResult.success(result);
		}	catch(FormException e){
			logger.error("getFormAGroupList 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181359, "获取子表列表和分组失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("getFormAGroupList 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181359, "获取子表列表和分组失败：") + e.getMessage(), false);
		}

	}


	/**
	 * Get field grouping
	 */
	@RequestMapping("/get/field/group/list")
	@ResponseBody
	public WeaResult<Map<String, Object>> getFieldGroupList(@RequestBody FormFieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			// Missing formId is reported through the stringified actionMsg map, the same as the
			// other group endpoints.
			if (entity.getFormId() == null) {
				result.put("actionMsg", SystemEnv.getHtmlLabelName(181389, "formId不能为空。"));
				return WeaResult.fail(result.toString(), true);
			}

			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, entity.getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_SELECT_LIST, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), false);
			}
			// Only the groups are loaded here. Unlike getFormAGroupList, no sub-table list is
			// loaded and no context flag is set.
			List<FormFieldGroup> formFieldGroupList = getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).getFormFieldGroupList(entity.getFormId(), employee);
			result.put("groupList", formFieldGroupList);
			return WeaResult.success(result);
		}	catch(FormException e){
			logger.error("getFieldGroupList 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181362, "获取分组列表失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("getFieldGroupList 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181362, "获取分组列表失败：") + e.getMessage(), false);
		}

	}

	/**
	 * Save the subtable
	 */
	@RequestMapping("/saveSubForm")
	@ResponseBody
	public WeaResult<Map<String, Object>> saveSubForm(@RequestBody FormFieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			// The table, its id and its nested form must all exist. The nested form is needed
			// because the steps below write onto it.
			if (entity.getFormTable() == null || entity.getFormTable().getId() == null || entity.getFormTable().getForm() == null) {
				result.put("actionMsg", SystemEnv.getHtmlLabelName(181389, "formId不能为空。"));
				return WeaResult.fail(result.toString(), true);
			}
			// The FormTable's own id, not the id of its nested form, is passed in the form-id
			// position of the authentication parameter.
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, entity.getFormTable().getId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_UPDATE, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}

			// 添加编辑
			entity.getFormTable().setTableName(entity.getTableName());
			//参数设置
			entity.getFormTable().getForm().setDetailName( entity.getOrderConfig() == null? null : JSONObject.toJSONString(entity.getOrderConfig()));
			entity.getFormTable().getForm().setTableName(entity.getDataKey());
			//封装数据
			Map<String, Object> customMap = new HashMap<>();
			if (entity.getLabelObj() != null) {
				customMap.put("labelObj", entity.getLabelObj());
			}
			customMap.put("customParam", entity.getCustomParam());
			customMap.put("ffRelateDataTable", entity.getFfRelateDataTable());
			//视图相关设置
			if (entity.getParentSubFormId() != null) {
				customMap.put("parentSubFormId", entity.getParentSubFormId());
			}
			if (entity.getEnableSubDetail() != null) {
				customMap.put("enableSubDetail", entity.getEnableSubDetail());
			}
			if (entity.getSubRelateField() != null) {
				customMap.put("subRelateField", entity.getSubRelateField());
			}
			if (entity.getParentRelateField() != null) {
				customMap.put("parentRelateField", entity.getParentRelateField());
			}
			//dialog 编辑模式相关配置
			if (entity.getDialogEditConfig() != null) {
				customMap.put("dialogEditConfig",entity.getDialogEditConfig());
			}
			// The service returns the saved SubForm, which is sent back under "subForm".
			SubForm subForm = getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).saveSubForm(entity.getFormTable(),customMap, employee);
			result.put("subForm", subForm);

			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("saveSubForm 异常：", e);
			return WeaResult.fail(WeaResultCodeEnum.ERROR.getCode(), SystemEnv.getHtmlLabelName(181381, "保存子表失败：") + e.getMessage(), e.data,true);
		} catch (Exception e) {
			logger.error("saveSubForm 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181381, "保存子表失败：") + e.getMessage(), false);
		}

	}

	/**
	 * Batch save subtables
	 */
	@RequestMapping("/batch/save/subForm")
	@ResponseBody
	public WeaResult<Map<String, Object>> batchSaveSubForm(@RequestBody FormFieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			Long formId = entity.getFormId();
			// Both a non-empty forms list and a formId are needed. Either one missing yields the
			// same "data" message.
			if (CollectionUtils.isEmpty(entity.getForms()) || formId == null) {
				result.put("actionMsg", SystemEnv.getHtmlLabelName(181369, "数据不能为空。"));
				return WeaResult.fail(result.toString(), true);
			}
			WeaResult<FormAuthenticationDto> authentication = formAuthenticationService
					.authentication(new FormAuthenticationParam(module, entity.getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_UPDATE, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}
			// Null is passed for the deleted-sub-form ids, so this endpoint only saves.
			// batchSaveFormField is the one that forwards delSubFormIds.
			getRealService(module.name(), SERVICE_NAME, FormFieldManageService.class).batchSaveSubForm(entity.getForms(),
					null, formId, entity.getCustomParam(), employee);
			// Success carries an empty map, because nothing returned by the service is kept.
			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("saveSubForm 异常：", e);
			return WeaResult.fail(WeaResultCodeEnum.ERROR.getCode(), SystemEnv.getHtmlLabelName(181381, "保存子表失败：") + e.getMessage(), e.data, true);
		} catch (Exception e) {
			logger.error("saveSubForm 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181381, "保存子表失败：") + e.getMessage(), false);
		}

	}

	/**
	 * Batch saving fields.
	 */
	@RequestMapping("/batch/save/formField")
	@ResponseBody
	public WeaResult<Map<String, Object>> batchSaveFormField(@RequestBody FormFieldManageParam entity) {

		// On success the map carries the echoed field JSON under "formFields" and the timing map
		// under "costTime".
		Map<String, Object> result = new HashMap<>(16);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			// Each string is one field definition in JSON, forwarded unparsed to
			// batchUpdateFromFieldNew.
			List<String> formFields = entity.getJsonObjList();
			Boolean cost = entity.getCost();
			// Each phase below is a start/stop pair on this StopWatch. Spring's StopWatch throws
			// IllegalStateException if start is called while a task is running, so a new step must
			// be wrapped in its own complete pair.
			StopWatch stopWatch = new StopWatch();

			Long formId = entity.getFormId();
			if (formId == null) {
				result.put("actionMsg", SystemEnv.getHtmlLabelName(181369, "数据不能为空。"));
				return WeaResult.fail(result.toString(), true);
			}
			// Phase 0 times only the permission check. The early return on denial happens after
			// stop, so no task is left running.
			stopWatch.start(" batchSaveFormField controller  start 0 ");
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, entity.getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_UPDATE, entity.getCustomParam()), employee);
			stopWatch.stop();
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}

			// A fresh costTime map and the client's cost flag are put on this form's context,
			// replacing any earlier map. The same map is read back at the end, so any timings
			// recorded into it during the service calls appear in the response.
			FormContextParam formContextParam = FormContext.get(formId);
			formContextParam.setCostTime(new HashMap<>());
			formContextParam.setCost(cost);
			// needOldData is only ever switched on here. A null or false request leaves the
			// context's existing value untouched.
			if (entity.getNeedOldData() != null && entity.getNeedOldData()) {
				formContextParam.setNeedOldData(true);
			}
			stopWatch.start(" batchSaveFormField controller  start 1 ");
			FormFieldManageService realService = getRealService(module.name(), SERVICE_NAME, FormFieldManageService.class);
			stopWatch.stop();
			// The steps run in a fixed order, and each runs only when its list is non-empty:
			// sub-forms saved and deleted, physical tables deleted, tables updated, fields
			// deleted, then fields updated. A request with every list empty only authenticates and
			// returns timings.
			stopWatch.start(" batchSaveFormField controller  start 2  batchSaveSubForm ");
			// Runs when either list has entries. The other list is forwarded as sent, which may be
			// empty or null.
			if (CollectionUtils.isNotEmpty(entity.getForms()) || CollectionUtils
					.isNotEmpty(entity.getDelSubFormIds())) {
				realService.batchSaveSubForm(entity.getForms(), entity.getDelSubFormIds(), formId,
						entity.getCustomParam(), employee);
			}
			stopWatch.stop();
			stopWatch.start(" batchSaveFormField controller  start 3  deleteFormTable");
			if (CollectionUtils.isNotEmpty(entity.getDelFormTableIdList())) {
				//批量删除子表
				realService.deleteFormTable(entity.getDelFormTableIdList(), employee);
			}
			stopWatch.stop();
			stopWatch.start(" batchSaveFormField controller  start 4  batchUpdateFormTable");
			// A null or empty customParam is replaced by a new map. A non-empty request map is
			// modified in place by adding "module" with the ModuleSource value before the tables
			// are updated.
			if (CollectionUtils.isNotEmpty(entity.getFormTableList())) {
				Map<String, Object> customParam = entity.getCustomParam();
				if (MapUtils.isEmpty(customParam)) {
					customParam = new HashMap<>();
				}
				customParam.put("module", module);
				//更新子表
				realService.batchUpdateFormTable(entity.getFormTableList(), new Form(formId), customParam, employee);
			}
			stopWatch.stop();
			stopWatch.start(" batchSaveFormField controller  start 5  batchDeleteFormField");
			// The second argument is true only for exactly one id. For example [7] passes true and
			// [7, 8] passes false, matching batchDeleteFormField below.
			if (CollectionUtils.isNotEmpty(entity.getIds())) {
				realService.batchDeleteFormField(entity.getIds(), entity.getIds().size() == 1, employee);
			}
			stopWatch.stop();
			stopWatch.start(" batchSaveFormField controller  start 6  batchDeleteFormField");
			// Field updates are wrapped in a FormFieldParam with the module name, the JSON list,
			// an empty list and the customParam.
			if (CollectionUtils.isNotEmpty(formFields)) {
				realService.batchUpdateFromFieldNew(new FormFieldParam(module.name(), formFields,new ArrayList<>(),entity.getCustomParam()), employee);
			}
			stopWatch.stop();
			// The response echoes the same JSON strings the client sent, not values read back from
			// storage.
			result.put("formFields", formFields);
			// buildCostTime receives the cost flag, a label and the StopWatch summary, and the
			// summary's newlines are replaced by "|" so it stays one line. The map returned under
			// "costTime" is the same one placed on the context earlier.
			Map<String, String> costTime = formContextParam.getCostTime();
			FreeFormUtil.buildCostTime(cost, "  batchSaveFormField controller ",
					stopWatch.prettyPrint().replaceAll("\n", "|"), costTime);
			result.put("costTime", costTime);
			return WeaResult.success(result);
		} catch (FormException e) {
			// A FormException returns its data payload with the ERROR code. Any other exception
			// returns only the prefixed message.
			logger.error("batchSaveFormFieldNew 异常：", e);
			return WeaResult.fail(WeaResultCodeEnum.ERROR.getCode(),
					SystemEnv.getHtmlLabelName(181358, "批量保存字段失败：") + e.getMessage(), e.data, true);
		} catch (Exception e) {
			logger.error("batchSaveFormFieldNew 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181358, "批量保存字段失败：") + e.getMessage(), false);
		}
	}

	/**
	 * Delete subtables
	 */
	@RequestMapping("/delSubForm")
	@ResponseBody
	public WeaResult<Map<String, Object>> delSubForm(@RequestBody FormFieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			// Only the table and its id are required here. Unlike saveSubForm, no nested form is
			// needed.
			if (entity.getFormTable() == null || entity.getFormTable().getId() == null) {
				result.put("actionMsg", SystemEnv.getHtmlLabelName(181389, "formId不能为空。"));
				return WeaResult.fail(result.toString(), true);
			}
			// Deletion needs the DELETE permission, checked against the FormTable's own id as in
			// saveSubForm.
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, entity.getFormTable().getId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_DELETE, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}
			// The whole table object from the request is handed to the service, and the response
			// map stays empty on success.
			getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).delSubForm(entity.getFormTable(), employee);
			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("delSubForm 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181386, "删除明细表失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("delSubForm 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181386, "删除明细表失败：") + e.getMessage(), false);
		}

	}


	/**
	 * Save a field (create and update fields)
	 */
	@RequestMapping("/saveFormFieldNew")
	@ResponseBody
	public WeaResult<Map<String, Object>> saveFormFieldNew(@RequestBody FormFieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(16);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			String jsonObj = entity.getJsonObj();
			// A null, empty or whitespace-only JSON string is rejected before any permission check
			// or service call.
			if (jsonObj == null || jsonObj.trim().isEmpty()) {
				result.put("actionMsg", SystemEnv.getHtmlLabelName(181390, "JSON对象不能为空。"));
				return WeaResult.fail(result.toString(), true);
			}

			// formId is not validated here and is forwarded as sent, even when null.
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, entity.getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_UPDATE, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}

			//封装数据
			Map<String, Object> customMap = new HashMap<>();
			customMap.put("module", module);
			customMap.put("customParam", entity.getCustomParam());
			// The saved field comes back as a FormTableField and is returned under "formField".
			FormTableField formField = getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).saveFormFieldNew(jsonObj, false, customMap, employee);

			result.put("formField", formField);
			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("saveFormFieldNew 异常：", e);
			return WeaResult.fail(WeaResultCodeEnum.ERROR.getCode(), SystemEnv.getHtmlLabelName(181372, "保存字段失败：") + e.getMessage(), e.data, true);
		} catch (Exception e) {
			logger.error("saveFormFieldNew 异常2：", e);
			return WeaResult.fail(WeaResultCodeEnum.ERROR.getCode(), SystemEnv.getHtmlLabelName(181372, "保存字段失败：") + e.getMessage(), false);
		}

	}

	/**
	 * Batch save fields
	 */
	@RequestMapping("/batchSaveFormFieldNew")
	@ResponseBody
	public WeaResult<Map<String, Object>> batchSaveFormFieldNew(@RequestBody FormFieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(16);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			// The JSON list is not checked for emptiness here. It goes to the service as sent,
			// together with the ids.
			List<String> formFields = entity.getJsonObjList();
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, entity.getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_UPDATE, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}

			// Unlike batchSaveFormField, no context flags or timings are set up before this call.
			getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).batchUpdateFormFieldNew(formFields, entity.getIds(), module, employee);
			result.put("formFields", formFields);

			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("batchSaveFormFieldNew 异常：", e);
			return WeaResult.fail(WeaResultCodeEnum.ERROR.getCode(), SystemEnv.getHtmlLabelName(181358, "批量保存字段失败：") + e.getMessage(), e.data, false);
		} catch (Exception e) {
			logger.error("batchSaveFormFieldNew 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181358, "批量保存字段失败：") + e.getMessage(), true);
		}

	}


	/**
	 * Delete a field
	 */
	@RequestMapping("/deleteFormField")
	@ResponseBody
	public WeaResult<Map<String, Object>> deleteFormField(@RequestBody FormFieldManageParam entity) {
		Map<String, Object> result = new HashMap<>(16);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			FormTableField formField = entity.getFormTableField();
			// The nested FormField and its id are required, because the delete and the permission
			// check below are both driven by that id.
			if (formField == null || formField.getFormField() == null || formField.getFormField().getId() == null) {
				logger.info("删除字段失败：字段ID不能为空。");
				return WeaResult.fail(SystemEnv.getHtmlLabelName(181379, "删除字段失败：字段ID不能为空。"), true);
			}
			// the field's own form is checked, not only the form the request names
			FormField storedField = formFieldService.getFormFieldById(formField.getFormField().getId(), employee);
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, storedField == null ? entity.getFormId() : storedField.getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_DELETE, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}

			// A one-element list is built with an anonymous ArrayList subclass and an instance
			// initializer. The serialVersionUID exists because ArrayList is Serializable. true
			// marks single-field deletion, as batchDeleteFormField does for a list of one.
			getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).batchDeleteFormField(new ArrayList<Long>() {
				private static final long serialVersionUID = 8073256238439127979L;
				{
					add(formField.getFormField().getId());
				}}, true, employee);
			// The response echoes the request's field object, not data re-read after deletion.
			result.put("formField",formField);
			return WeaResult.success(result);
		}	catch (FormException e) {
			logger.error("deleteFormField 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181382, "删除字段失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("deleteFormField 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181382, "删除字段失败：") + e.getMessage(), false);
		}
	}

	/**
	 * Delete fields in batches
	 */
	@RequestMapping("/batchDeleteFormField")
	@ResponseBody
	public WeaResult<Map<String, Object>> batchDeleteFormField(@RequestBody FormFieldManageParam entity) {
		Map<String, Object> result = new HashMap<>(16);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			List<Long> formFieldList = entity.getIds();
			// A null or empty id list is rejected before authentication.
			if (CollectionUtils.isEmpty(formFieldList)) {
				logger.info("删除字段失败：字段ID不能为空。");
				return WeaResult.fail(SystemEnv.getHtmlLabelName(181379, "删除字段失败：字段ID不能为空。"), true);
			}
			// The permission is checked once against the request's formId, not per field.
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, entity.getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_DELETE, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), false);
			}

			// For example, [101] gives true and [101, 102] gives false.
			boolean isSingleEdit = formFieldList.size() == 1;
			getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).batchDeleteFormField(formFieldList, isSingleEdit, employee);
			// The ids are returned as strings in request order. For example [101, 102] becomes
			// ["101", "102"].
			List<String> fieldIds = new ArrayList<>();
			for (Long fieldId : formFieldList) {
				fieldIds.add(fieldId.toString());
			}
			result.put("formField",fieldIds);
			return WeaResult.success(result);
		}	catch (FormException e) {
			logger.error("deleteFormField 异常：", e);
			// A FormException message goes back without a prefix, along with its data payload and
			// the ERROR code.
			return WeaResult.fail(WeaResultCodeEnum.ERROR.getCode(), e.getMessage(), e.data, true);
		} catch (Exception e) {
			logger.error("deleteFormField 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181382, "删除字段失败：") + e.getMessage(), false);
		}
	}

	/**
	 * Save the field grouping information
	 */
	@RequestMapping("/saveFieldGroup")
	@ResponseBody
	public WeaResult<Map<String, Object>> saveFieldGroup(@RequestBody FormFieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(16);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			FormFieldGroup group = entity.getFormFieldGroup();
			if (Objects.isNull(group)) {
				logger.info("新增字段分组失败:分组对象不能为空！");
				return WeaResult.fail(SystemEnv.getHtmlLabelName(181370, "新增字段分组失败。"), true);
			}
			// The action depends on whether the group has an id: with one it is an UPDATE check,
			// without one a CREATE check. The form id comes from the group itself.
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, group.getFormId(),
							(group.getId() != null) ? FormAuthenticationEnum.FORM_FIELD_MANAGE_UPDATE :
									FormAuthenticationEnum.FORM_FIELD_MANAGE_CREATE, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}

			// addFormFieldGroup handles both creating and updating, and the same group instance
			// passed in is returned under "group".
			getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).addFormFieldGroup(group, employee);
			result.put("group", group);
			return WeaResult.success(result);
		}   catch (FormException e) {
			logger.error("saveFieldGroup 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181363, "保存字段分组失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("saveFieldGroup 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181363, "保存字段分组失败：") + e.getMessage(), false);
		}

	}

	/**
	 * Update the field group information in batches
	 */
	@RequestMapping("/batch/save/groups")
	@ResponseBody
	public WeaResult<Map<String, Object>> batchSaveGroups(@RequestBody FormFieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(16);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			List<FormFieldGroup> groups = entity.getGroups();
			Long formId = entity.getFormId();
			// -1 is treated like a missing form id and rejected. groups itself is not checked and
			// may be null or empty.
			if (formId == null || formId == -1) {
				return WeaResult.fail(SystemEnv.getHtmlLabelName(181392, "批量编辑字段分组失败:表单ID不存在。"), true);
			}
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, entity.getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_UPDATE, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}
			// The module name is set on the employee object that is then passed to
			// batchSaveFieldGroups.
			employee.setModuleSource(module.name());
			// Saving and deleting happen in one service call: groups holds the groups to save and
			// deleteGroupIds the groups to remove.
			getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).batchSaveFieldGroups(groups, entity.getDeleteGroupIds(),formId, employee);
			result.put("groups", groups);
			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("批量编辑字段分组 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181384, "批量编辑字段分组失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("批量编辑字段分组 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181384, "批量编辑字段分组失败：") + e.getMessage(), false);
		}

	}

	/**
	 * Batch delete field groups
	 */
	@RequestMapping("/batch/del/groups")
	@ResponseBody
	public WeaResult<Map<String, Object>> batchDelGroups(@RequestBody FormFieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(16);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			List<Long> groups = entity.getIds();
			Long formId = entity.getFormId();

			if (CollectionUtils.isEmpty(groups)) { // 应该传递删除的id，而不是对象
				return WeaResult.fail(SystemEnv.getHtmlLabelName(181393, "批量删除字段分组失败：分组对象不能为空。"), true);
			}
			// Ids are validated before formId, so a request missing both reports the empty-group
			// message.
			if (formId == null || formId == -1) {
				return WeaResult.fail(SystemEnv.getHtmlLabelName(181375, "批量删除字段分组失败:表单ID不存在。"), true);
			}
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, entity.getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_DELETE, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}
			// The ids are forwarded together with the form id, and the same id list is echoed
			// under "groups".
			getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).batchDelFieldGroups(groups,formId, employee);

			result.put("groups", groups);
			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("批量删除字段分组异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181380, "批量删除字段分组失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("批量删除字段分组异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181380, "批量删除字段分组失败：") + e.getMessage(), false);
		}

	}

	/**
	 * Delete a field group
	 */
	@RequestMapping("/deleteFieldGroup")
	@ResponseBody
	public WeaResult<Map<String, Object>> deleteFieldGroup(@RequestBody FormFieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			FormFieldGroup group = entity.getFormFieldGroup();
			Form form = entity.getForm();
			// The form, its id, the group and the group's id are all required. Any one missing
			// yields the same failure text.
			if (Objects.isNull(form) || Objects.isNull(group) ||Objects.isNull(group.getId()) || Objects.isNull(form.getId())) {
				logger.info("删除字段分组失败:分组对象或表单对象不能为空！");
				return WeaResult.fail(SystemEnv.getHtmlLabelName(181394, "删除字段分组失败。"), true);
			}
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, form.getId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_DELETE, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}

			// The group is deleted in the context of the form id from the request's form object,
			// and that id was also the one authenticated.
			getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).deleteFormFieldGroup(group, form.getId(), employee);
			result.put("group",group);
			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("deleteFieldGroup 异常：", e);
			// A FormException message is returned as is, without the prefix the generic branch
			// adds.
			return WeaResult.fail(e.getMessage(), true);
		} catch (Exception e) {
			logger.error("deleteFieldGroup 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181388, "删除字段分组失败：") + e.getMessage(), false);
		}

	}

	/**
	 * Get field groups in pages
	 */
	@RequestMapping("/getFieldGroupPage")
	@ResponseBody
	@WeaSensitiveScan(scan = false)
	public WeaResult<Map<String, Object>> getFieldGroupPage(@RequestBody FormFieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			FormFieldSearchEntity formFieldSearchEntity = entity.getFormFieldSearchEntity();
			// Both the search entity and its formId must be present, because the permission check
			// reads formId from it.
			if (formFieldSearchEntity == null || formFieldSearchEntity.getFormId() == null) {
				result.put("actionMsg", SystemEnv.getHtmlLabelName(181389, "formId不能为空。"));
				return WeaResult.fail(result.toString(), true);
			}
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, formFieldSearchEntity.getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_SELECT_LIST, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}

			//获取分页对象
			//设置分页
			int pageNo = entity.getPageNo();
			int pageSize = entity.getPageSize();
			Page<FormTableField> page = new Page<>(pageNo, pageSize);
			//开启count查询
			page.setAutoCount(true);
			// Setting browserType to "group" makes the generic field-paging call serve this group
			// search.
			formFieldSearchEntity.setBrowserType("group");
			// page is replaced by the page the service returns, and that returned page is what
			// gets logged and sent back.
			page = getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).getFormFieldByPage(formFieldSearchEntity, page, employee);
			logger.info("字段分组高级搜索 分页查询返回数据==========>" + page.getResult().size());
			result.put("pageDatas", page);
			return WeaResult.success(result);
		} 	catch(FormException e){
				logger.error("getFieldGroupPage 异常：", e);
				return WeaResult.fail(SystemEnv.getHtmlLabelName(181368, "获取字段分组失败：") + e.getMessage(), false);
			} catch(Exception e){
				logger.error("getFieldGroupPage 异常2：", e);
				return WeaResult.fail(SystemEnv.getHtmlLabelName(181368, "获取字段分组失败：") + e.getMessage(), false);
			}

	}

	/**
	 * Update grouping information
	 */
	@RequestMapping("/updateFormFieldGroup")
	@ResponseBody
	public WeaResult<Map<String, Object>> updateFormFieldGroup(@RequestBody FormFieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			FormFieldGroup group = entity.getFormFieldGroup();
			Form form = entity.getForm();
			List<FormField> formFields = entity.getFieldList();
			// The field list must not be empty: a group update without fields is rejected even
			// when the group and form are valid.
			if (Objects.isNull(form) || Objects.isNull(group) || Objects.isNull(group.getId())
					|| Objects.isNull(form.getId()) || CollectionUtils.isEmpty(formFields)) {
				logger.info("更新字段分组失败:分组对象或表单对象不能为空！");
				return WeaResult.fail(SystemEnv.getHtmlLabelName(181376, "更新字段分组失败。"), true);
			}
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, form.getId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_UPDATE, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}
			// Each field is tagged with the request's module before the update so the service
			// receives it on every field.
			formFields.forEach(m ->{
				m.setSourceModule(module);
			});
			// Fields, group and form go to the service together, and the updated group object is
			// echoed back.
			getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).updateFormFieldGroup(formFields, group, form, employee);
			result.put("group", group);
			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("updateFormFieldGroup 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181360, "更新字段分组失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("updateFormFieldGroup 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181360, "更新字段分组失败：") + e.getMessage(), false);
		}

	}

	/**
	 * Field details
	 */
	@RequestMapping("/getFormField")
	@ResponseBody
	public WeaResult<Map<String, Object>> getFormField(@RequestBody FormFieldManageParam entity) {
		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			FormTableField formField = entity.getFormTableField();
			// Every level down to the nested form's id and the field's id must be present. The
			// form id drives the permission check and the whole object goes to the service.
			if (Objects.isNull(formField) || Objects.isNull(formField.getFormField()) || Objects.isNull(formField.getFormField().getForm())
					|| Objects.isNull(formField.getFormField().getForm().getId()) || Objects.isNull(formField.getFormField().getId())) {
				logger.info("获取字段详情失败！formField不能为空");
				return WeaResult.fail(SystemEnv.getHtmlLabelName(181365, "获取字段详情失败。"), true);
			}
			// This uses the single-item SELECT permission, where the list endpoints use
			// SELECT_LIST.
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, formField.getFormField().getForm().getId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_SELECT, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}
			formField.getFormField().setSourceModule(module);
			// Every entry of the service's map is copied into the response, so the response keys
			// are whatever that map contains.
			result.putAll(getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).getFormFieldJson(formField, module.name(), entity.getCustomParam(), employee));
			return WeaResult.success(result);
		}	catch (FormException e) {
			logger.error("getFormField 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181355, "获取字段详情失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("getFormField 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181355, "获取字段详情失败：") + e.getMessage(), false);
		}

	}



	/**
	 * Pinyin of the corresponding keyword
	 */
	@RequestMapping("/getPinyin")
	@ResponseBody
	public WeaResult<Map<String, Object>> getPinyin(@RequestBody FormFieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			String keyWords = entity.getKeyWords();
			// A pageSize of 0 falls back to 3, so 0 gives 3 and 5 stays 5. Negative values are
			// passed through unchanged.
			int pageSize = entity.getPageSize() == 0 ? 3 : entity.getPageSize();
			// Only a null or empty string is rejected. A whitespace-only keyword passes because
			// isEmpty, not isBlank, is used.
			if (StringUtils.isEmpty(keyWords)) {
				logger.info("获取拼音异常，关键字不能为空！");
				return WeaResult.fail(SystemEnv.getHtmlLabelName(181364, "获取拼音失败。"), true);
			}

			Map<String, Object> pinyin = getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).getPinyin(keyWords, pageSize,employee);
			result.put("data", pinyin);
			return WeaResult.success(result);
		}	catch(FormException e){
			logger.error("getPinyin 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181373, "获取字段别名失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("getPinyin 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181373, "获取字段别名失败：") + e.getMessage(), false);
		}

	}

	/**
	 * Gets the collection of configuration information
	 */
	@RequestMapping("/get/field/configs")
	@ResponseBody
	public WeaResult<Map<String, Object>> getFieldConfigs(@RequestBody FieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			// setting is forced to false whatever the client sent, before the configs are listed.
			entity.setSetting(false);
			Map<String, Object> maps = getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).listFormFieldConfigsByFieldIds(entity, employee);
			// Only the map values are returned, so the keys are dropped. For example {1: a, 2: b}
			// yields [a, b], and an empty map yields an empty list.
			if (maps.isEmpty()) {
				result.put("fieldConfigs", new ArrayList<>());
			}else{
				result.put("fieldConfigs", maps.values());
			}

			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("获取字段配置数据集合 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181366, "获取字段配置数据集合失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("获取字段配置数据集合 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181366, "获取字段配置数据集合失败：") + e.getMessage(), false);
		}

	}


	/**
	 * Verify dataKey
	 */
	@RequestMapping("/checkDataKey")
	@ResponseBody
	public WeaResult<Map<String, Object>> checkDataKey(@RequestBody FormFieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			FormTableField formTableField = entity.getFormTableField();
			FormField formField = formTableField.getFormField();
			// formField is required because form, subForm, dataKey, componentKey and title are all
			// read from it.
			if(formField == null){
				logger.info("检查dataKey失败，formField不能为空！");
				return WeaResult.fail(SystemEnv.getHtmlLabelName(181374, "检查dataKey失败。"), true);
			}
			Form form = formField.getForm();
			SubForm subForm = formField.getSubForm();
			String dataKey = formField.getDataKey();
			String componentKey = formField.getComponentKey();
			// dataKey and componentKey must be non-empty and title must be non-blank, so a title
			// of only spaces is rejected while a dataKey of spaces is not.
			if(form == null || form.getId() == null || StringUtils.isEmpty(dataKey) || StringUtils.isEmpty(componentKey) || StringUtils.isBlank(formField.getTitle())){
				logger.info("检查dataKey失败，相关对象不能为空！");
				return WeaResult.fail(SystemEnv.getHtmlLabelName(181374, "检查dataKey失败。"), true);
			}
			// With no sub-form, null is passed as the sub-form id, and a new empty map is passed
			// as the last argument. The service's result map is copied into the response.
			Map<String, Object> resultMap = getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).checkDataKey(dataKey, form.getId(), subForm == null ? null : subForm.getId(),
					employee, formField, componentKey, new HashMap<>());
			result.putAll(resultMap);
			return WeaResult.success(result);
		}  catch (FormException e) {
			logger.error("检查dataKey 异常：{}", e.getMessage(), e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181371, "检查dataKey失败：") + e.getMessage(), true);
		}
	}

	/**
	 * Save the field to the field template
	 */
	@RequestMapping("/save/field/to/template")
	@ResponseBody
	public WeaResult<Map<String, Object>> saveFieldToTemplate(@RequestBody FormFieldManageParam entity) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			Long formId = entity.getFormId();
			List<Long> ids = entity.getIds();
			// Saving fields to a template needs only the SELECT permission on the source form. ids
			// is not checked before the service call.
			WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(new FormAuthenticationParam(module, formId,
					FormAuthenticationEnum.FORM_FIELD_MANAGE_SELECT, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}
			getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).saveFieldToTemplate(formId, ids, employee);
			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("保存字段到字段模板 异常：{}", e.getMessage(), e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181383, "保存字段到字段模板 失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("保存字段到字段模板 异常2：{}", e.getMessage(), e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181383, "保存字段到字段模板 失败：") + e.getMessage(), false);
		}

	}


	/**
	 * Synchronize the field order
	 */
	@RequestMapping("/syn/field/order")
	@ResponseBody
	public WeaResult<Map<String, Object>> synFieldOrder(@RequestBody FormFieldManageParam entity) {
		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			// formId is required because both the permission check and the sync are keyed by it.
			if (entity.getFormId() == null) {
				result.put("actionMsg", SystemEnv.getHtmlLabelName(181389, "formId不能为空。"));
				return WeaResult.fail(result.toString(), true);
			}
			WeaResult<FormAuthenticationDto> authentication = formAuthenticationService
					.authentication(new FormAuthenticationParam(module, entity.getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_UPDATE, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}

			// One call applies the form's field order to all of its layouts, and the response map
			// stays empty.
			getRealService(module.name(), SERVICE_NAME, FormFieldManageService.class).synFieldOrderToAllLayout(entity.getFormId(), employee);

			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("synFieldOrder 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181354, "同步字段顺序失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("synFieldOrder 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181354, "同步字段顺序失败：") + e.getMessage(), false);
		}
	}

	@RequestMapping("/get/subform/counts")
	@ResponseBody
	public WeaResult<Map<String, Object>> getSubFormCounts(@RequestBody FormFieldManageParam entity) {
		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			if (entity.getFormId() == null) {
				result.put("actionMsg", SystemEnv.getHtmlLabelName(181389, "formId不能为空。"));
				return WeaResult.fail(result.toString(), true);
			}
			WeaResult<FormAuthenticationDto> authentication = formAuthenticationService
					.authentication(new FormAuthenticationParam(entity.getModule(), entity.getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_SELECT, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}

			// The count is read from subFormService for this form and returned as a long under
			// "subFormCounts".
			long subFormCountByFormId = subFormService.getSubFormCountByFormId(entity.getFormId(), employee);
			result.put("subFormCounts",subFormCountByFormId);
			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("synFieldOrder 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181354, "同步字段顺序失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("synFieldOrder 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181354, "同步字段顺序失败：") + e.getMessage(), false);
		}
	}
	/**
	 * 测试接口
	 */
	@RequestMapping("/update/formDatas")
	@ResponseBody
	public WeaResult<Map<String, Object>> updateFormDatas(@RequestBody FormDataDtoParam entity) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			// The user is looked up through the overload that takes the request's relationId,
			// unlike the no-argument lookup elsewhere.
			SimpleEmployee employee = getCurrentUser(entity.getRelationId());
			// The saved data list goes back under "datas", and the request entity itself is echoed
			// under "entity".
			List<FormDataDto> formDataDtos = formDataAPIService.saveFormDatasByCondition(entity, employee);
			result.put("datas", formDataDtos);
			result.put("entity",entity);
			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("测试接口 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181361, "测试接口异常：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("测试接口 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181361, "测试接口异常：") + e.getMessage(), false);
		}

	}

	/**
	 * Creates form data
	 */
	@RequestMapping("/openApi/createFormData")
	@ResponseBody
	public WeaResult<Map<String, Object>> openApiCreateFormData(@RequestBody FormDataDto entity) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			// The saved FormDataDto is returned under "datas".
			FormDataDto formDataDto = formDataAPIService.saveFormData(entity, employee);
			result.put("datas", formDataDto);
			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("openApiCreateFormData 测试接口 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181361, "测试接口异常：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("openApiCreateFormData 测试接口 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181361, "测试接口异常：") + e.getMessage(), false);
		}

	}

	/**
	 * Gets the statistic values of the given fields for the given form data
	 */
	@RequestMapping("/update/findFormListStat")
	@ResponseBody
	public WeaResult<Map<String, Object>> findFormListStat(@RequestBody FormDataCopyDto params) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			//查询条件
			String refId = params.getRefId();
			// permissionId serves as the form id for every data row and for the context lookup
			// below.
			Long formId = params.getPermissionId();
			List<Long> dataIdList = new ArrayList<>();
			//获取关联  dataid
			if (refId != null && refId.contains(",")){
				String[] dataIds = refId.split(",");
				for (String dataId : dataIds) {
					dataIdList.add(Long.parseLong(dataId));
				}
			}else{
				dataIdList.add(params.getDataId());
			}
			//获取字段
			List<Long> fieldIds = params.getFieldIds();
			List<FieldColumn> formColumnList = new ArrayList<>();
			// Each requested field becomes a FieldColumn holding only its id and component key, in
			// the order getByIds returns them.
			List<FormField> fieldList = formFieldService.getByIds(fieldIds,employee);
			for (FormField field : fieldList) {
				FieldColumn formColumn = new FieldColumn();
				formColumn.setId(field.getId());
				formColumn.setComponentKey(field.getComponentKey());
				formColumnList.add(formColumn);
			}

			List<FormData> formDataList = new ArrayList<>();
			//构造表单数据
			if (CollectionUtils.isNotEmpty(dataIdList)){
				// Each data id becomes a FormData bound to the same form, so all rows are
				// evaluated against one form.
				for (Long dataId : dataIdList) {
					FormData data = new FormData();
					data.setId(dataId);
					data.setForm(new Form(formId));
					formDataList.add(data);
				}
			}else{
				FormData data = new FormData();
				data.setId(params.getDataId());
				data.setForm(new Form(formId));
				formDataList.add(data);
			}
			// New-layout stats come from formTableDataStatService and are then passed through
			// convertStatDataFormat together with the form id and the fields before being returned
			// under "datas".
			if (params.isNewLayout()){
				//获取字段统计值
				List<Map<String, String>> formListStat = formTableDataStatService.findFormListStat(formId, formColumnList, null, formDataList, employee);
				//数据渲染
				ListStatsParam commonParam = new ListStatsParam();
				commonParam.setFormId(formId);
				commonParam.setListStats(formListStat);
				commonParam.setFields(fieldList);
				formCommonService.convertStatDataFormat(commonParam, employee);
				result.put("datas", formListStat);
				return WeaResult.success(result);
			}
			// The old layout returns the context's cost map, the stats and a component map built
			// with a null first argument. allOptionReadOnly is set to false before the stats are
			// computed.
			Map<String, String> costTime = FormContext.get(formId).getCostTime();
			ListStatsParam commonParam = new ListStatsParam();
			commonParam.setFormId(formId);
			commonParam.setAllOptionReadOnly(false);
			//获取字段统计值
			List<Map<String, String>>  formListStat = formDataStatService.findFormListStat(formDataList, formColumnList, null,  false, commonParam,employee);
			result.put("costTime",costTime);
			result.put("datas",formListStat);
			Map<String, Component> stringComponentMap = formLayoutVersionService.buildComponentMap(null, employee);
			result.put("stringComponentMap",stringComponentMap);
			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("测试接口 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181361, "测试接口异常：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("测试接口 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181361, "测试接口异常：") + e.getMessage(), false);
		}

	}




	/**
	 *  测试接口，更新表单数据
	 */
	@RequestMapping("/update/updateManagerData")
	@ResponseBody
	public WeaResult<Map<String, Object>> updateManagerData(@RequestBody FormFieldManageParam params) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			// This checks the form-level FORM_MANAGE_UPDATE permission, not a field-manage
			// permission.
			WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(new FormAuthenticationParam(params.getModule(),
					params.getFormId(), FormAuthenticationEnum.FORM_MANAGE_UPDATE, params.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}
			// Ids are copied into a HashSet, so duplicates collapse, for example [3, 3, 4] becomes
			// {3, 4}. A null id list makes the HashSet constructor throw NullPointerException,
			// which the generic catch reports.
			formDataAPIService.updateManagerData(params.getFormId(),new HashSet<>(params.getIds()), employee);
			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("测试接口 updateManagerData 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181361, "测试 updateManagerData 接口异常：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("测试接口 updateManagerData 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181361, "测试 updateManagerData 接口异常：") + e.getMessage(), false);
		}

	}

	/**
	 *  测试接口，初始化表单数据
	 */
	@RequestMapping("/update/initData")
	@ResponseBody
	public WeaResult<Map<String, Object>> initData(@RequestBody FormFieldManageParam params) {

		Map<String, Object> result = new HashMap<>(6);
		try {
			// Only an admin user may start initialization. Anyone else gets the no-permission
			// message without any work being started.
			if (!getCurrentUser().isAdmin()) {
				return WeaResult.fail(SystemEnv.getHtmlLabelName(2012, "无权限"), true);
			}
			// The keyed run needs both a formId and a non-blank dataKey, yet only the dataKey is
			// passed. Otherwise the no-argument start runs.
			if(params.getFormId() != null && StringUtils.isNotBlank(params.getDataKey())){
				formDataDealService.start(params.getDataKey());
			}else {
				formDataDealService.start();
			}
			result.put("data","success");
			return WeaResult.success(result);
		} catch (FormException e) {
			logger.error("测试接口 updateManagerData 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181361, "测试 updateManagerData 接口异常：") + e.getMessage(), false);
		} catch (Exception e) {
			logger.error("测试接口 updateManagerData 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181361, "测试 updateManagerData 接口异常：") + e.getMessage(), true);
		}

	}

	/**
	 * 功能描述: 保存物理表
	 *
	 * @Param: [dto]
	 * @Return: WeaResult
	 */
	@RequestMapping("/saveFormTable")
	@ResponseBody
	public WeaResult<Map<String, Object>> saveFormTable(@RequestBody FormFieldManageParam dto) {
		// Module and user are read before the try block, so failures there are not turned into a
		// failed result by the catch below.
		ModuleSource module = dto.getModule();
		SimpleEmployee employee = getCurrentUser();
		try {
			//物理表
			FormTable formTable = dto.getFormTable();
			// The module, table, table type, table name, nested form and form id are all handed to
			// FormAssert with the parameter-error text. The getters are evaluated before the call,
			// so the table and its form must be non-null for the list to be built.
			FormAssert.notEmpty(SystemEnv.getHtmlLabelName(16090, "参数错误"), module, formTable, formTable.getTableType(), formTable.getTableName(), formTable.getForm(), formTable.getForm().getId());
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(dto.getModule(), formTable.getForm().getId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_UPDATE, dto.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}
			//封装数据
			Map<String, Object> customMap = new HashMap<>();
			customMap.put("customParam", dto.getCustomParam());
			customMap.put("module", module);
			FormTableSaveDto formTableSaveDto = new FormTableSaveDto();
			formTableSaveDto.setFormTable(formTable);
			formTableSaveDto.setCustomParam(customMap);
			formTableSaveDto.setCreateFormLayout(dto.getCreateFormLayout());
			formTableSaveDto.setLayoutMultipleDto(dto.getLayoutMultipleDto());
			// The module is resolved by toString() here rather than name(), and the service's
			// result map is returned as the response data directly.
			Map<String, Object> result = getRealService(module.toString(), SERVICE_NAME, FormFieldManageService.class).saveFormTable(formTableSaveDto, employee);
			return WeaResult.success(result);
		} catch (RuntimeException e) {
			logger.error("保存物理表失败", e);
			return WeaResult.fail(e.getMessage(), true);
		}
	}

	/**
	 * 功能描述: 删除物理表
	 *
	 * @Param: [vo]
	 * @Return: WeaResult
	 */
	@RequestMapping("/deleteFormTable")
	@ResponseBody
	public WeaResult deleteFormTable(@RequestBody FormFieldManageParam vo) {
		SimpleEmployee employee = getCurrentUser();
		ModuleSource module = vo.getModule();
		List<Long> ids = vo.getIds();
		try {
			// The DELETE permission is checked against the request's formId, while the tables to
			// delete come from ids.
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(vo.getModule(), vo.getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_DELETE, vo.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}
			// The table ids and the layoutMultipleId go to the service in one DTO. On success the
			// data is a joined message string rather than a map.
			FormTableSaveDto dto = new FormTableSaveDto();
			dto.setFormTableIds(ids);
			dto.setLayoutMultipleId(vo.getLayoutMultipleId());
			getRealService(module.name(), SERVICE_NAME, FormFieldManageService.class).deleteFormTable(dto, employee);
			return WeaResult.success(SystemEnv.getHtmlLabelName(21778, "删除") + " " + SystemEnv.getHtmlLabelName(14257, "成功"));
		} catch (RuntimeException e) {
			logger.error("删除物理表失败:" + e.getMessage(), e);
			return WeaResult.fail(e.getMessage(), true);
		}
	}



	/**
	 * 查询字段，返回字段的其他属性
	 *
	 */
	@RequestMapping("/list/search/fields")
	@ResponseBody
	public WeaResult<Map<String, Object>> listSearchFields(@RequestBody FormFieldManageParam entity) {
		Map<String, Object> result = new HashMap<>(6);
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();
			// The search entity must be present, because its formId is read for the permission
			// check before anything else.
			WeaResult<FormAuthenticationDto> authentication =
					formAuthenticationService.authentication(new FormAuthenticationParam(module, entity.getFormFieldSearchEntity().getFormId(),
							FormAuthenticationEnum.FORM_FIELD_MANAGE_SELECT_LIST, entity.getCustomParam()), employee);
			if (!authentication.isStatus()) {
				return WeaResult.fail(authentication.getMsg(), true);
			}

			FormFieldSearchEntity formFieldSearchEntity = entity.getFormFieldSearchEntity();
			// These three flags widen the search to panel and complex fields and ask for each
			// field's otherProperties, which the loop below needs.
			formFieldSearchEntity.setContainsPanel(true);
			formFieldSearchEntity.setContainsComplex(true);
			formFieldSearchEntity.setNeedOtherProperties(true);
			List<FormField> fieldList = getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).listBySearchEntity(formFieldSearchEntity, employee);
			List<JSONObject> formFieldDtos = new ArrayList<>();
			if (CollectionUtils.isNotEmpty(fieldList)) {
				// Fields with blank otherProperties are skipped and the rest are parsed as JSON in
				// order. For example, four fields with one blank yield three objects. Malformed
				// JSON throws and ends in the generic catch.
				for (FormField field : fieldList) {
					if (StringUtils.isBlank(field.getOtherProperties())) {
						continue;
					}
					JSONObject object = JSONObject.parseObject(field.getOtherProperties());
					formFieldDtos.add(object);
				}
			}
			result.put("fieldList", formFieldDtos);
			return WeaResult.success(result);
		}	catch(FormException e){
			logger.error("listSearchFields 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181387, "获取字段列表失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("listSearchFields 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181387, "获取字段列表失败：") + e.getMessage(), false);
		}

	}

	/**
	 * list all fields
	 */
	@RequestMapping("/list/all/fields")
	@ResponseBody
	public WeaResult<List<ComponentEntity>> listAllFields(@RequestBody FormFieldManageParam entity) {
		try {
			SimpleEmployee employee = getCurrentUser();
			ModuleSource module = entity.getModule();

			// A missing customParam is replaced by a new map so the removeTypes entry can be
			// written.
			Map<String, Object> customParam = entity.getCustomParam() == null ? new HashMap<>() : entity.getCustomParam();

			// The stored value is cast to a list without checking, and a non-list value throws
			// ClassCastException into the generic catch. The two types are appended without
			// deduplication, so ["EntityTag"] becomes ["EntityTag", "MatterAssociation",
			// "EntityTag"].
			List<String> removeTypes = (List<String>) customParam.getOrDefault("removeTypes", new ArrayList<String>());
			removeTypes.add("MatterAssociation");
			removeTypes.add("EntityTag");
			customParam.put("removeTypes",removeTypes);

			// The parameter carries the module name, the modified customParam and the client's
			// field JSON list into getFormComponentFields.
			FormFieldParam param = new FormFieldParam();
			param.setModule(module.name());
			param.setCustomParam(customParam);
			param.setFieldJsons(entity.getJsonObjList());
			List<ComponentEntity> fieldList = getRealService(module.name(),SERVICE_NAME,FormFieldManageService.class).getFormComponentFields(param, employee);
			return WeaResult.success(fieldList);
		}	catch(FormException e){
			logger.error("listAllFields 异常：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181387, "获取字段列表失败：") + e.getMessage(), true);
		} catch (Exception e) {
			logger.error("listAllFields 异常2：", e);
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181387, "获取字段列表失败：") + e.getMessage(), false);
		}

	}

	/**
	 * 查询字段及子表字段，去除表单信息
	 */
	@ResponseBody
	@RequestMapping("/listFieldAndSubFieldByEntity")
	public WeaResult<List<FormField>> listFieldAndSubFieldByEntity(@RequestBody FormFieldSearchEntity entity) {
		// The module string is converted, then turned into a ModuleSource with valueOf. An unknown
		// name throws IllegalArgumentException and a null throws NullPointerException, and neither
		// is caught in this handler.
		WeaResult<FormAuthenticationDto> authentication =
				formAuthenticationService.authentication(new FormAuthenticationParam(ModuleSource.valueOf (SpringContext.convertModule(entity.getModule())), entity.getFormId(),
						FormAuthenticationEnum.FORM_FIELD_MANAGE_SELECT_LIST, null), getCurrentUser());
		if (!authentication.isStatus()) {
			return WeaResult.fail(authentication.getMsg(), true);
		}
		// The current user is looked up again for the query, separate from the lookup used in the
		// permission check.
		List<FormField> fieldList = formFieldService.listFieldAndSubFieldByEntity(entity, getCurrentUser());
		// The form reference is cleared on each field so the response carries field data without
		// form details.
		FormListTool.listForEach(fieldList,(item,i)->item.setForm(null));
		return WeaResult.success(fieldList);
	}

	/**
	 * 查询字段及复合字段，去除表单信息
	 */
	@ResponseBody
	@RequestMapping("/listFieldAndComplexByEntity")
	public WeaResult<List<FormField>> listFieldAndComplexByEntity(@RequestBody FormFieldSearchEntity entity) {
		WeaResult<FormAuthenticationDto> authentication =
				formAuthenticationService.authentication(new FormAuthenticationParam(ModuleSource.valueOf (SpringContext.convertModule(entity.getModule())), entity.getFormId(),
						FormAuthenticationEnum.FORM_FIELD_MANAGE_SELECT_LIST, null), getCurrentUser());
		if (!authentication.isStatus()) {
			return WeaResult.fail(authentication.getMsg(), true);
		}
		// This does the same as listFieldAndSubFieldByEntity but loads complex fields instead of
		// sub-table fields, and clears each field's form the same way.
		List<FormField> fieldList = formFieldService.listFieldAndComplexByEntity(entity, getCurrentUser());
		FormListTool.listForEach(fieldList,(item,i)->item.setForm(null));
		return WeaResult.success(fieldList);
	}

	/**
	 * 描述 : 获取系统配置
	 */
	@ResponseBody
	@RequestMapping("/getSystemConfig")
	public WeaResult<Map<String, Object>> getSystemConfig() {
		Map<String, Object> systemConfig = new HashMap<>(16);
		// subCompany stays false when the lookup throws, so this endpoint returns success even if
		// the tenant setting cannot be read.
		boolean subCompany = false;
		SimpleEmployee employee = getCurrentUser();
		try {
			subCompany = hrmConfigSetCache.isSubcompanySupport(employee.getTenantKey());
		} catch (Exception e) {
			logger.error("查询是否开启分部异常", e);
		}
		systemConfig.put("subCompany", subCompany);
		return WeaResult.success(systemConfig);

	}

	/**
	 * 描述 : 获取单选字段
	 */
	@ResponseBody
	@RequestMapping("/getListSingleFields")
	public WeaResult<Map<String, Object>> getListSingleFields(@RequestBody FormFieldSearchEntity entity) {
		Map<String, Object> result = new HashMap<>(16);
		SimpleEmployee employee = getCurrentUser();
		try {
			//formId 查询
			if (entity.getFormId() != null) {
				List<FormField> formFields = formFieldService.findFieldByFormId(entity.getFormId(), employee);
				if (org.apache.commons.collections.CollectionUtils.isNotEmpty(formFields)){
					// Field ids are deduplicated before being passed to listSingleLineField, and
					// the result goes under "formFieldDtos".
					List<Long> fieldIdList = formFields.stream().map(FormField::getId).distinct().collect(Collectors.toList());
					List<FormFieldDto> formFieldDtos = formFieldAPIService.listSingleLineField(fieldIdList, employee);
					result.put("formFieldDtos",formFieldDtos);
				}
			}else if (CollectionUtils.isNotEmpty(entity.getFieldIds())){
				List<FormFieldDto> formFieldDtos = formFieldAPIService.listSingleLineField(entity.getFieldIds(), employee);
				result.put("formFieldDtos",formFieldDtos);
			}
		} catch (Exception e) {
			logger.error("获取单选字段异常", e);
			return WeaResult.fail("getListSingleFields fail: " + e.getMessage(), true);
		}
		return WeaResult.success(result);

	}

	/**
	 * 描述 : 根据表单id获取每个字段布局属性
	 */
	@ResponseBody
	@RequestMapping("/listFieldAndLayoutPropByFormId")
	public WeaResult<Map<String, Object>> listFieldAndLayoutPropByFormId(@RequestBody FormFieldSearchEntity entity) {
		Map<String, Object> result = new HashMap<>(16);
		SimpleEmployee employee = getCurrentUser();
		// The module is required here because it feeds both ModuleSource.valueOf and the service
		// lookup.
		if (entity.getFormId() == null || StringUtils.isEmpty(entity.getModule())) {
			return WeaResult.fail(SystemEnv.getHtmlLabelName(256822, "参数不能为空"), true);
		}
		WeaResult<FormAuthenticationDto> authentication =
				formAuthenticationService.authentication(new FormAuthenticationParam(ModuleSource.valueOf (SpringContext.convertModule(entity.getModule())), entity.getFormId(),
						FormAuthenticationEnum.FORM_FIELD_MANAGE_SELECT_LIST, null), getCurrentUser());
		if (!authentication.isStatus()) {
			return WeaResult.fail(authentication.getMsg(), true);
		}
		// The service is resolved with the raw module string, while the permission check above
		// uses the converted form of the same string.
		Map<String, String> formLayoutMap = getRealService(entity.getModule(), SERVICE_NAME, FormFieldManageService.class).listFieldAndLayoutPropByFormId(entity.getFormId(), employee, new HashMap<>());
		result.put("formLayoutMap", formLayoutMap);
		// formId and module are echoed next to the layout map so the caller can match the response
		// to its request.
		result.put("formId",entity.getFormId());
		result.put("module",entity.getModule());
		return WeaResult.success(result);
	}

	@RequestMapping("/field/check/")
	@ResponseBody
	public WeaResult<Map<String, Object>> fieldCheck(@RequestBody FormFieldCheckParam params) {
		try {
			SimpleEmployee employee = getCurrentUser();
			// The request parameters go straight to the check service, and its map is returned as
			// the response data.
			Map<String, Object> map = formFieldCheckService.checkFormFields(params, employee);
			return WeaResult.success(map);
		}catch (FormException fe){
			// A FormException message is returned as is, and any other exception gets a fixed
			// prefix.
			return WeaResult.fail(fe.getMessage(),true);
		}catch (Exception e) {
			return WeaResult.fail( "updateSystemField fail: " + e.getMessage(),true);
		}
	}

	@RequestMapping("/clean/redundancy")
	@ResponseBody
	public WeaResult<Map<String, Object>> cleanFormDataRedundancy(@RequestBody FormFieldSearchEntity entity) {
		try {
			SimpleEmployee employee = getCurrentUser();
			// Each field's own form is checked for UPDATE, and the first denial stops the handler
			// before any cleanup. A null id list is replaced by an empty one for the loop only.
			for (FormField field : formFieldService.getByIds(entity.getFieldIds() == null ? Collections.emptyList() : entity.getFieldIds(), employee)) {
				WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(new FormAuthenticationParam(
						ModuleSource.valueOf(SpringContext.convertModule(entity.getModule())), field.getFormId(), FormAuthenticationEnum.FORM_FIELD_MANAGE_UPDATE, null), employee);
				if (!authentication.isStatus()) {
					return WeaResult.fail(authentication.getMsg(), true);
				}
			}
			// Cleanup receives the request's fieldIds and optionIds as sent, so it gets null when
			// the client sent no field ids.
			getRealService(entity.getModule(), SERVICE_NAME, FormFieldManageService.class).cleanFormDataRedundancy(entity.getFieldIds(), entity.getOptionIds(), employee);
			return WeaResult.success(new HashMap<>());
		} catch (Exception e) {
			return WeaResult.fail( "cleanFormDataRedundancy fail: " + e.getMessage(),true);
		}
	}



	@PostMapping("/form/query")
	@WeaPermission(publicPermission = true)
	@ResponseBody
	public WeaResult formQuery(@RequestBody FormFieldSearchEntity entity){
		SimpleEmployee employee = getCurrentUser();
		// The module is taken from the current request URI rather than the body, and it overwrites
		// whatever module the entity carried.
		String endpoint = ServletUriComponentsBuilder.fromCurrentRequestUri().toUriString();
		String module = getModuleFromUrl(endpoint);
		entity.setModule(module);
		try {
			// The resolved service returns a WeaForm, which is sent back as the response data
			// without further changes.
			WeaForm weaForm = getRealService(module, SERVICE_NAME, FormFieldManageService.class).getEmployeeSharePermissionData(entity, employee);
			return WeaResult.success(weaForm);
		} catch (Exception e) {
			logger.error("  formQuery error {}",e.getMessage(),e);
			return WeaResult.fail("formQuery fail: " + e.getMessage(),true);
		}
	}
	


}
