/*
 * Serves a picker of form components, grouped by category for the full list and flat for
 * autocomplete. Both data calls go through listComponent, which reads the component list from
 * ComponentCacheUtil, keeps FORM components whose category is in COMPONENT_TYPE_IDS and whose type
 * is not excluded, sorts them, drops deleted ones, swaps in names translated for the current user
 * and applies an optional keyword filter. getBrowserData then buckets the result by category into
 * the fixed groups built by initFormComponentGroupList, whose ids match the allowed categories.
 * init returns null, so this picker supplies no dialog settings of its own.
 */
package com.zalmevel.form.browser.formfield;

import com.zalmevel.common.component.browser.annotation.WeaBrowserTypeLink;
import com.zalmevel.common.component.browser.constant.WeaBrowserConstant;
import com.zalmevel.common.component.browser.entity.WeaBrowserBaseBean;
import com.zalmevel.common.component.browser.service.AbstractWeaBrowserBaseService;
import com.zalmevel.common.form.util.StringUtils;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.common.i18n.tool.util.I18nLanguageUtil;
import com.zalmevel.ebuilder.common.module.designer.entity.ComponentEntity;
import com.zalmevel.ebuilder.coms.api.util.ComponentCacheUtil;
import com.zalmevel.form.entity.FormComponentGroup;
import com.zalmevel.form.entity.FormFieldManageParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * 组件分页浏览框
 */
@Component
@WeaBrowserTypeLink(module = "form", type = "formComponent")
public class FormComponentWeaBrowser extends AbstractWeaBrowserBaseService {

    private static final long serialVersionUID = 4142405662484796071L;

    /**
     * Allowlist of component category ids; listComponent drops any component whose category is not
     * here. Each id except 213 has a group of the same id in initFormComponentGroupList, and
     * getBrowserData shows 213 components under 199. A category added here without a matching
     * group would be returned by autocomplete but left out of the grouped list.
     */
    private static final List<String> COMPONENT_TYPE_IDS = new ArrayList<String>() {
        // Needed because the double-brace initializer creates an anonymous ArrayList subclass,
        // which inherits Serializable.
        private static final long serialVersionUID = 7258023061060326044L;

        {
            // 编辑器
            add("231");
            // 其他
            add("199");
            add("213");
            // 行政区域
            add("221");
            // 只读类型
            add("210");
            // 关联类型
            add("209");
            // 组织类型
            add("215");
            // 日期类型
            add("208");
            // 选项类型
            add("207");
            // 基本类型
            add("206");
            // 隐私保护
            add("1030057016052432901");
        }
    };

    @Resource
    private ComponentCacheUtil componentCacheUtil;

    @Override
    public WeaBrowserBaseBean init(Map<String, Object> params) throws Exception {
        return null;
    }

