/*
 * REST endpoints for the form designer. Each handler reads the current user, picks the
 * FormBuilderService implementation registered for the request's module through getService, and
 * wraps the service result for the client. Most service results come back as a FormBuilderDto,
 * which is flattened with convertToMap on success; a failed result becomes a fail response
 * carrying its message. saveFormAndLayout and getFormLayout first set flags on the
 * FormContextParam for the form, and when the request asks for cost data they add timing entries
 * to the returned costTime map. Layout history, page layout maps, field templates and form
 * creation use directly injected services instead of the module lookup.
 */
package com.zalmevel.form.controller;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.builder.FormBuilderService;
import com.zalmevel.common.form.builder.dto.FormBuilderDto;
import com.zalmevel.common.form.builder.entity.FormFieldExistComps;
import com.zalmevel.common.form.builder.fieldtemplate.FormFieldTemplateBuilderService;
import com.zalmevel.common.form.component.base.DataSourceSelectOptions;
import com.zalmevel.common.form.context.FormContext;
import com.zalmevel.common.form.context.FormContextParam;
import com.zalmevel.common.form.dto.layout.designer.FormLayoutDesignerDto;
import com.zalmevel.common.form.exception.FormDataException;
import com.zalmevel.common.form.formapi.FormAPIService;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.layout.LayoutType;
import com.zalmevel.common.form.layout.designer.FormLayoutDesignerParam;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.param.FormBuilderParam;
import com.zalmevel.common.form.param.FormParam;
import com.zalmevel.common.form.util.FormJSONUtil;
import com.zalmevel.common.form.util.FormLZStringUtil;
import com.zalmevel.common.form.util.FreeFormUtil;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Served under three path prefixes, two with a module segment and one without, so the same
 * handlers answer both module-scoped and plain requests.
 */
@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({"/api/{module}/form/builder", "/api/{module}/{type}/form/builder", "/api/form/builder"})
public class FormBuilderController extends FormBaseController {
    protected static final Logger logger = LoggerFactory.getLogger(FormBuilderController.class);

    @Resource
    private FormFieldTemplateBuilderService formFieldTemplateBuilderService;
    @Resource
    private FormLayoutVersionService formLayoutVersionService;
    @Resource
    private FormAPIService formAPIService;

    // Resolves the implementation for the given module name through getRealService, keyed by the
    // FormBuilderService simple class name. Every module-routed handler here calls it with the
    // module taken from its request body.
    private FormBuilderService getService(String module) {
        return getRealService(module, FormBuilderService.class.getSimpleName(), FormBuilderService.class);
    }

    /**
     * 保存表单和创建更新表单布局数据
     */
    @PostMapping("/saveFormAndLayout")
    public WeaResult<Map<String, Object>> saveFormAndLayout(@RequestBody FormBuilderParam params) {
        SimpleEmployee employee = getCurrentUser();
        ModuleSource module = params.getModule();
        Boolean cost = params.getCost();
        // The flags are set on the context obtained for this form id before the service call
        // further down, because the service itself receives only params and employee.
        FormContextParam formContextParam = FormContext.get(params.getForm().getId());
        formContextParam.setNeedItemPermission(true);
        formContextParam.setCost(cost);
        long startTime = System.currentTimeMillis();
        // needOldData is switched on only when the request sends true; null or false leaves the
        // context's value untouched.
        if (params.getNeedOldData() != null && params.getNeedOldData()) {
            formContextParam.setNeedOldData(true);
        }
        // Collects timings measured in this controller; the service's own entries are merged in
        // after a successful save.
        Map<String, String> costTime = new HashMap<>();
        FormLayoutVersion formLayout = params.getFormLayout();
        // When the layout arrives as an lz-string encoded payload, it is expanded into
        // PageLayoutEntity objects and the encoded field is cleared, so the service sees only the
        // parsed pageLayouts. Without an encoded payload, the pageLayouts already on the request
        // are used as sent.
        if (StringUtils.isNotEmpty(formLayout.getPageLayoutEncodes())) {
            // The clock restarts here, so the later total covers decompression plus the save and
            // leaves out the context setup.
            startTime = System.currentTimeMillis();
            // 解压lz-string压缩的页面布局
            String decompressPageLayouts = FormLZStringUtil.decompress(formLayout.getPageLayoutEncodes());
            formLayout.setPageLayouts(FormJSONUtil.parseToList(decompressPageLayouts, PageLayoutEntity.class));
            formLayout.setPageLayoutEncodes(null);
            FreeFormUtil.buildCostTime(cost, Thread.currentThread().getName() + " [saveFormAndLayout] decompressPageLayouts cost  ", String.format("%s", System.currentTimeMillis() - startTime), costTime);
        }

        WeaResult<FormBuilderDto> result = getService(module.toString()).saveFormAndLayout(params, employee);
        if (result.isStatus()) {
            // From here startTime holds elapsed milliseconds, not a timestamp.
            startTime = System.currentTimeMillis() - startTime;
            if (MapUtils.isNotEmpty(result.getData().getCostTime())) {
                costTime.putAll(result.getData().getCostTime());
            }
            // overrideTotalCost is the elapsed time minus the service's sourceTotalCost. For
            // example, 500 ms elapsed and a sourceTotalCost of "320" gives "180 ms". It is
            // computed before sourceTotalCost is rebuilt with a " ms" suffix, because
            // Integer.parseInt needs the bare number.
            if (costTime.containsKey("sourceTotalCost")) {
                FreeFormUtil.buildCostTime(cost, "overrideTotalCost", (startTime - Integer.parseInt(costTime.get("sourceTotalCost"))) + " ms", costTime);
                FreeFormUtil.buildCostTime(cost, "sourceTotalCost", costTime.get("sourceTotalCost") + " ms", costTime);
            }
            result.getData().setCost(cost);
            // The merged cost map is attached only when cost is Boolean.TRUE; null or false keeps
            // whatever costTime the service set.
            if (BooleanUtils.isTrue(cost)) {
                result.getData().setCostTime(costTime);
            }
            return WeaResult.success(FormBuilderDto.convertToMap(result.getData()));
        } else {
            // On failure only the message is returned, and the service's data is dropped.
            return WeaResult.fail(result.getMsg(), true);
        }
    }

