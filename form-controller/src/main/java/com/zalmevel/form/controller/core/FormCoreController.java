/*
 * Serves form layouts, form data, saves, linkage runs, uniqueness and validation checks and
 * multilingual data as POST endpoints under four URL patterns keyed by module and, optionally,
 * type. Most handlers resolve the caller with getCurrentUser, pick a module-specific
 * FormCoreService through getService and pass its WeaResult on. The layout and data-with-layout
 * reads first ask FormService.checkNewForm; for forms that are not new, they build a map of form,
 * layout, relation config and data from the form engine API instead. When the request's cost flag
 * is set, the timed endpoints measure their own elapsed time and derive an override cost by
 * subtracting the service-reported sourceTotalCost. executeAndSaveFieldData merges changed details
 * with stored ones, runs function linkage and then saves.
 */
package com.zalmevel.form.controller.core;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.base.enumeration.result.WeaResultCodeEnum;
import com.zalmevel.common.cache.tablecache.impl.ComInfoCache;
import com.zalmevel.common.form.browser.FdBrowserDataService;
import com.zalmevel.common.form.browser.FdBrowserDto;
import com.zalmevel.common.form.component.base.RelateConfig;
import com.zalmevel.common.form.component.base.RelateFunc;
import com.zalmevel.common.form.context.FormContext;
import com.zalmevel.common.form.context.FormContextParam;
import com.zalmevel.common.form.core.FormCoreService;
import com.zalmevel.common.form.core.dto.FormViewDto;
import com.zalmevel.common.form.core.dto.UniqueDataDto;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.FormDataMultiLangSet;
import com.zalmevel.common.form.data.RelateFuncService;
import com.zalmevel.common.form.data.SimpleFormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.dto.data.FormDataMultiLangSetDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.param.ExecuteParam;
import com.zalmevel.common.form.param.FormCompParam;
import com.zalmevel.common.form.param.FormDataPageSearchParam;
import com.zalmevel.common.form.param.FormDataParam;
import com.zalmevel.common.form.param.FormParam;
import com.zalmevel.common.form.param.ValidateDataParam;
import com.zalmevel.common.form.setting.validate.po.ValidationResult;
import com.zalmevel.common.form.setting.validate.service.FormDataValidateService;
import com.zalmevel.common.form.util.FormDataUtils;
import com.zalmevel.common.form.util.FormUtils;
import com.zalmevel.common.form.util.FreeFormUtil;
import com.zalmevel.common.hrm.cache.HrmEmployeeComInfo;
import com.zalmevel.common.hrm.util.HrmCommonUtil;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 表单数据接口
 */
@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({
		"/api/{module}/form/core", "/papi/{module}/form/core",
		"/api/{module}/{type}/form/core", "/papi/{module}/{type}/form/core"
})
public class FormCoreController extends FormBaseController {

	// Shared by saveFormData, which logs a failed version check and carries on, and by
	// executeAndSaveFieldData, which logs unexpected runtime failures of the save.
	protected static final Logger logger = LoggerFactory.getLogger(FormCoreController.class);

	@Resource
	private RelateFuncService relateFuncService;

	@Resource
	private ComInfoCache comInfoCache;

	@Resource
	private HrmCommonUtil hrmCommonUtil;

	@Resource
	private FdBrowserDataService fdBrowserDataService;

	@Resource
	private FormDataValidateService formDataValidateService;

	@Resource
	private FormService formService;

	// Resolves the module-specific implementation through getRealService, keyed by the module
	// string and the simple interface name; every endpoint that delegates to the service calls
	// this once per request.
	private FormCoreService getService(String module) {
		return getRealService(module, FormCoreService.class.getSimpleName(), FormCoreService.class);
	}