    @Override
    public Map<String, Object> getBrowserData(Map<String, Object> params) throws Exception {
        Map<String, Object> resultMap = new HashMap<>();
        // 获取当前用户
        SimpleEmployee employee = (SimpleEmployee) UserContext.getCurrentUser();
        // Every group starts with an empty item list, so groups with no components still appear in
        // the response with empty items.
        List<FormComponentGroup> formComponentGroupList = initFormComponentGroupList();
        FormFieldManageParam formFieldManageParam = new FormFieldManageParam();
        // An empty param means no keyword and no excluded types, so every allowed, non-deleted
        // FORM component is listed.
        List<ComponentEntity> componentEntityList = listComponent(formFieldManageParam, employee);
        Map<String, List<ComponentEntity>> categoryMap = new HashMap<>();
        // Components are bucketed in the order listComponent sorted them, so each group's items
        // keep the showOrder-then-id order.
        for (ComponentEntity componentEntity : componentEntityList) {
            if (categoryMap.containsKey(componentEntity.getCategory())) {
                List<ComponentEntity> componentEntities = categoryMap.get(componentEntity.getCategory());
                componentEntities.add(componentEntity);
                categoryMap.put(componentEntity.getCategory(), componentEntities);
            } else {
                List<ComponentEntity> tempComponentEntities = new ArrayList<>();
                tempComponentEntities.add(componentEntity);
                categoryMap.put(componentEntity.getCategory(), tempComponentEntities);
            }
        }
        // category 213 is the second "other" category: its components join the "other" group (199)
        categoryMap.computeIfAbsent("199", k -> new ArrayList<>()).addAll(categoryMap.getOrDefault("213", new ArrayList<>()));
        // Groups keep the fixed order from initFormComponentGroupList; a bucket whose category has
        // no group, such as 213, shows up only through the merge above.
        for (FormComponentGroup formComponentGroup : formComponentGroupList) {
            if (categoryMap.containsKey(formComponentGroup.getId())) {
                formComponentGroup.setItems(categoryMap.get(formComponentGroup.getId()));
            }
        }
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA, formComponentGroupList);
        return resultMap;
    }

    @Override
    public Map<String, Object> browserAutoComplete(Map<String, Object> params) throws Exception {
        Map<String, Object> resultMap = new HashMap<>();
        // 获取当前用户
        SimpleEmployee employee = (SimpleEmployee) UserContext.getCurrentUser();
        FormFieldManageParam formFieldManageParam = new FormFieldManageParam();
        // searchValue becomes the keyword that listComponent matches against name, full pinyin and
        // short pinyin.
        if (params.containsKey("searchValue") && params.get("searchValue") != null) {
            formFieldManageParam.setKeyWords(params.get("searchValue").toString());
        }
        // removeTypes is a list of component type values to exclude; stored as fieldTypes, it acts
        // in listComponent as a skip list, not as a list of types to keep.
        List<String> removeTypes = (List<String>)params.getOrDefault("removeTypes", new ArrayList<>());
        formFieldManageParam.setFieldTypes(removeTypes);
        List<ComponentEntity> componentEntityList = listComponent(formFieldManageParam, employee);
        // Returned flat and ungrouped, unlike getBrowserData.
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA, componentEntityList);
        return resultMap;
    }

    private List<ComponentEntity> listComponent(FormFieldManageParam param, SimpleEmployee employee) {
        List<ComponentEntity> resultComponentEntityList = new ArrayList<>();
        List<ComponentEntity> tempComponentEntityList = new ArrayList<>();
        List<ComponentEntity> componentEntityList = this.componentCacheUtil.getComponentList();
        // Label ids are gathered first so all translations come from one getHtmlLabelNames call;
        // the linked set drops repeated ids.
        Set<Long> labelIds = new LinkedHashSet();
        if (CollectionUtils.isNotEmpty(componentEntityList)) {

            for (ComponentEntity componentEntity : componentEntityList) {
                // Three filters apply in turn: the category must be allowlisted, prop must equal
                // FORM ignoring case, and the type must not be among the param's fieldTypes.
                if (StringUtils.isNotEmpty(componentEntity.getCategory()) && COMPONENT_TYPE_IDS.contains(componentEntity.getCategory())) {
                    if ("FORM".equalsIgnoreCase(componentEntity.getProp())) {
                        if (CollectionUtils.isNotEmpty(param.getFieldTypes()) && param.getFieldTypes().contains(componentEntity.getType())) {
                            // 过滤掉需要移除的组件类型
                            continue;
                        }
                        // A missing showOrder is written onto the entity as 999999 so it sorts
                        // after every component with an order.
                        if (componentEntity.getShowOrder() == null) {
                            componentEntity.setShowOrder(999999);
                        }
                        tempComponentEntityList.add(componentEntity);
                        if (StringUtils.isNotEmpty(componentEntity.getLabelId())) {
                            // labelId must be numeric because it is parsed as a Long; any other
                            // text throws NumberFormatException.
                            labelIds.add(Long.parseLong(componentEntity.getLabelId()));
                        }
                    }
                }
            }
            // Translations come back keyed by label id string, in the current user's language and
            // tenant.
            Map<String, String> i18nData = SystemEnv.getHtmlLabelNames(new ArrayList<>(labelIds), I18nLanguageUtil.getLangId(employee.getEmployeeId()), employee.getTenantKey());
            // Sorting by showOrder then id turns (showOrder 5, id 3), (no order, now 999999) and
            // (showOrder 5, id 1) into id 1, id 3, then the unordered one.
            tempComponentEntityList = tempComponentEntityList.stream().sorted(Comparator.comparing(ComponentEntity::getShowOrder).thenComparing(ComponentEntity::getId)).collect(Collectors.toList());
            for (ComponentEntity tempComponentEntity : tempComponentEntityList) {
                // Deleted components are skipped only after sorting, so they are neither renamed
                // nor matched; a null isDelete counts as not deleted.
                if (tempComponentEntity.getIsDelete() != null && tempComponentEntity.getIsDelete()) {
                    continue;
                }
                // The name is replaced only when a non-null translation exists for the label id;
                // otherwise the name from the component list stays.
                if (i18nData != null && i18nData.containsKey(tempComponentEntity.getLabelId()) && i18nData.get(tempComponentEntity.getLabelId()) != null) {
                    tempComponentEntity.setName(i18nData.get(tempComponentEntity.getLabelId()));
                }
                // The keyword match is a case-sensitive substring test, so a component passes if
                // its translated name, full pinyin or short pinyin contains the keyword anywhere.
                if (param.getKeyWords() != null) {
                    // 对组件名称，全拼，简拼进行查询
                    if (tempComponentEntity.getName().contains(param.getKeyWords())
                            || tempComponentEntity.getFullPinyin().contains(param.getKeyWords())
                            || tempComponentEntity.getPinyin().contains(param.getKeyWords())) {
                        resultComponentEntityList.add(tempComponentEntity);
                    }
                } else {
                    resultComponentEntityList.add(tempComponentEntity);
                }
            }
        }
        return resultComponentEntityList;
    }

    /**
     * Builds the fixed, ordered group list shown by getBrowserData; each group's id equals a
     * category id from COMPONENT_TYPE_IDS, and its name and description share one label id with
     * default text. No group is built for 213.
     */
    private List<FormComponentGroup> initFormComponentGroupList() {
        List<FormComponentGroup> formComponentGroupList = new ArrayList<>();
        // 基本类型
        FormComponentGroup formComponentGroupBase = new FormComponentGroup();
        formComponentGroupBase.setId("206");
        formComponentGroupBase.setGroupName(SystemEnv.getHtmlLabelName(120518, "基本类型"));
        formComponentGroupBase.setGroupDesc(SystemEnv.getHtmlLabelName(120518, "基本类型"));
        formComponentGroupBase.setItems(new ArrayList<>());
        formComponentGroupList.add(formComponentGroupBase);
        // 选项类型
        FormComponentGroup formComponentGroupOption = new FormComponentGroup();
        formComponentGroupOption.setId("207");
        formComponentGroupOption.setGroupName(SystemEnv.getHtmlLabelName(219897, "选项类型"));
        formComponentGroupOption.setGroupDesc(SystemEnv.getHtmlLabelName(219897, "选项类型"));
        formComponentGroupOption.setItems(new ArrayList<>());
        formComponentGroupList.add(formComponentGroupOption);
        // 日期类型
        FormComponentGroup formComponentGroupDate = new FormComponentGroup();
        formComponentGroupDate.setId("208");
        formComponentGroupDate.setGroupName(SystemEnv.getHtmlLabelName(219895, "日期类型"));
        formComponentGroupDate.setGroupDesc(SystemEnv.getHtmlLabelName(219895, "日期类型"));
        formComponentGroupDate.setItems(new ArrayList<>());
        formComponentGroupList.add(formComponentGroupDate);
        // 组织类型
        FormComponentGroup formComponentGroupOrg = new FormComponentGroup();
        formComponentGroupOrg.setId("215");
        formComponentGroupOrg.setGroupName(SystemEnv.getHtmlLabelName(120503, "组织类型"));
        formComponentGroupOrg.setGroupDesc(SystemEnv.getHtmlLabelName(120503, "组织类型"));
        formComponentGroupOrg.setItems(new ArrayList<>());
        formComponentGroupList.add(formComponentGroupOrg);
        // 关联类型
        FormComponentGroup formComponentGroupRelate = new FormComponentGroup();
        formComponentGroupRelate.setId("209");
        formComponentGroupRelate.setGroupName(SystemEnv.getHtmlLabelName(18047, "关联类型"));
        formComponentGroupRelate.setGroupDesc(SystemEnv.getHtmlLabelName(18047, "关联类型"));
        formComponentGroupRelate.setItems(new ArrayList<>());
        formComponentGroupList.add(formComponentGroupRelate);
        // 只读类型
        FormComponentGroup formComponentGroupReadOnly = new FormComponentGroup();
        formComponentGroupReadOnly.setId("210");
        formComponentGroupReadOnly.setGroupName(SystemEnv.getHtmlLabelName(141577, "只读类型"));
        formComponentGroupReadOnly.setGroupDesc(SystemEnv.getHtmlLabelName(141577, "只读类型"));
        formComponentGroupReadOnly.setItems(new ArrayList<>());
        formComponentGroupList.add(formComponentGroupReadOnly);
        // 行政区域
        FormComponentGroup formComponentGroupArea = new FormComponentGroup();
        formComponentGroupArea.setId("221");
        formComponentGroupArea.setGroupName(SystemEnv.getHtmlLabelName(219896, "行政区域"));
        formComponentGroupArea.setGroupDesc(SystemEnv.getHtmlLabelName(219896, "行政区域"));
        formComponentGroupArea.setItems(new ArrayList<>());
        formComponentGroupList.add(formComponentGroupArea);
        // 编辑器
        FormComponentGroup formComponentGroupEditor = new FormComponentGroup();
        formComponentGroupEditor.setId("231");
        formComponentGroupEditor.setGroupName(SystemEnv.getHtmlLabelName(255863, "编辑器"));
        formComponentGroupEditor.setGroupDesc(SystemEnv.getHtmlLabelName(255863, "编辑器"));
        formComponentGroupEditor.setItems(new ArrayList<>());
        formComponentGroupList.add(formComponentGroupEditor);
        // 其他
        FormComponentGroup formComponentGroupOther = new FormComponentGroup();
        formComponentGroupOther.setId("199");
        formComponentGroupOther.setGroupName(SystemEnv.getHtmlLabelName(217654, "其他"));
        formComponentGroupOther.setGroupDesc(SystemEnv.getHtmlLabelName(217654, "其他"));
        formComponentGroupOther.setItems(new ArrayList<>());
        formComponentGroupList.add(formComponentGroupOther);
        // 隐私保护
        FormComponentGroup formComponentGroupPrivate = new FormComponentGroup();
        // Group ids are compared as strings with component categories, so this long id is kept as
        // a string.
        formComponentGroupPrivate.setId("1030057016052432901");
        formComponentGroupPrivate.setGroupName(SystemEnv.getHtmlLabelName(277424, "隐私保护"));
        formComponentGroupPrivate.setGroupDesc(SystemEnv.getHtmlLabelName(277424, "隐私保护"));
        formComponentGroupPrivate.setItems(new ArrayList<>());
        formComponentGroupList.add(formComponentGroupPrivate);
        return formComponentGroupList;
    }
}