    /**
     * 获取表单字段存在组件信息
     */
    @PostMapping("/getFormFieldExist")
    public WeaResult<List<FormFieldExistComps>> getFormFieldExist(@RequestBody FormBuilderParam params) {
        SimpleEmployee employee = getCurrentUser();
        ModuleSource module = params.getModule();
        return getService(module.toString()).getFormFieldExist(params, employee);
    }

    /**
     * 查询表单布局数据
     */
    @RequestMapping("/getFormLayout")
    @ResponseBody
    public WeaResult<Map<String, Object>> getFormLayout(@RequestBody FormBuilderParam params) {
        ModuleSource module = params.getModule();
        Boolean cost = params.getCost();

        // Unlike the other handlers, the user lookup here is given the module name.
        SimpleEmployee employee = getCurrentUser(module.name());
        FormContextParam formContextParam = FormContext.get(params.getFormId());
        formContextParam.setNeedItemPermission(true);
        formContextParam.setCost(cost);
        long startTime = System.currentTimeMillis();
        // startTime is taken after the context setup, so the elapsed time covers only this service
        // call.
        WeaResult<FormBuilderDto> result = getService(module.toString()).getFormLayout(params, employee);
        if (result.isStatus()) {
            startTime = System.currentTimeMillis() - startTime;
            Map<String, String> costTime = result.getData().getCostTime();
            // costTime is the service's own map and may be null. The override and source entries
            // are added only when the service reported sourceTotalCost, using the same subtraction
            // as saveFormAndLayout.
            if (costTime != null && costTime.containsKey("sourceTotalCost")) {
                FreeFormUtil.buildCostTime(cost, "overrideTotalCost", (startTime - Integer.parseInt(costTime.get("sourceTotalCost"))) + " ms", costTime);
                FreeFormUtil.buildCostTime(cost, "sourceTotalCost", costTime.get("sourceTotalCost") + " ms", costTime);
            }
            result.getData().setCost(cost);
            if (BooleanUtils.isTrue(cost)) {
                result.getData().setCostTime(costTime);
            }
            return WeaResult.success(FormBuilderDto.convertToMap(result.getData()));
        } else {
            // Failure here keeps the service's code and converts its data as well, so the client
            // receives both along with the message.
            return WeaResult.fail(result.getCode(), result.getMsg(), FormBuilderDto.convertToMap(result.getData()), true);
        }
    }

    /**
     * 启用页面布局
     */
    @PostMapping("/enablePageLayout")
    public WeaResult<Map<String, Object>> enablePageLayout(@RequestBody FormParam params) {
        SimpleEmployee employee = getCurrentUser();
        ModuleSource module = params.getModule();
        WeaResult<FormBuilderDto> result = getService(module.toString()).enablePageLayout(params, employee);
        if (result.isStatus()) {
            return WeaResult.success(FormBuilderDto.convertToMap(result.getData()));
        } else {
            return WeaResult.fail(result.getMsg(), true);
        }
    }