	@PostMapping("/getFormLayout")
	public WeaResult<Map<String, Object>> getFormLayout(@RequestBody FormParam params) {
		Long formId = params.getFormId();
		ModuleSource module = params.getModule();
		Boolean cost = params.getCost();
		// The cost flag is stored on the form context obtained for this form id before the service
		// is called.
		FormContextParam formContextParam = FormContext.getOnlyFormId(formId);
		formContextParam.setCost(cost);
		SimpleEmployee employee = this.getCurrentUser(params.getEmployeeId());
		// The answer picks between the two paths: the service-built FormViewDto for new forms, or
		// the map assembled from the form engine API for the rest.
		boolean newForm = formService.checkNewForm(formId, employee);
		if (newForm) {
			long startTime = System.currentTimeMillis();
			WeaResult<FormViewDto> result = this.getService(module.toString()).getFormLayout(params, employee);
			if (result.isStatus()) {
				// startTime now holds the elapsed milliseconds of the service call; if that call
				// took 120 ms and the service reported sourceTotalCost "80", overrideTotalCost
				// becomes "40 ms" and sourceTotalCost is rewritten as "80 ms".
				startTime = System.currentTimeMillis() - startTime;
				Map<String, String> costTime = result.getData().getCostTime();
				if (costTime != null && costTime.containsKey("sourceTotalCost")) {
					FreeFormUtil.buildCostTime(cost, "overrideTotalCost",
							(startTime - Integer.parseInt(costTime.get("sourceTotalCost"))) + " ms", costTime);
					FreeFormUtil.buildCostTime(cost, "sourceTotalCost", costTime.get("sourceTotalCost") + " ms", costTime);
				}
				result.getData().setCost(cost);
				// Only a true cost flag puts the timing map back on the view; a null or false flag
				// leaves it as the service set it.
				if (BooleanUtils.isTrue(cost)) {
					result.getData().setCostTime(costTime);
				}
				return WeaResult.success(FormViewDto.convertToMap(result.getData()));
			} else {
				return WeaResult.fail(result.getMsg(), true);
			}
		} else {
			Map<String, Object> result = new HashMap<>(16);
			Form form = this.getFormEngineApi(module).getById(formId, employee);
			if (form != null) {
				if (employee == null || employee.getId() == null || employee.getTenantKey() == null) {
					employee = new SimpleEmployee();
					employee.setId(form.getOperator().getId());
					employee.setTenantKey(form.getTenantKey());
				}
				FormLayoutVersion formLayout = this.getFormEngineApi(module).getFormLayoutByParams(params, employee);
				// The relateConfig key is added only when a layout with an id was found; otherwise
				// the response has no such key at all.
				if (formLayout != null && formLayout.getId() != null) {
					RelateConfig relateConfig = relateFuncService.getRelateConfigByLayout(formLayout.getId(), module, employee);
					if (relateConfig != null){
						// componentMap and fieldIds are cleared on the returned config before it
						// goes into the response, so those two parts are not sent to the client.
						relateConfig.setComponentMap(null);
						relateConfig.setFieldIds(null);
					}
					result.put("relateConfig", relateConfig);
				}
				result.put("form", form);
				result.put("formLayout", formLayout);
				result.put("tenantKey", form.getTenantKey());
				if (params.getEmployeeId() != null){
					result.put("employee", employee);
				}
				return WeaResult.success(result);
			} else {
				// The label id is looked up in the system language tables, and the given Chinese
				// text is passed along as the default.
				return WeaResult.fail(SystemEnv.getHtmlLabelName(181433L, "未找到对应的表单"), true);
			}
		}
	}

	@PostMapping("/getSubLayout")
	public WeaResult<Map<String, Object>> getSubLayout(@RequestBody FormParam params) {
		ModuleSource module = params.getModule();
		Long formId = params.getFormId();
		Boolean cost = params.getCost();
		FormContextParam formContextParam = FormContext.getOnlyFormId(formId);
		formContextParam.setCost(cost);
		SimpleEmployee employee = this.getCurrentUser(params.getEmployeeId());
		long startTime = System.currentTimeMillis();
		// Unlike getFormLayout, this endpoint has no new-form check and always goes through the
		// module service.
		WeaResult<FormViewDto> result = this.getService(module.toString()).getSubLayout(params, employee);
		if (result.isStatus()) {
			startTime = System.currentTimeMillis() - startTime;
			Map<String, String> costTime = result.getData().getCostTime();
			if (costTime != null && costTime.containsKey("sourceTotalCost")) {
				FreeFormUtil.buildCostTime(cost, "overrideTotalCost",
						(startTime - Integer.parseInt(costTime.get("sourceTotalCost"))) + " ms", costTime);
				FreeFormUtil.buildCostTime(cost, "sourceTotalCost", costTime.get("sourceTotalCost") + " ms", costTime);
			}
			result.getData().setCost(cost);
			if (BooleanUtils.isTrue(cost)) {
				result.getData().setCostTime(costTime);
			}
			return WeaResult.success(FormViewDto.convertToMap(result.getData()));
		} else {
			return WeaResult.fail(result.getMsg(), true);
		}
	}

