/*
 * Serves a picker dialog for choosing form fields. Each entry point first turns the raw request
 * map into a FormFieldBrowserParam through buildParam, then either describes the dialog or runs a
 * paged field query. That query is delegated to a FormFieldBrowserService chosen by module from
 * the Spring context. init and getBrowserData both build a table dropdown, with an optional
 * main-table entry followed by the form's sub-forms, and its first entry becomes the default
 * tableId. getBrowserConditionInfo declares the advanced-search inputs "name" and "dataKey", which
 * buildParam later reads back out of formDatas. No request state is kept between calls, so every
 * call rebuilds its parameters from scratch.
 */
package com.zalmevel.form.browser.form;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.component.browser.annotation.WeaBrowserTypeLink;
import com.zalmevel.common.component.browser.constant.WeaBrowserConstant;
import com.zalmevel.common.component.browser.constant.WeaBrowserDataType;
import com.zalmevel.common.component.browser.entity.WeaBrowserBaseBean;
import com.zalmevel.common.component.browser.entity.WeaBrowserTabBean;
import com.zalmevel.common.component.browser.service.AbstractWeaBrowserBaseService;
import com.zalmevel.common.component.search.WeaSearchCondition;
import com.zalmevel.common.component.search.item.WeaSearchConditionItem;
import com.zalmevel.common.component.search.item.WeaSearchConditionItemType;
import com.zalmevel.common.component.search.layout.WeaSearchConditionLayout;
import com.zalmevel.common.form.biz.field.BusinessFieldOption;
import com.zalmevel.common.form.browser.enums.FieldTypeEnum;
import com.zalmevel.common.form.browser.field.FormFieldBrowserService;
import com.zalmevel.common.form.browser.param.FormFieldBrowserParam;
import com.zalmevel.common.form.context.SpringContext;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.metadata.subform.SubFormService;
import com.zalmevel.common.form.util.FormI18NUtils;
import com.zalmevel.common.form.util.FormUtils;
import com.zalmevel.common.form.util.list.FormListTool;
import com.zalmevel.common.form.util.list.ListBuilder;
import com.zalmevel.common.form.util.map.MapBuilder;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.core.entity.IdEntity;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.springframework.stereotype.Component;

/**
 * 微搜索框支持服务接口实现类
 */
@Component
@WeaBrowserTypeLink(module = "form", type = "form_formField")
public class WeaBrowserFormFieldService extends AbstractWeaBrowserBaseService {

	private static final long serialVersionUID = -7839035501415220880L;

	/**
	 * Used only by init, to load the forms that become tabs when tabFormIds is given.
	 */
	@Resource
    private FormService formService;
    /**
     * Supplies the sub-forms listed after the optional main-table entry in the table dropdown.
     */
    @Resource
    private SubFormService subFormService;

    @Override
    public WeaBrowserBaseBean init(Map<String, Object> params) throws Exception {
        WeaBrowserBaseBean base = new WeaBrowserBaseBean();
        FormFieldBrowserParam fieldParam = buildParam(params);
        SimpleEmployee employee = (SimpleEmployee) UserContext.getCurrentUser();
        base.setHasAdvanceSearch( true );
        base.setBrowserTableProps(MapBuilder.create()
                .put("pageSize", 20).builder());
        base.setBrowserDialogProps(MapBuilder.create()
                .put("title", SystemEnv.getHtmlLabelName(253061, "选择字段"))
                .put("icon", "Icon-Table-layout-o")
                .put("width", 750).builder());
        // The dropdown is built here only to pick a default tableId. It is "-1" when the
        // main-table entry is allowed, because that entry is added first. Otherwise it is the
        // first sub-form id, or "0" when the list is empty. For example, with tabFieldTypeEnums
        // [TABLE] and sub-forms 11 and 12, defTableId is "11".
        List<BusinessFieldOption> dataList = getDropdownDataList(fieldParam);
        String defTableId = dataList.stream().findFirst()
                .map(BusinessFieldOption::getId).orElse("0");
        // With tabFormIds, each form becomes its own tab carrying its formId. Every tab receives
        // the same defTableId, which was derived from the sub-forms of fieldParam.getFormId()
        // rather than from the tab's own form.
        if (CollectionUtils.isNotEmpty(fieldParam.getTabFormIds())) {
            List<Form> forms = formService.queryFormByIds(fieldParam.getTabFormIds());
            // Localisation runs before the names are read into the tab titles below.
            FormI18NUtils.dealFormI18n(forms, employee);
            // If the id list matches no forms, neither tabs nor top-level dataParams are set on
            // the returned bean.
            if (CollectionUtils.isNotEmpty(forms)) {
                base.setTabs(FormListTool.listObjToList(forms, form -> {
                    WeaBrowserBaseBean baseBean = new WeaBrowserBaseBean();
                    // Each tab copies the advanced-search flag set on the outer bean above, which
                    // is true.
                    baseBean.setHasAdvanceSearch( base.isHasAdvanceSearch() );
                    baseBean.setDataParams(MapBuilder.create()
                            .put("formId", String.valueOf(form.getId()))
                            .put("tableId", defTableId)
                            .builder());
                    return new WeaBrowserTabBean(String.valueOf(form.getId()), form.getName(), false, baseBean);
                }));
            }
        } else {
            // Without tabs, the single view only needs the default tableId; formId is expected to
            // come from the caller's own request parameters.
            base.setDataParams(MapBuilder.create().put("tableId", defTableId).builder());
        }
        return base;
    }