    @RequestMapping("/findHistoryVersions")
    @ResponseBody
    public WeaResult<Map<String, Object>> findHistoryVersions(@RequestBody FormParam params) {
        SimpleEmployee employee = getCurrentUser();
        Long layoutMultiId = params.getLayoutMultiId();
        Map<String, Object> result = new HashMap<>(2);
        // Without a layoutMultiId the response is a successful empty map, not an error.
        if (layoutMultiId != null) {
            // Only PC layout history is queried, and the id is sent back as the string produced by
            // long4String.
            List<FormLayoutVersion> formLayouts = formLayoutVersionService.findHistoryVersions(layoutMultiId, LayoutType.pc, employee);
            result.put("layoutMultiId", FreeFormUtil.long4String(layoutMultiId));
            result.put("formLayouts", formLayouts);
        }
        return WeaResult.success(result);
    }

    /**
     * 查询字段模板构建信息
     */
    @PostMapping("/getFormFieldTemplateBuilder")
    @Deprecated
    public WeaResult<List<FormFieldExistComps>> getFormFieldTemplateBuilder(@RequestBody FormBuilderParam params) {
        // Skips the module lookup and passes the field from the request straight to the template
        // builder service.
        SimpleEmployee employee = getCurrentUser();
        FormField field = params.getFormField();
        List<FormFieldExistComps> result = formFieldTemplateBuilderService.listFieldTemplateBuilder(field, employee);
        return WeaResult.success(result);
    }

    /**
     * 创建表单和初始化表单布局数据
     */
    @PostMapping("/createOldFormAndInitFormLayout")
    public WeaResult<Form> createOldFormAndInitFormLayout(@RequestBody FormBuilderParam params) {
        SimpleEmployee employee = getCurrentUser();
        Form form = params.getForm();
        // A FormDataException message goes to the client as it is. Any other exception is replaced
        // by a localized generic creation-failure label, with the second fail argument set to
        // false instead of true.
        try {
            form = formAPIService.createOldFormAndInitFormLayout(form, employee);
        } catch (FormDataException e1) {
            return WeaResult.fail(e1.getMessage(), true);
        } catch (Exception e2) {
            String htmlLabelName = SystemEnv.getHtmlLabelName(32912L, "创建失败");
            return WeaResult.fail(htmlLabelName, false);
        }
        return WeaResult.success(form);
    }

    /**
     * 创建共享表单和初始化表单布局数据
     */
    @PostMapping("/createShareFormAndInitFormLayout")
    public WeaResult<Form> createShareFormAndInitFormLayout(@RequestBody FormBuilderParam params) {
        SimpleEmployee employee = getCurrentUser();
        Form form = params.getForm();
        // Same error mapping as createOldFormAndInitFormLayout, but the form is created through
        // the share variant of the API service.
        try {
            form = formAPIService.createShareFormAndInitFormLayout(form, employee);
        } catch (FormDataException e1) {
            return WeaResult.fail(e1.getMessage(), true);
        } catch (Exception e2) {
            String htmlLabelName = SystemEnv.getHtmlLabelName(32912L, "创建失败");
            return WeaResult.fail(htmlLabelName, false);
        }
        return WeaResult.success(form);
    }

    /**
     * 查询数据源选项
     */
    @RequestMapping("/queryDataSourceSelectOptions")
    @ResponseBody
    public WeaResult<List<Map<String, String>>> queryDataSourceSelectOptions() {
        List<Map<String, String>> result = new ArrayList<>();
        // Builds one map per DataSourceSelectOptions constant, in declaration order, with the
        // description exposed under the key "name". The endpoint takes no request body.
        for (DataSourceSelectOptions option : DataSourceSelectOptions.values()) {
            Map<String, String> map = new HashMap<>(16);
            map.put("code", option.getCode());
            map.put("name", option.getDescription());
            map.put("module", option.getModule());
            map.put("type", option.getType());
            result.add(map);
        }
        return WeaResult.success(result);
    }

    /**
     * 查询入口配置
     */
    @RequestMapping("/getFirstEntry")
    @ResponseBody
    public WeaResult<Map<String, Object>> getFirstEntry(@RequestBody FormBuilderParam params) {
        SimpleEmployee employee = getCurrentUser();
        ModuleSource module = params.getModule();
        Map<String, Object> result = new HashMap<>(8);
        WeaResult<FormBuilderDto> resultData = getService(module.toString()).getFirstEntry(params, employee);
        if (resultData.isStatus()) {
            return WeaResult.success(FormBuilderDto.convertToMap(resultData.getData()));
        } else {
            // When the service reports failure, the handler still answers success with an empty
            // map, so a failed lookup reaches the client as an empty result.
            return WeaResult.success(result);
        }
    }