	@PostMapping("/getSubFormDataByPage")
	public WeaResult<Page> getSubFormDataByPage(@RequestBody FormDataPageSearchParam params) {
		SimpleEmployee employee = this.getCurrentUser(params.getEmployeeId());
		ModuleSource module = params.getModule();
		// Paging, filtering and the Page result come entirely from the module service.
		return this.getService(module.toString()).getSubFormDataByPage(params, employee);
	}


	@PostMapping("/getFormDataAndLayout")
	public WeaResult<Map<String, Object>> getFormDataAndLayout(@RequestBody FormParam params) {
		SimpleEmployee employee = this.getCurrentUser(params.getEmployeeId());
		ModuleSource module = params.getModule();
		Boolean cost = params.getCost();
		// Here the whole params object is checked, not just a form id, because the request may
		// identify the data rather than the form.
		boolean newForm = formService.checkNewForm(params, employee);
		if (newForm) {
			long startTime = System.currentTimeMillis();
			WeaResult<FormViewDto> result = this.getService(module.toString()).getFormDataAndLayout(params, employee);
			if (result.isStatus()) {
				startTime = System.currentTimeMillis() - startTime;
				Map<String, String> costTime = result.getData().getCostTime();
				if (costTime != null && costTime.containsKey("sourceTotalCost")) {
					FreeFormUtil.buildCostTime(cost, "overrideTotalCost",
							(startTime - Integer.parseInt(costTime.get("sourceTotalCost"))) + " ms", costTime);
					FreeFormUtil.buildCostTime(cost, "sourceTotalCost", costTime.get("sourceTotalCost") + " ms", costTime);
				}
				result.getData().setCost(cost);
				if (BooleanUtils.isTrue(cost)) {
					result.getData().setCostTime(costTime);
				}
				return WeaResult.success(FormViewDto.convertToMap(result.getData()));
			} else {
				return WeaResult.fail(result.getMsg(), true);
			}
		} else {
			Map<String, Object> result = new HashMap<>(16);
			// Legacy path: the data is loaded first and the form is then resolved from the data's
			// own form reference.
			FormData formData = this.getFormEngineApi(module).getFormDataByParams(params, employee);
			if (formData != null) {
				Form form = this.getFormEngineApi(module).getById(formData.getForm().getId(), employee);
				if (employee == null || employee.getId() == null || employee.getTenantKey() == null) {
					employee = new SimpleEmployee();
					employee.setId(form.getOperator().getId());
					employee.setTenantKey(form.getTenantKey());
				}
				// The form id in params is overwritten with the id of the form that owns the data,
				// so the layout lookup below uses that form.
				params.setFormId(form.getId());
				// The timestamp is the update time in epoch milliseconds as a string, for example
				// an update time 1500 ms after the epoch gives "1500"; it is null when the data
				// has no update time.
				formData.setUpdateTimeStamp(formData.getUpdateTime() == null ? null : formData.getUpdateTime().getTime() + "");

				FormLayoutVersion formLayout = this.getFormEngineApi(module).getFormLayoutByParams(params, employee);
				if (formLayout != null && formLayout.getId() != null) {

					// This path takes the relation config from the form engine API, while
					// getFormLayout takes it from relateFuncService; both clear the same two parts
					// before returning.
					RelateConfig relateConfig = getFormEngineApi(module).getRelateConfig(formLayout.getId(), employee);
					if (relateConfig != null){
						relateConfig.setComponentMap(null);
						relateConfig.setFieldIds(null);
					}
					result.put("relateConfig", relateConfig);
				}
				//单行明细数据特殊化结构
				if (params.getNeedSimpleData() != null && params.getNeedSimpleData()) {
					// The single-row detail restructuring runs only when needSimpleData is
					// explicitly true.
					FormDataUtils.formDataToNewFormData(formData);
				}
				result.put("form", form);
				result.put("formLayout", formLayout);
				result.put("formData", formData);
				result.put("tenantKey", form.getTenantKey());
				if (params.getEmployeeId() != null){
					result.put("employee", employee);
				}
				return WeaResult.success(result);
			} else {
				return WeaResult.fail(SystemEnv.getHtmlLabelName(181437L, "未找到对应的表单数据"), true);
			}
		}
	}

