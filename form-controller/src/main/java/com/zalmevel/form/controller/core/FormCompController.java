/*
 * Exposes HTTP endpoints behind form components: option data templates, QR code positioning,
 * uniqueness checks, option selection counts, field layouts and configuration, mobile interaction
 * data and storage settings. Most handlers check the request for required ids, resolve the acting
 * employee and pass the work to a service. The answer comes back wrapped in WeaResult or in a
 * plain map. Module-specific work goes through getService or getRealService, which pick an
 * implementation by the module name in the request; option templates, layouts and virtual
 * companies use injected services directly. When no user is logged in, getSimpleEmployee builds an
 * employee that carries only the tenant of the field being queried.
 */
package com.zalmevel.form.controller.core;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.base.enumeration.result.WeaResultCodeEnum;
import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.common.form.browser.service.option.FormOptionDataService;
import com.zalmevel.common.form.core.FormCompService;
import com.zalmevel.common.form.core.dto.UniqueDataDto;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.field.MobileInteractService;
import com.zalmevel.common.form.datasource.FormdataTemplate;
import com.zalmevel.common.form.datasource.FormdataTemplateDetails;
import com.zalmevel.common.form.dto.datasource.FormDataTemplateDetailDto;
import com.zalmevel.common.form.dto.datasource.FormDataTemplateDto;
import com.zalmevel.common.form.dto.layout.component.FormFieldRelateLayoutDto;
import com.zalmevel.common.form.layout.FieldLayout;
import com.zalmevel.common.form.layout.FieldLayoutService;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.layout.field.FormFieldRelateLayoutService;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.param.FormCompParam;
import com.zalmevel.common.form.param.FormDataTemplateParam;
import com.zalmevel.common.form.param.field.FormFieldParam;
import com.zalmevel.common.form.param.layout.multiple.FormLayoutMultipleQueryParam;
import com.zalmevel.common.form.util.FreeFormUtil;
import com.zalmevel.common.hrm.service.virtual.HrmCommonCompanyVirtualPlusService;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.core.mvc.ActionMessage;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.i18n.service.I18nService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * The same handlers answer under five path prefixes, and no handler here binds the {module} or
 * {type} segment, so the module a handler uses comes from the request body or a query parameter
 * instead.
 */
@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({"/api/{module}/form/comp",
        "/papi/{module}/form/comp",
        "/api/{module}/{type}/form/comp",
        "/api/form/comp/test",
        "/papi/{module}/{type}/form/comp"})
public class FormCompController extends FormBaseController {

    protected static final Logger logger = LoggerFactory.getLogger(FormCompController.class);

    // Supplies the caller's language type, which createQrCode embeds in the QR code text.
    @Resource
    protected I18nService i18n;

    // Read only by getQrCodeStatus, under the key "freeformqr" followed by the QR code id.
    @Resource
    private MemcacheClient<String> memcacheClient;

    // Lists virtual companies for the caller's tenant in viewVirtualList.
    @Resource
    private HrmCommonCompanyVirtualPlusService hrmCommonCompanyVirtualPlusService;

    // Loads layout versions and builds their per-field configuration map for getFieldConfig.
    @Resource
    private FormLayoutVersionService formLayoutVersionService;

    // Loads a field's layout by field id for getFieldLayout.
    @Resource
    private FieldLayoutService fieldLayoutService;

    // Backs the option data template endpoints, which build a FormdataTemplate or detail DTO from
    // path and body values and hand it over here.
    @Resource
    private FormOptionDataService formOptionDataService;

    // Supplies the field-related layouts that getFieldRelateLayouts unwraps.
    @Resource
    private FormFieldRelateLayoutService formFieldRelateLayoutService;