    /**
     * 保存入口配置
     */
    @RequestMapping("/saveFirstEntry")
    @ResponseBody
    public WeaResult<Map<String, Object>> saveFirstEntry(@RequestBody FormBuilderParam params) {
        SimpleEmployee employee = getCurrentUser();
        ModuleSource module = params.getModule();
        Map<String, Object> result = new HashMap<>(8);
        // The service's return value is not inspected; the success label is returned whenever the
        // call completes without throwing.
        getService(module.toString()).saveFirstEntry(params, employee);
        result.put("Success", SystemEnv.getHtmlLabelName(32223L, "保存成功"));
        return WeaResult.success(result);
    }

    /**
     * 查询关联配置字段信息
     */
    @RequestMapping("/queryRelateConfigField")
    @ResponseBody
    public WeaResult<Map<String, Object>> queryRelateConfigField(@RequestBody FormBuilderParam params) {
        SimpleEmployee employee = getCurrentUser();
        ModuleSource module = params.getModule();
        WeaResult<FormBuilderDto> resultData = getService(module.toString()).queryRelateConfigField(params, employee);
        if (resultData.isStatus()) {
            return WeaResult.success(FormBuilderDto.convertToMap(resultData.getData()));
        } else {
            return WeaResult.fail(resultData.getCode(), resultData.getMsg(), true);
        }
    }

    /**
     * 根据表单ID查询表单字段
     */
    @RequestMapping("/queryFormFieldByFormId")
    @ResponseBody
    public WeaResult<Map<String, Object>> queryFormFieldByFormId(@RequestHeader(name = "appId", required = false) String appId,
                                                                 @RequestBody FormBuilderParam params) {
        SimpleEmployee employee = getCurrentUser();
        // The optional appId header overwrites any appId sent in the body, so a missing header
        // sets it to null.
        params.setAppId(appId);
        WeaResult<FormBuilderDto> resultData = getService(params.getModule().toString()).queryFormFieldByFormId(params, employee);
        if (resultData.isStatus()) {
            return WeaResult.success(FormBuilderDto.convertToMap(resultData.getData()));
        } else {
            return WeaResult.fail(resultData.getCode(), resultData.getMsg(), true);
        }
    }

    /**
     * 查询所有可配搜索的字段
     */
    @RequestMapping("/findAllSearchField")
    @ResponseBody
    public WeaResult<Map<String, Object>> findAllSearchField(@RequestHeader(name = "appId", required = false) String appId,
                                                             @RequestBody FormBuilderParam params) {
        SimpleEmployee employee = getCurrentUser();
        // As in queryFormFieldByFormId, the header value replaces the body's appId before the
        // service call.
        params.setAppId(appId);
        WeaResult<FormBuilderDto> resultData = getService(params.getModule().toString()).findAllSearchField(params, employee);
        if (resultData.isStatus()) {
            return WeaResult.success(FormBuilderDto.convertToMap(resultData.getData()));
        } else {
            return WeaResult.fail(resultData.getCode(), resultData.getMsg(), true);
        }
    }

    /**
     * 根据表单ID查询页面布局配置
     */
    @RequestMapping("/queryLayoutMapByFormId")
    @ResponseBody
    public WeaResult<Map<String, Object>> queryLayoutMapByFormId(@RequestBody FormBuilderParam params) {
        ModuleSource module = params.getModule();
        String entityType = params.getEntityType();
        Long formId = params.getFormId();
        // Looks up the layout version for the form id, then builds that version's page layout
        // config map from its id, with the flag true and the current user. formId is echoed back
        // as a string.
        FormLayoutVersion formLayoutInfo = formLayoutVersionService.getByFormId(formId);
        Map<String, String> formLayoutMap = formLayoutVersionService.buildPageLayoutConfigMap(formLayoutInfo.getId(), true, getCurrentUser());
        Map<String, Object> result = new HashMap<>(16);
        result.put("module", module.name());
        result.put("entityType", entityType);
        result.put("formId", FreeFormUtil.long4String(formId));
        result.put("formLayoutMap", formLayoutMap);
        return WeaResult.success(result);
    }

    /**
     * 设计器路径
     */
    @PostMapping("/listUrl")
    public WeaResult<FormLayoutDesignerDto> listUrl(@RequestBody FormLayoutDesignerParam params) {
        SimpleEmployee employee = getCurrentUser();
        // On failure only the service message is kept. On success the designer DTO is returned as
        // it is, not flattened to a map.
        WeaResult<FormLayoutDesignerDto> result = getService(params.getModule()).listFormLayoutDesignerUrl(params, employee);
        if (!result.isStatus()) {
            return WeaResult.fail(result.getMsg(), true);
        }
        return WeaResult.success(result.getData());
    }
}