	@PostMapping("/getOtherLayoutAndData")
	public WeaResult<Map<String, Object>> getOtherLayoutAndData(@RequestBody FormParam params) {
		ModuleSource module = params.getModule();
		SimpleEmployee employee = this.getCurrentUser(params.getEmployeeId());
		// No timing is collected here; a successful view is converted to a map and a failure keeps
		// only the service's message.
		WeaResult<FormViewDto> result = this.getService(module.toString()).getOtherLayoutAndData(params, employee);
		if (result.isStatus()) {
			return WeaResult.success(FormViewDto.convertToMap(result.getData()));
		} else {
			return WeaResult.fail(result.getMsg(), true);
		}
	}

	@PostMapping("/saveFormData")
	public WeaResult<Object> saveFormData(@RequestBody FormDataParam params) {

		SimpleEmployee employee = this.getCurrentUser(params.getEmployeeId());
		ModuleSource module = params.getModule();
		Boolean cost = params.getCost();
		FormData formData = params.getFormData();
		// The client's remote address and the request module are stamped onto the data before
		// validation and saving see it.
		formData.setIp(request.getRemoteAddr());
		formData.setModule(module);
		long validationStartTime = System.currentTimeMillis();
		try {

			// The detail version check runs first; an ERROR code returns at once with the check's
			// message and data, while an exception thrown by the check is only logged and the save
			// goes ahead.
			WeaResult<ValidationResult> validationResultWeaResult = formDataValidateService.checkDataDetailVersions(formData, employee);
			if (WeaResultCodeEnum.ERROR.getCode() == validationResultWeaResult.getCode()) {
				return WeaResult.fail(WeaResultCodeEnum.ERROR.getCode(), validationResultWeaResult.getMsg(), validationResultWeaResult.getData(), true);
			}
		} catch (Exception e) {
			logger.error("校验数据是否被更改过异常{}", e.getMessage(), e);
		}
		// The check's duration is kept apart from the save timing and is added to the cost map as
		// "(N)ms" under its own key.
		long validationEndTime = System.currentTimeMillis();
		long startTime = System.currentTimeMillis();
		WeaResult<FormData> result = this.getService(module.toString()).saveFormData(params, employee);
		if (result.isStatus()) {
			startTime = System.currentTimeMillis() - startTime;
			Map<String, String> costTime = result.getData().getCostTime();
			if (costTime != null && costTime.containsKey("sourceTotalCost")) {
				FreeFormUtil.buildCostTime(cost, "overrideTotalCost",
						(startTime - Integer.parseInt(costTime.get("sourceTotalCost"))) + " ms", costTime);
				FreeFormUtil.buildCostTime(cost, "sourceTotalCost", costTime.get("sourceTotalCost") + " ms", costTime);
				FreeFormUtil.buildCostTime(cost, "[controller] [checkDataDetailVersions] cost ",
						String.format("(%s)ms", validationEndTime - validationStartTime), costTime);
				// Unlike the layout endpoints, the timing map is put back only inside the
				// sourceTotalCost branch.
				if (BooleanUtils.isTrue(cost)) {
					result.getData().setCostTime(costTime);
				}
			}
			// The saved data is reduced with convertToSimple before it is returned.
			return WeaResult.success(SimpleFormData.convertToSimple(result.getData()));
		} else {
			return WeaResult.fail(result.getMsg(), true);
		}

	}