    // Loads the template with the given id, limited to the detail ids posted in the body; only the
    // id is set on the probe template handed to the service.
    @Deprecated
    @PostMapping("/getTemplateByDefaultIdsAndId/{templateId}")
    @ResponseBody
    public WeaResult<FormdataTemplate> getTemplateByDefaultIdsAndId(@RequestBody List<Long> detailDefaultId,@PathVariable Long templateId) {
        if(templateId == null) {
            return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), WeaResultCodeEnum.BAD_REQUEST.getMsg(),true);
        }
        FormdataTemplate formdataTemplate = new FormdataTemplate();
        formdataTemplate.setId(templateId);
        FormdataTemplate formDataTemplate = formOptionDataService.queryDetailsByIds(formdataTemplate,detailDefaultId);
        return WeaResult.success(formDataTemplate);
    }

    // Groups template details by parent id for the posted parent ids, read with the session user's
    // identity, and returns the service's map unchanged.
    @PostMapping("/getDataDetailListMap/{templateId}")
    @Deprecated
    public WeaResult<Map<Long, List<FormdataTemplateDetails>>> getDataDetailListMap(@RequestBody List<Long> parentList, @PathVariable Long templateId) {
        if(templateId == null) {
            return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), WeaResultCodeEnum.BAD_REQUEST.getMsg(),true);
        }
        Map<Long, List<FormdataTemplateDetails>> dataDetailMap = formOptionDataService.listDataDetailMapByParentIds(parentList,templateId,getCurrentUser());
        return WeaResult.success(dataDetailMap);
    }

    // Creates a new QR code id and the relative link a scanner opens; nothing is written to the
    // cache here.
    @GetMapping("/createQrCode")
    @ResponseBody
    public WeaResult<Map<String, Object>> createQrCode() {
        try {
            Map<String, Object> result = new HashMap<>(4);
            String langType = i18n.getLanType();
            Long qrCodeId = IdGenerator.generate();
            String host = "/formapp";
            // Example: with id 123 and language type L the text is
            // /formapp/remote/position/positionaddr?qrCodeId=123&langType=L&host=%2Fformapp,
            // because URL-encoding turns the slash of the host into %2F, while langType is
            // appended without encoding.
            String qrCodeText = host + "/remote/position/positionaddr?qrCodeId=" + qrCodeId + "&langType=" + langType + "&host=" + URLEncoder.encode(host + "", "UTF-8");
            result.put("qrCodeId", FreeFormUtil.long4String(qrCodeId));
            result.put("qrCodeText", qrCodeText);
            return WeaResult.success(result);
        } catch (UnsupportedEncodingException e) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(181442L, "设置编码异常"), true);
        }
    }
    // Returns whatever the cache holds under "freeformqr" plus the id; a cache miss is not treated
    // as an error, the value is passed back as is.
    @GetMapping("/getQrCodeStatus/{qrCodeId}")
    @ResponseBody
    public WeaResult<String> getQrCodeStatus(@PathVariable Long qrCodeId) {
        if (qrCodeId != null) {
            String qrCodeText = memcacheClient.get("freeformqr" + qrCodeId);
            return WeaResult.success(qrCodeText);
        }
        return WeaResult.fail(SystemEnv.getHtmlLabelName(181443L, "二维码id不能为空"), true);
    }

    // Passes the employeeId from the body to getCurrentUser, then lets the module's
    // FormCompService build the file widget data with that employee.
    @PostMapping("/getFileWidgetData")
    public WeaResult<FormData> getFileWidgetData(@RequestBody FormCompParam formCompParam){
        SimpleEmployee employee = getCurrentUser(formCompParam.getEmployeeId());
        ModuleSource moduleSource = formCompParam.getModule();
        return getService(moduleSource.toString()).getFileWidgetData(formCompParam,employee);
    }

    /**
     * 校验字段填写的内容是否唯一
     */
    @PostMapping("/checkUnique")
    @Deprecated
    public WeaResult<UniqueDataDto> checkUnique(@RequestBody FormCompParam formCompParam){
        ModuleSource moduleSource = formCompParam.getModule();
        FormDataDetail dataDetail = formCompParam.getDataDetail();
        // A request without a detail, its field or non-empty content is rejected before any lookup
        // or employee resolution.
        if (dataDetail == null || dataDetail.getFormField() == null || StringUtils.isEmpty(dataDetail.getContent())) {
            return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), WeaResultCodeEnum.BAD_REQUEST.getMsg(), true);
        }
        SimpleEmployee employee = getSimpleEmployee(dataDetail.getFormField().getId(), moduleSource);
        UniqueDataDto uniqueDataDto = new UniqueDataDto();
        // Fetches stored details matching the posted one; their form data ids are then checked
        // together, and only a positive check marks the value as taken.
        List<FormDataDetail> dataDetails = getFormEngineApi(moduleSource).getByDataDetail(dataDetail, employee);
        if(CollectionUtils.isNotEmpty(dataDetails)) {
            List<Long> formDataIds = dataDetails.stream().map(formDataDetail -> formDataDetail.getFormData().getId()).collect(Collectors.toList());
            boolean repeat = getFormEngineApi(moduleSource).checkUnique(formDataIds,employee);
            if (repeat ) {
                uniqueDataDto.setUnique(false);
                // On conflict the operator of the first matching detail is set on the DTO, which
                // is returned alongside the CONFLICT code.
                uniqueDataDto.setOperator(dataDetails.get(0).getOperator());
                return WeaResult.fail(WeaResultCodeEnum.CONFLICT.getCode(), WeaResultCodeEnum.CONFLICT.getMsg(), uniqueDataDto, true);
            }
        }
        // No matches, or a negative check, returns the DTO without setting unique or operator.
        return WeaResult.success(uniqueDataDto);
    }

    /**
     * 已选择同一个选项的数据
     */
    @PostMapping("/getSelectedTimesByOptionIdAndFieldIds/{optionId}")
    public WeaResult<Integer> getSelectedTimesByOptionIdAndFieldIds(@RequestBody FormCompParam formCompParam, @PathVariable Long optionId) {
        ModuleSource moduleSource = formCompParam.getModule();
        List<Long> fieldIds = formCompParam.getFieldIds();
        // The optionId path value is required along with at least one field id; the first field id
        // is the one used to find the tenant when no user is logged in.
        if(optionId == null || CollectionUtils.isEmpty(fieldIds)) {
            return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), WeaResultCodeEnum.BAD_REQUEST.getMsg(), true);
        }
        SimpleEmployee employee = getSimpleEmployee(fieldIds.get(0), moduleSource);
        // The path optionId overwrites any optionId in the body, converted to a string, so 57
        // becomes "57" before the service sees it.
        formCompParam.setOptionId(optionId + "");
        return getService(moduleSource.toString()).getSelectedTimesByOptionIdAndFieldIds(formCompParam, employee);
    }

    /**
     * 获取已选择的不同的选项的数量
     */
    @PostMapping("/getSelectedTimesByFieldIds")
    public WeaResult<List<Map<String, Object>>> getSelectedTimesByFieldIds(@RequestBody FormCompParam formCompParam) {
        ModuleSource moduleSource = formCompParam.getModule();
        List<Long> fieldIds = formCompParam.getFieldIds();
        // Needs at least one field id; the first one supplies the tenant when there is no session
        // user.
        if(CollectionUtils.isEmpty(fieldIds)) {
            return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), WeaResultCodeEnum.BAD_REQUEST.getMsg(), true);
        }
        SimpleEmployee employee = getSimpleEmployee(fieldIds.get(0), moduleSource);
        return getService(moduleSource.toString()).getSelectedTimesByFieldIds(formCompParam, employee);
    }

    /**
     * 获取已选择的不同的人员非组织字段的选项数量
     */
    @PostMapping("/getSelectedEmployeesByFieldIds")
    public WeaResult<List<Map<String, Object>>> getSelectedEmployeesByFieldIds(@RequestBody FormCompParam formCompParam) {
        ModuleSource moduleSource = formCompParam.getModule();
        List<Long> fieldIds = formCompParam.getFieldIds();
        // Same precondition as getSelectedTimesByFieldIds: at least one field id, the first of
        // which supplies the tenant without a session user.
        if(CollectionUtils.isEmpty(fieldIds)) {
            return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), WeaResultCodeEnum.BAD_REQUEST.getMsg(), true);
        }
        SimpleEmployee employee = getSimpleEmployee(fieldIds.get(0), moduleSource);
        return getService(moduleSource.toString()).getSelectedEmployeesByFieldIds(formCompParam, employee);
    }

    /**
     * 已选择同一个选项
     */
    @PostMapping("/getSelectedTimesByOptionId")
    public WeaResult<Integer> getSelectedTimesByOptionId(@RequestBody FormCompParam formCompParam) {
        Long fieldId = formCompParam.getFieldId();
        ModuleSource module = formCompParam.getModule();
        String optionId = formCompParam.getOptionId();
        // Only optionId is checked here; fieldId is passed on to getSimpleEmployee as received.
        if(optionId == null) {
            return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), WeaResultCodeEnum.BAD_REQUEST.getMsg(), true);
        }
        SimpleEmployee employee = getSimpleEmployee(fieldId, module);
        return getService(module.toString()).getSelectedTimesByOptionId(formCompParam, employee);
    }

    /**
     * 获取历史填写的内容
     */
    @PostMapping("/getSelectedTimesByFieldId")
    public WeaResult<List<Map<String, Object>>> getSelectedTimesByFieldId(@RequestBody FormCompParam formCompParam) {
        Long fieldId = formCompParam.getFieldId();
        ModuleSource module = formCompParam.getModule();
        // fieldId is required; without a session user it supplies the tenant through
        // getSimpleEmployee.
        if(fieldId == null) {
            return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), WeaResultCodeEnum.BAD_REQUEST.getMsg(), true);
        }
        SimpleEmployee employee = getSimpleEmployee(fieldId, module);
        return getService(module.toString()).getSelectedTimesByFieldId(formCompParam, employee);
    }

    /**
     * 根据层级类型查询选项数据模板
     */
    @PostMapping("/queryDataListByLevelType")
    @Deprecated
    public Map<String, Object> queryDataListByLayout(@RequestBody FormDataTemplateParam param) {
        // Only the level type from the parameter is copied into the query template;
        // needMultiLanguage=true goes as a custom flag, and the list comes back under
        // formdataTemplatesList in a plain map rather than a WeaResult.
        FormdataTemplate dataTemplate = new FormdataTemplate();
        dataTemplate.setLevelType(param.getLevelType());
        Map<String,Object> customParam = new HashMap<>(16);
        customParam.put("needMultiLanguage",true);
        List<FormdataTemplate> formdataTemplatesList = formOptionDataService.queryDataListByLevelType(dataTemplate, getCurrentUser(),customParam);
        Map<String, Object> result = new HashMap<String, Object>(16);
        result.put("formdataTemplatesList", formdataTemplatesList);
        return result;
    }
    /**
     * 根据dataTemplateId获取 模板详情
     */
    @PostMapping("/queryDataSourcesByTemplateId/{templateId}")
    @Deprecated
    public Map<String, Object> queryDataSourcesByTemplate(@PathVariable Long templateId,@RequestBody FormDataTemplateParam param) {
        Map<String, Object> result = new HashMap<String, Object>(16);
        // Errors here are reported inside the map as an ActionMessage with code 101 under
        // actionMsg, not through WeaResult.
        if(templateId == null){
            ActionMessage actionMsg = new ActionMessage(101);
            actionMsg.setMessage(SystemEnv.getHtmlLabelName(16090L, "参数错误") + "！");
            result.put("actionMsg", actionMsg);
            return result;
        }
        SimpleEmployee employee = getCurrentUser();

        FormdataTemplate formdataTemplate = new FormdataTemplate();
        formdataTemplate.setId(templateId);
        // The caller's isDelete choice goes into the query template alongside the id.
        formdataTemplate.setIsDelete(param.getIsDelete());
        Map<String,Object> customParam = new HashMap<>(16);
        customParam.put("needMultiLanguage",true);
        FormDataTemplateDto formDataTemplate = formOptionDataService.queryDataSourcesByTemplateId(formdataTemplate, employee, customParam);
        result.put("formDataTemplate", formDataTemplate);
        return result;
    }

    @PostMapping("/queryDataDetailsByDetails/{templateId}")
    @Deprecated
    public Map<String, Object> queryDateDetailsByDetails(@PathVariable Long templateId,@RequestBody FormDataTemplateParam param) {
        SimpleEmployee employee = getCurrentUser();
        // Builds the query DTO from the path template id plus parent id, level, detail id and name
        // from the body; the body's detailDefaultId list goes as a separate argument.
        FormDataTemplateDetailDto detail = new FormDataTemplateDetailDto();
        detail.setParentId(param.getParentId());
        detail.setTemplateId(templateId);
        detail.setDetailsLevel(param.getDetailsLevel());
        detail.setId(param.getTemplateDetailsId());
        detail.setName(param.getDetailName());
        Map<String,Object> customParam = new HashMap<>(16);
        customParam.put("needMultiLanguage",true);
        List<FormDataTemplateDetailDto> templateDetailsList = formOptionDataService.queryDataDetailsDtoByDetails(detail, param.getDetailDefaultId(), employee, customParam);
        Map<String, Object> result = new HashMap<String, Object>(16);
        result.put("templateDetailsList", templateDetailsList);
        return result;
    }

    /**
     * 模板详情获取
     */
    @PostMapping("/getTemplateByDefaultIdsAndTemplateId/{templateId}")
    @Deprecated
    public WeaResult<FormDataTemplateDto> getTemplateByDefaultIdsAndTemplateId(@RequestBody List<String> detailDefaultId,@PathVariable Long templateId) {
        if(templateId == null) {
            return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), WeaResultCodeEnum.BAD_REQUEST.getMsg(),true);
        }
        FormdataTemplate formdataTemplate = new FormdataTemplate();
        formdataTemplate.setId(templateId);
        SimpleEmployee employee = getCurrentUser();
        Map<String,Object> customParam = new HashMap<>(16);
        // Unlike the sibling template endpoints that pass true, both the custom flag and the
        // boolean argument are false here.
        customParam.put("needMultiLanguage",false);
        //不进行多语言
        FormDataTemplateDto formDataTemplate = formOptionDataService.queryDetailsByIdsAndValueKeys(templateId,false, detailDefaultId,employee,customParam);
        return WeaResult.success(formDataTemplate);
    }

    @PostMapping("/getDataDetailListMapByParentIds/{templateId}")
    @Deprecated
    public WeaResult<Map<String, List<FormDataTemplateDetailDto>>> getDataDetailListMapByParentIds(@RequestBody List<String> parentList, @PathVariable Long templateId) {
        if(templateId == null) {
            return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), WeaResultCodeEnum.BAD_REQUEST.getMsg(),true);
        }
        Map<String,Object> customParam = new HashMap<>(16);
        customParam.put("needMultiLanguage",true);
        // Works like getDataDetailListMap but takes string parent ids, returns DTOs keyed by
        // string, and asks for multi-language handling.
        Map<String, List<FormDataTemplateDetailDto>> dataDetailMap = formOptionDataService.listDataDetailMapByTemplateAndParentIds(parentList,templateId,getCurrentUser(),customParam);
        return WeaResult.success(dataDetailMap);
    }


    @PostMapping("/viewVirtualList")
    public WeaResult<List<Map<String, String>>> viewVirtualList() {
        SimpleEmployee employee = getCurrentUser();
        // Uses only the tenant key of the session user to list that tenant's virtual companies.
        List<Map<String, String>> virtualList = hrmCommonCompanyVirtualPlusService.viewVirtualList(employee.getTenantKey(),false);
        return WeaResult.success(virtualList);
    }


    /**
     * 获取表单字段配置信息
     */
    @PostMapping("/getFieldConfig")
    public WeaResult<JSONObject> getFieldConfig(@RequestBody FormFieldParam param){
        // layoutId and fieldId are checked separately so each gets its own failure label.
        Long layoutId = param.getLayoutId();
        if(layoutId == null){
            return WeaResult.fail(SystemEnv.getHtmlLabelName(197954L,"layoutId不能为空"),true);
        }
        Long fieldId = param.getFieldId();
        if(fieldId == null){
            return WeaResult.fail(SystemEnv.getHtmlLabelName(197955L,"fieldId不能为空"),true);
        }

        FormLayoutVersion layout = formLayoutVersionService.getById(layoutId,null);

        // only a caller of the layout's tenant reads its configuration
        if(layout!=null && Objects.equals(getCurrentUser().getTenantKey(), layout.getTenantKey())){
            // The layout's operator, not the caller, builds the config map, with the layout's
            // tenant key copied onto it.
            SimpleEmployee employee = layout.getOperator();
            employee.setTenantKey(layout.getTenantKey());
            Map<String,String> configMap = formLayoutVersionService.buildPageLayoutConfigMap(layoutId,false,employee);
            // The map is keyed by field id as a string, so field 42 reads entry "42"; its text is
            // parsed as a JSON object.
            if(MapUtils.isNotEmpty(configMap) && configMap.containsKey(fieldId.toString())){
                String config = configMap.get(fieldId.toString());
                if(StringUtils.isNotEmpty(config)){
                    return WeaResult.success(JSONObject.parseObject(config));
                }
            }
        }

        // Unknown layout, a different tenant, a missing key or an empty config all end in this one
        // failure.
        return WeaResult.fail(SystemEnv.getHtmlLabelName(197956L,"未查询到对应布局"),true);
    }

    /**
     * 获取全新布局
     */
    @PostMapping("/getFieldLayout")
    public WeaResult<FieldLayout> getFieldLayout(@RequestBody FormCompParam formCompParam){
        Long fieldId = formCompParam.getFieldId();
        if(fieldId==null){
            return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), WeaResultCodeEnum.BAD_REQUEST.getMsg(),true);
        }
        // Loads the layout through getNewByFieldId and converts its detail with
        // convertToOldLayoutDetail; a missing layout is still a success with null data.
        FieldLayout fieldLayout = fieldLayoutService.getNewByFieldId(fieldId);
        if(fieldLayout!=null){
            if(fieldLayout.getLayoutDetail()!=null){
                fieldLayout.setLayoutDetail(FreeFormUtil.convertToOldLayoutDetail(fieldLayout.getLayoutDetail()));
            }
        }
        return WeaResult.success(fieldLayout);
    }


    @GetMapping("/getMobileInteractData")
    public WeaResult<Map<String,Object>> getMobileInteractData(
            @RequestParam("module") String module
            ,@RequestParam("dataId") String dataId
            ,@RequestParam("fieldId") String fieldId
            ,@RequestParam(value = "detailRowId",required = false) String detailRowId
            ,@RequestParam(value = "mode",required = false) String mode){

        SimpleEmployee employee = getCurrentUser();
        // The module parameter must name a ModuleSource constant exactly; that name then picks the
        // MobileInteractService implementation.
        ModuleSource moduleSource = ModuleSource.valueOf(module);
        // The three ids are parsed with FreeFormUtil.parseLong; detailRowId and mode are optional
        // and may be absent.
        Map<String,Object> result = getRealService(moduleSource.name(),
                MobileInteractService.class.getSimpleName(),MobileInteractService.class)
                .getMobileInteractData(moduleSource,FreeFormUtil.parseLong(dataId),FreeFormUtil.parseLong(fieldId)
                        ,FreeFormUtil.parseLong(detailRowId),mode,employee);
        return WeaResult.<Map<String,Object>>success(result);
    }

    // Mapped for every HTTP method; on success only the formLayouts of the service's DTO is
    // returned under the key formLayouts, and on failure only the service's message is kept.
    @RequestMapping("/getFieldRelateLayouts")
    @ResponseBody
    public WeaResult<Map<String, Object>> getFieldRelateLayouts(@RequestBody FormLayoutMultipleQueryParam param) {

        WeaResult<FormFieldRelateLayoutDto> result = formFieldRelateLayoutService.getFieldRelateLayouts(param, getCurrentUser());
        if(result.isStatus()) {
            Map<String, Object> returnResult = new HashMap<>();
            returnResult.put("formLayouts", result.getData().getFormLayouts());
            return WeaResult.success(returnResult);
        } else {
            return WeaResult.fail(result.getMsg(),true);
        }
    }

    /**
     * 依据筛选条件和模块查询存储设置
     */
    @RequestMapping("/queryFormStorageSetting")
    @ResponseBody
    public WeaResult<Map<String, Object>> queryFormStorageSetting(@RequestBody FormCompParam formCompParam) {

        ModuleSource module = formCompParam.getModule();


        // The module from the body picks the service; a successful settings list is wrapped under
        // storageSettings, and a failed result keeps only its message.
        WeaResult<List<String>> result = this.getService(module.toString()).queryFormStorageSetting(formCompParam,getCurrentUser());
        if(result.isStatus()) {
            Map<String, Object> returnResult = new HashMap<>();
            returnResult.put("storageSettings", result.getData());
            return WeaResult.success(returnResult);
        } else {
            return WeaResult.fail(result.getMsg(),true);
        }
    }

    // Uses the session user when there is one; otherwise loads the field in the given module and
    // builds an employee holding only its tenant key, returning null when the field is not found
    // either.
    private SimpleEmployee getSimpleEmployee(Long fieldId, ModuleSource moduleSource) {
        SimpleEmployee employee = getCurrentUser();
        if (employee == null) {
            FormField field = getFormEngineApi(moduleSource).getFormFieldById(fieldId,null);
            if (field != null) {
                employee = new SimpleEmployee(field.getTenantKey());
            }
        }
        return employee;
    }


    // Looks up the module's FormCompService by the module name and the interface's simple name,
    // FormCompService.
    private FormCompService getService(String module){
        return getRealService(module, FormCompService.class.getSimpleName(),FormCompService.class);
    }
}