    @Override
    public Map<String, Object> getBrowserData(Map<String, Object> param) throws Exception {
        FormFieldBrowserParam fieldParam = buildParam(param);
        SimpleEmployee employee = (SimpleEmployee) UserContext.getCurrentUser();
        // The page number and size come from "current" and "pageSize", defaulting to 1 and 20 in
        // buildParam.
        Page<FormField> fieldPage = pageEntityByParam(fieldParam, employee);
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA_TYPE, WeaBrowserDataType.LIST_DATA.getType());
        // Ids are sent as strings. formId is null when the field has none, and tableId is null
        // when the field has no sub-form attached.
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA, FormUtils.listObjToList(fieldPage.getResult(), Map.class, formField -> {
            return MapBuilder.create()
                    .put("id", String.valueOf(formField.getId()))
                    .put("name", formField.getTitle())
                    .put("dataKey", formField.getDataKey())
                    .put("formId", Optional.ofNullable(formField.getFormId()).map(String::valueOf).orElse(null))
                    .put("tableId", Optional.ofNullable(formField.getSubForm()).map(IdEntity::getId).map(String::valueOf).orElse(null))
                    .builder();
        }));
        // The single default template lays out each row with the field title as "name" and its
        // "dataKey" beneath it.
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_TEMPLATE, MapBuilder.create()
                .put("default", MapBuilder.create()
                        .put("theme", "col1_row3")
                        .put("dataKeys", ListBuilder.newArrayList("name", "dataKey"))
                        .builder())
                .builder());

        // Recomputed for every data request. The dropdown's key "tableId" matches the request
        // parameter that buildParam reads back on the next call, so choosing an entry narrows the
        // query to that table.
        List<BusinessFieldOption> dataList = getDropdownDataList(fieldParam);
        resultMap.put("dropdowns", ListBuilder.newArrayList(MapBuilder.create()
                .put("data", dataList)
                .put("key", "tableId")
                .put("defaultValue", dataList.stream()
                        .findFirst().map(BusinessFieldOption::getId)
                        .orElse("0"))
                .builder()));
        return resultMap;
    }

    @Override
    public Map<String, Object> browserAutoComplete(Map<String, Object> param) throws Exception {
        // Runs the same query and row mapping as getBrowserData, but returns only the rows,
        // without template or dropdowns.
        FormFieldBrowserParam fieldParam = buildParam(param);
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
        Page<FormField> fieldPage = pageEntityByParam(fieldParam, currentUser);
        return MapBuilder.create().put(WeaBrowserConstant.BROWSER_RESULT_DATA,
                FormUtils.listObjToList(fieldPage.getResult(), Map.class, formField -> {
            return MapBuilder.create()
                    .put("id", String.valueOf(formField.getId()))
                    .put("name", formField.getTitle())
                    .put("dataKey", formField.getDataKey())
                    .put("formId", Optional.ofNullable(formField.getFormId()).map(String::valueOf).orElse(null))
                    .put("tableId", Optional.ofNullable(formField.getSubForm()).map(IdEntity::getId).map(String::valueOf).orElse(null))
                    .builder();
        })).builder();
    }

    @Override
    public int getTotal(Map<String, Object> param) throws Exception {
        FormFieldBrowserParam fieldParam = buildParam(param);
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
        Page<FormField> fieldPage = pageEntityByParam(fieldParam, currentUser);
        // Executes the whole paged query just to read the total count. The cast narrows the long
        // total to int.
        return (int) fieldPage.getTotalCount();
    }

    /**
     * When tabFieldTypeEnums is null or empty, both the main-table entry and all sub-forms are
     * offered. Otherwise only the kinds listed are offered, so [MAIN] yields just the "-1" entry.
     */
    private List<BusinessFieldOption> getDropdownDataList(FormFieldBrowserParam fieldParam) {
        SimpleEmployee employee = (SimpleEmployee) UserContext.getCurrentUser();
        List<BusinessFieldOption> dataList = ListBuilder.newArrayList();
        if (CollectionUtils.isEmpty(fieldParam.getTabFieldTypeEnums())
                || FormListTool.listSome(fieldParam.getTabFieldTypeEnums(),
                        item -> Objects.equals(FieldTypeEnum.MAIN, item))) {
            // "-1" is the id the client sends back as tableId when the main table is chosen.
            dataList.add(BusinessFieldOption.createOption("-1",
                    SystemEnv.getHtmlLabelName(FieldTypeEnum.MAIN.getI18n().longValue(),
                            SystemEnv.getHtmlLabelName(117460, "主表"))));
        }
        if (CollectionUtils.isEmpty(fieldParam.getTabFieldTypeEnums())
                || FormListTool.listSome(fieldParam.getTabFieldTypeEnums(),
                        item -> Objects.equals(FieldTypeEnum.TABLE, item))) {
            // Sub-forms are looked up for the request's formId, not for any tab form id.
            List<SubForm> subFormDtoList = subFormService.getSubFormListbyFormId(fieldParam.getFormId(), 0, employee);
            FormI18NUtils.dealSubFormI18n(subFormDtoList, employee);
            // Sub-forms keep the order returned by the service and always follow the main-table
            // entry, which keeps "-1" first whenever it is present.
            dataList.addAll(FormListTool.listObjToList(subFormDtoList, subFormDto -> {
                return BusinessFieldOption.createOption(String.valueOf(subFormDto.getId()), subFormDto.getTitle());
            }));
        }
        return dataList;
    }

    /**
     * Top-level request keys win. The JSON string under "params" only fills tabFormIds,
     * tabFieldTypeEnums (read from its "chooseRange") and module when they are still empty or
     * null. Values pass through String.valueOf before Long, Integer or enum parsing, so a
     * malformed number throws NumberFormatException and an unknown type name throws
     * IllegalArgumentException.
     */
    private FormFieldBrowserParam buildParam(Map<String, Object> params) {
        FormFieldBrowserParam fieldParam = new FormFieldBrowserParam();
        fieldParam.setModule(Optional.ofNullable(params.get("module")).map(String::valueOf).orElse(null));
        //表单id列表
        fieldParam.setTabFormIds(Optional.ofNullable(params.get("tabFormIds")).map(obj -> (List) ((List<?>) obj)
                        .stream().map(String::valueOf).map(Long::valueOf).collect(Collectors.toList()))
                .orElse(null));
        //字段类型
        fieldParam.setTabFieldTypeEnums(Optional.ofNullable(params.get("tabFieldTypeEnums")).map(obj -> (List) ((List<?>) obj)
                        .stream().map(String::valueOf).map(FieldTypeEnum::valueOf).collect(Collectors.toList()))
                .orElse(null));
        // A tableId of "-1", sent when the main-table dropdown entry is chosen, parses to -1L and
        // is passed on unchanged.
        fieldParam.setFormId(Optional.ofNullable(params.get("formId")).map(String::valueOf).map(Long::valueOf).orElse(null));
        fieldParam.setTableId(Optional.ofNullable(params.get("tableId")).map(String::valueOf).map(Long::valueOf).orElse(null));
        fieldParam.setFieldTypeEnum(Optional.ofNullable(params.get("fieldTypeEnum")).map(String::valueOf).map(FieldTypeEnum::valueOf).orElse(null));
        // "current" is the client's page number. A missing value yields page 1, and a missing
        // pageSize yields 20.
        fieldParam.setPageNo(Optional.ofNullable(params.get("current")).map(String::valueOf).map(Integer::valueOf).orElse(1));
        fieldParam.setPageSize(Optional.ofNullable(params.get("pageSize")).map(String::valueOf).map(Integer::valueOf).orElse(20));
        // "params" arrives as a JSON text, so it is stringified and parsed; a null value leaves
        // the merge skipped.
        if (params.containsKey("params")) {
            //有参数，需要合并
            JSONObject jsonParamObj = Optional.ofNullable(params.get("params"))
                    .map(String::valueOf)
                    .map(JSON::parseObject)
                    .orElse(null);
            if (Objects.nonNull(jsonParamObj)) {
                if (CollectionUtils.isEmpty(fieldParam.getTabFormIds())
                        && jsonParamObj.containsKey("tabFormIds")) {
                    List<String> tabFormIds = (List<String>) jsonParamObj.get("tabFormIds");
                    if (CollectionUtils.isNotEmpty(tabFormIds)) {
                        fieldParam.setTabFormIds(FormListTool.listObjToList(tabFormIds, item -> Long.valueOf(item)));
                    }
                }
                if (CollectionUtils.isEmpty(fieldParam.getTabFieldTypeEnums())
                        && jsonParamObj.containsKey("chooseRange")) {
                    List<String> chooseRanges = (List<String>) jsonParamObj.get("chooseRange");
                    if (CollectionUtils.isNotEmpty(chooseRanges)) {
                        fieldParam.setTabFieldTypeEnums(FormListTool.listObjToList(chooseRanges, item -> FieldTypeEnum.valueOf(item)));
                    }
                }
                if (Objects.isNull(fieldParam.getModule())
                        && jsonParamObj.containsKey("module")) {
                    fieldParam.setModule(Optional.ofNullable(jsonParamObj.get("module"))
                            .map(String::valueOf).orElse(null));
                }
            }
        }
        // With exactly one allowed kind and no explicit fieldTypeEnum, allTable records it.
        // [TABLE] gives TRUE, [MAIN] gives FALSE, and any other single value gives null. Two or
        // more kinds, such as [MAIN, TABLE], leave allTable untouched.
        if (CollectionUtils.isNotEmpty(fieldParam.getTabFieldTypeEnums())
                && Objects.isNull(fieldParam.getFieldTypeEnum())
                && fieldParam.getTabFieldTypeEnums().size() == 1) {
            FieldTypeEnum fieldTypeEnum = fieldParam.getTabFieldTypeEnums().stream().findFirst().orElse(null);
            fieldParam.setAllTable(FieldTypeEnum.TABLE.equals(fieldTypeEnum) ? Boolean.TRUE :
                    FieldTypeEnum.MAIN.equals(fieldTypeEnum) ? Boolean.FALSE : null);
        }
        // A plain search value takes precedence, and neither quick-search nor advanced-search data
        // is read when it is present.
        if (Objects.nonNull(params.get("searchValue"))) {
            fieldParam.setFieldName(Optional.ofNullable(params.get("searchValue")).map(String::valueOf).orElse(null));
        } else {
            //模糊搜索框中的条件单独处理
            Map<String, Object> quickSearchMap = params.containsKey("quickSearchDatas") ? (Map<String, Object>) params.get("quickSearchDatas") : null;
            // A non-empty quickSearchDatas map blocks the advanced-search branch even when it
            // holds no "name" key, in which case no field name is set at all.
            if (MapUtils.isNotEmpty(quickSearchMap)) {
                //{"quickSearchDatas":{"name":"test"}}
                if (quickSearchMap.get("name") != null) {
                    fieldParam.setFieldName(quickSearchMap.get("name").toString());
                }
            } else if (params.containsKey("formDatas")
                    && params.get("formDatas") instanceof Map) {
                //高级搜索框中的条件{"searchParamCount":7,"orderInfos":[],"formDatas":{"name":[{"name":"123"}}}
                Map<String, Object> formDataParam = (Map<String, Object>) params.get("formDatas");
                if (MapUtils.isNotEmpty(formDataParam)) {
                    if (formDataParam.containsKey("name")) {
                        // Each advanced item arrives as a list of maps, and only the first map's
                        // value under the same key is used. For {"name":[{"name":"123"}]},
                        // fieldName becomes "123".
                        List<Map<String, Object>> mapList = (List<Map<String, Object>>) formDataParam.get("name");
                        if (CollectionUtils.isNotEmpty(mapList)
                                && Objects.nonNull(mapList.get(0).get("name"))) {
                            fieldParam.setFieldName(String.valueOf(mapList.get(0).get("name")));
                        }
                    }
                    // Checked independently of "name", so both a title filter and a dataKey filter
                    // can be applied together.
                    if (formDataParam.containsKey("dataKey")) {
                        List<Map<String, Object>> mapList = (List<Map<String, Object>>) formDataParam.get("dataKey");
                        if (CollectionUtils.isNotEmpty(mapList)
                                && Objects.nonNull(mapList.get(0).get("dataKey"))) {
                            fieldParam.setFieldDataKey(String.valueOf(mapList.get(0).get("dataKey")));
                        }
                    }
                }
            }
        }
        return fieldParam;
    }

    /**
     * Builds the advanced-search form whose input names line up with the keys buildParam reads
     * from formDatas.
     */
    @Override
    public WeaSearchCondition getBrowserConditionInfo(Map<String, Object> params) {
        //获取当前用户信息
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();

        //获取高级搜索对象
        WeaSearchCondition weaSearchCondition =
                new WeaSearchCondition(String.format("%s_%s", "form_formField", currentUser.getId()));
        //初始化条件组
        weaSearchCondition.setGroups(new ArrayList<>());
        //初始化条件项
        weaSearchCondition.setItems(new HashMap<>());
        //文本输入框条件项
        WeaSearchConditionItem inputSearchConditionItem =
                new WeaSearchConditionItem(WeaSearchConditionItemType.INPUT);
        // Input length is capped at 200 characters on the client side only; buildParam does not
        // check the length.
        inputSearchConditionItem.setMaxLength("200");
        // "name" is the key under which this input's value returns inside formDatas.
        inputSearchConditionItem.setCustomParameterName("name");
        inputSearchConditionItem.setPlaceholder(SystemEnv.getHtmlLabelName(120010, "请输入字段名称"));
        // The map key "nameItem" is what the layout below refers to, so the two must stay in step.
        weaSearchCondition.getItems().put("nameItem", inputSearchConditionItem);

        //文本输入框条件项
        WeaSearchConditionItem dataKeyConditionItem =
                new WeaSearchConditionItem(WeaSearchConditionItemType.INPUT);
        dataKeyConditionItem.setMaxLength("200");
        // Returned as formDatas "dataKey", which buildParam maps to fieldDataKey.
        dataKeyConditionItem.setCustomParameterName("dataKey");
        dataKeyConditionItem.setPlaceholder(SystemEnv.getHtmlLabelName(251160, "请输入数据库字段名称"));
        // Referenced by the second layout row through the key "dataKeyItem".
        weaSearchCondition.getItems().put("dataKeyItem", dataKeyConditionItem);

        //初始化条件项布局
        weaSearchCondition.setLayout(ListBuilder.newArrayList(
                ListBuilder.newArrayList(new WeaSearchConditionLayout("name",
                        SystemEnv.getHtmlLabelName(119644,"字段名称"),
                        "nameItem")),
                ListBuilder.newArrayList(new WeaSearchConditionLayout("dataKey",
                        SystemEnv.getHtmlLabelName(120205, "数据库字段名称"),
                        "dataKeyItem"))
        ));
        // The layout holds two rows with one input each: field title first, then database field
        // name.
        return weaSearchCondition;
    }

    /**
     * The real query implementation is resolved per module name and the FormFieldBrowserService
     * simple class name. Paging, filtering and permission handling all happen there, and this
     * class only shapes the parameters and the rows.
     */
    private Page<FormField> pageEntityByParam(FormFieldBrowserParam fieldParam, SimpleEmployee employee) {
        return SpringContext.getRealService(fieldParam.getModule(),
                FormFieldBrowserService.class.getSimpleName(),
                FormFieldBrowserService.class)
                .pageEntityByParam(fieldParam, employee);
    }

}