	@PostMapping("/saveFieldData")
	public WeaResult<Object> saveFieldData(@RequestBody FormDataParam params) {
		SimpleEmployee employee = this.getCurrentUser(params.getEmployeeId());
		FormData formData = params.getFormData();
		ModuleSource module = params.getModule();
		Boolean cost = params.getCost();
		// A field-level save needs existing data; a missing form data or missing id fails before
		// the service is reached.
		if (formData == null || formData.getId() == null) {
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181438L, "表单数据id不能为空"), true);
		} else {
			long startTime = System.currentTimeMillis();
			WeaResult<FormData> result = this.getService(module.toString()).saveFieldData(params, employee);
			if (result.isStatus()) {
				startTime = System.currentTimeMillis() - startTime;
				Map<String, String> costTime = result.getData().getCostTime();
				if (costTime != null && costTime.containsKey("sourceTotalCost")) {
					FreeFormUtil.buildCostTime(cost, "overrideTotalCost",
							(startTime - Integer.parseInt(costTime.get("sourceTotalCost"))) + " ms", costTime);
					FreeFormUtil.buildCostTime(cost, "sourceTotalCost", costTime.get("sourceTotalCost") + " ms", costTime);
					if (BooleanUtils.isTrue(cost)) {
						result.getData().setCostTime(costTime);
					}
				}
				return WeaResult.success(SimpleFormData.convertToSimple(result.getData()));
			} else {
				return WeaResult.fail(result.getMsg(), true);
			}
		}
	}

	@PostMapping("/execute")
	public WeaResult<List<FormDataDetail>> execute(@RequestBody ExecuteParam executeParam) {
		ModuleSource module = executeParam.getModule();
		FormData formData = executeParam.getFormData();
		// Both the module and the form data are required, since the module is stamped on the data
		// and chooses the service.
		if (module == null || formData == null) {
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181441L, "表单数据不能为空"), true);
		} else {
			formData.setModule(module);
			SimpleEmployee employee = this.getCurrentUser(executeParam.getEmployeeId());
			// Without a resolvable caller, the employee is built from the form operator and tenant
			// through formService, as the save paths do.
			if (employee == null) {
				Form form = formService.getById(formData.getForm().getId(), null);
				employee = new SimpleEmployee(form.getOperator().getId());
				employee.setTenantKey(form.getTenantKey());
			}

			return this.getService(module.toString()).execute(executeParam, employee);
		}
	}

	@PostMapping("/checkUnique")
	public WeaResult<UniqueDataDto> checkUnique(@RequestBody FormCompParam formCompParam) {
		ModuleSource moduleSource = formCompParam.getModule();
		FormDataDetail dataDetail = formCompParam.getDataDetail();
		// The request is rejected as BAD_REQUEST unless it carries a detail with a form field and
		// non-empty content.
		if (dataDetail == null || dataDetail.getFormField() == null || StringUtils.isEmpty(dataDetail.getContent())) {
			return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), WeaResultCodeEnum.BAD_REQUEST.getMsg(), true);
		} else {
			// The caller comes from getCurrentUser() with no argument, so an employee id in the
			// parameter plays no part here.
			return this.getService(moduleSource.toString()).checkUnique(formCompParam, this.getCurrentUser());
		}
	}

	// Mapped with RequestMapping and no method, so any HTTP method reaches it; the module arrives
	// as a plain string.
	@RequestMapping("/validateData")
	public WeaResult<ValidationResult> validateData(@RequestBody ValidateDataParam validateDataParam) {
		String moduleSource = validateDataParam.getModule();
		return this.getService(moduleSource).validateData(validateDataParam, this.getCurrentUser());
	}

	/**
	 *  联动配置保存  -  联动查询+表单数据保存
	 * @param params  保存参数
	 */
	@PostMapping("/executeAndSaveFieldData")
	public WeaResult<FormData> executeAndSaveFieldData(@RequestBody FormDataParam params){
		// These indexes are passed on to the function linkage as its dataIndex argument.
		List<Long> dataIndex = params.getDataIndexs();
		FormData formData = params.getFormData();
		ModuleSource module = params.getModule();
		// The employee may be null here; a replacement is built only inside the linkage branch,
		// and the save otherwise receives it as is.
		SimpleEmployee employee = this.getCurrentUser();
		if (formData == null || formData.getId() == null){
			return WeaResult.fail(SystemEnv.getHtmlLabelName(181438L, "表单数据id不能为空"), true);
		} else {
			//保存所有修改的数据
			List<FormDataDetail> updateFormDataDetails = new ArrayList<>(formData.getDataDetails());
			//联动查询
			Long formLayoutId = formData.getFormLayout().getId();
			// 获取联动配置
			RelateConfig relateConfig = this.getFormEngineApi(module).getRelateConfig(formLayoutId, employee);
			// A null config or a null or empty function list skips linkage entirely, and the
			// submitted details are saved unchanged.
			List<RelateFunc> relateFuncs = relateConfig == null ? null : relateConfig.getRelateFuncs();
			// Each function's fieldId is trimmed and parsed as a long, so " 12 " becomes 12; these
			// are the fields the linkage computes.
			if (CollectionUtils.isNotEmpty(relateFuncs)){
				// 获取联动配置中的被触发字段（函数联动）
				List<Long> funcIds = relateFuncs.stream().map(relateFunc ->
						Long.parseLong(relateFunc.getFieldId().trim())).collect(Collectors.toList());
				//获取联动字段id集合（数值联动）
				Set<String> relateIds = relateConfig.getRelateIds();
				//判断获取到表单数据修改的字段中是否有联动字段
				if (checkExecute(formData, relateIds)){
					// formId is null when the data has no form reference, and the stored details
					// are then fetched with a null form id.
					Long formId = formData.getForm()!=null ? formData.getForm().getId() : null;
					//查询所有表单字段数据
					List<FormDataDetail> oldFormDataDetails = this.getFormEngineApi(module).getDataDetailsByFormData(formId, formData.getId(), employee);
					// This is the same list held by formData, so addAll appends the stored details
					// after the submitted ones; distinct keeps the first of any entries
					// FormDataDetail.equals treats as equal, so submitted values win over stored
					// ones.
					List<FormDataDetail> formDataDetails = formData.getDataDetails();
					formDataDetails.addAll(oldFormDataDetails);
					//过滤重复项
					List<FormDataDetail> allDataDetails = formDataDetails.stream().distinct().collect(Collectors.toList());
					formData.setDataDetails(allDataDetails);
					// The employee fallback sits here because the linkage and browser-data calls
					// below need a non-null employee.
					if (employee==null){
						formData.setModule(module);
						Form form = this.getFormEngineApi(module).getById(formData.getForm().getId(), null);
						employee = new SimpleEmployee(form.getOperator().getId());
						employee.setTenantKey(form.getTenantKey());
					}
					//函数联动
					List<FormDataDetail> dataDetails = relateFuncService.getRelateDetails(formData, funcIds, dataIndex, true, false, employee);
					//获取浏览按钮额数据
					fdBrowserDataService.buildBrowserDataToDetail(new FdBrowserDto.Builder()
							.formId(formData.getForm().getId()).build(), dataDetails, employee);
					// The linkage results come first and the submitted details after them, so
					// after distinct a computed value wins over an equal submitted entry.
					dataDetails.addAll(updateFormDataDetails);
					//字段去重
					List<FormDataDetail> newDataDetails = dataDetails.stream().distinct().collect(Collectors.toList());
					// params holds the same formData object, so this replaces the merged list with
					// linkage results plus submitted details, and that is what the save below
					// writes.
					params.getFormData().setDataDetails(newDataDetails);
				}
			}
			try {
				// A FormException is reported with its message, or a default validation-failed
				// label when the message is null; any other runtime exception is logged and its
				// message returned.
				formData = this.getFormEngineApi(module).saveFieldData(params, employee);
				return WeaResult.success(formData);
			} catch (FormException e) {
				return WeaResult.fail(e.getMessage() != null ? e.getMessage() : SystemEnv.getHtmlLabelName(181439L, "表单数据校验失败"), true);
			} catch (RuntimeException e){
				logger.error("异常{}",e.getMessage(),e);
				return WeaResult.fail(e.getMessage(),true);
			}
		}
	}

	/**
	 * 判断表单数据修改的字段中是否有联动字段
	 * @return  true -需要联动查询
	 */
	private boolean checkExecute(FormData formData, Set<String> relateIds) {
		// Collects the field id of each submitted detail, parses the relation ids after trimming
		// and reports true when the two lists share a value; details for fields 5 and 9 against
		// relation ids {"9"} give true, against {"7"} false.
		List<Long> fieldIds = FormUtils.listObjToList(formData.getDataDetails(), Long.class, detail -> detail.getFormField().getId());
		List<Long> relateIdList = relateIds.stream().map(relateId -> Long.parseLong(relateId.trim())).collect(Collectors.toList());
		boolean disjoint = Collections.disjoint(fieldIds, relateIdList);
		return !disjoint;
	}

	/**
	 * 判断是否是新版本表单
	 */
	@PostMapping("/checkNewForm")
	public WeaResult<Map<String, Object>> checkNewForm(@RequestBody FormParam params) {
		ModuleSource module = params.getModule();
		SimpleEmployee employee = this.getCurrentUser(module.name());
		try {
			// The result map carries the single newForm key; a FormException becomes a failure
			// that carries its message.
			boolean newForm = formService.checkNewForm(params, employee);
			Map<String, Object> result = new HashMap<>(16);
			result.put("newForm", newForm);
			return WeaResult.success(result);
		} catch (FormException e) {
			return WeaResult.fail(e.getMessage(), true);
		}
	}

	@PostMapping("/get/currentUser/superior")
	public WeaResult<Map<String, Object>> getCurrentUserSuperior() {
		SimpleEmployee employee = getCurrentUser();
		Map<String, Object> map = new HashMap<>(16);
		// The superior is read from the cached HR record of the caller's employee id; with no
		// record or no superior the response is an empty map.
		HrmEmployeeComInfo info = comInfoCache.getCacheById(HrmEmployeeComInfo.class, employee.getEmployeeId());
		if (info != null) {
			Long superior = info.getSuperior();
			if (superior != null) {
				SimpleEmployee simpleEmployee = hrmCommonUtil.getSimpleEmployee(superior);

				// The superior's id is sent as a string, with the username and avatar taken from
				// the same simple employee.
				map.put("id", simpleEmployee.getId().toString());
				map.put("username", simpleEmployee.getUsername());
				map.put("avatar", simpleEmployee.getAvatar());
			}
		}
		return WeaResult.success(map);
	}

	/**
	 * 获取表单数据多语言
	 */
	@PostMapping("/getFormDataMultiLangSet")
	public WeaResult<FormDataMultiLangSetDto> getFormDataMultiLangSet(@RequestBody FormDataMultiLangSet formDataMultiLangSet){
		String module = formDataMultiLangSet.getModule();
		// A missing or empty module fails early, since getService needs it to pick the
		// implementation.
		if ( StringUtils.isEmpty(module)){
			return WeaResult.fail(SystemEnv.getHtmlLabelName(293284L, "模块标识为空"), true);
		}
		return this.getService(module).getFormDataMultiLangSet(formDataMultiLangSet, this.getCurrentUser());
	}

	/**
	 * 保存表单数据多语言
	 */
	@PostMapping("/saveFormDataMultiLangSet")
	public WeaResult<FormDataMultiLangSetDto> saveFormDataMultiLangSet(@RequestBody FormDataMultiLangSetDto formDataMultiLangSetDto){
		String module = formDataMultiLangSetDto.getModule();
		// Same early check as the read endpoint; the save and its result come from the module
		// service.
		if (StringUtils.isEmpty(module)){
			return WeaResult.fail(SystemEnv.getHtmlLabelName(293284L, "模块标识为空"), true);
		}
		return this.getService(module).saveFormDataMultiLangSet(formDataMultiLangSetDto, this.getCurrentUser());
	}
}
