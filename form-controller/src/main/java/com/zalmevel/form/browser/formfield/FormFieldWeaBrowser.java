/*
 * Serves as the form-field picker for the "form" module, answering the picker framework's calls
 * for dialog setup, paged rows, autocomplete and a total count. getBrowserData and
 * browserAutoComplete first reject unusable requests with paramExecp. getBrowserData,
 * browserAutoComplete and getTotal then turn the raw request map into a FormFieldWeaBrowserParam
 * with buildParam and run one paged query through listPageFormFields. The two row-returning calls
 * map each FormField to a row with convertResultDataByConvertor, driven by the static
 * browserColumnKeyValue table. That table is built once and shared by every instance, and its
 * "tableType" converter reads the logged-in user from UserContext, so rows are converted inside a
 * request that has a current user.
 */
package com.zalmevel.form.browser.formfield;

import cn.hutool.core.util.NumberUtil;

import com.zalmevel.common.component.browser.annotation.WeaBrowserTypeLink;
import com.zalmevel.common.component.browser.constant.WeaBrowserConstant;
import com.zalmevel.common.component.browser.constant.WeaBrowserDataType;
import com.zalmevel.common.component.browser.entity.WeaBrowserBaseBean;
import com.zalmevel.common.component.browser.service.AbstractWeaBrowserBaseService;
import com.zalmevel.common.component.table.column.WeaTableColumn;
import com.zalmevel.common.form.FreeFormService;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.searchentity.FormFieldSearchEntity;
import com.zalmevel.common.form.util.ReflectionUtils;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.common.i18n.tool.util.I18nLanguageUtil;
import com.zalmevel.form.browser.utils.FormBrowserUtils;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.sf.json.JSONObject;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@WeaBrowserTypeLink(module = "form", type = "formField")
public class FormFieldWeaBrowser extends AbstractWeaBrowserBaseService {
    /**
     * Table from result column key to a converter naming the FormField property to read and how to
     * turn its value into the shown value. Both "type" and "componentKey" read componentKey, so
     * each row carries the readable description and the raw key side by side.
     */
    private static Map<String, FormBrowserUtils.ValueConvertor> browserColumnKeyValue = null;
    static {
        browserColumnKeyValue = new HashMap<>();
        // The id column passes the field id through unchanged.
        browserColumnKeyValue.put("id", new FormBrowserUtils.ValueConvertor() {
            @Override
            public String getFieldName() {
                return "id";
            }

            @Override
            public Object convert(Object value) {
                return value;
            }
        });

        // The "name" column reads the field's title property, which is also the column the desktop
        // table shows first.
        browserColumnKeyValue.put("name", new FormBrowserUtils.ValueConvertor() {
            @Override
            public String getFieldName() {
                return "title";
            }

            @Override
            public Object convert(Object value) {
                return value;
            }
        });

        // Turns the raw component key into its readable description.
        browserColumnKeyValue.put("type", new FormBrowserUtils.ValueConvertor() {
            @Override
            public String getFieldName() {
                return "componentKey";
            }

            @Override
            public Object convert(Object value) {
                // A null key returns null here, and the String.valueOf in
                // convertResultDataByConvertor then stores the text "null" for this column.
                if (value == null) {
                    return null;
                }
                // An unknown component key gives an empty string rather than null.
                if (ComponentType.valueOfNew(String.valueOf(value)) != null) {
                    return ComponentType.valueOfNew(String.valueOf(value)).getDescription();
                }
                return "";
            }
        });

        // Keeps the raw component key so the client can filter or act on it without parsing the
        // description.
        browserColumnKeyValue.put("componentKey", new FormBrowserUtils.ValueConvertor() {
            @Override
            public String getFieldName() {
                return "componentKey";
            }

            @Override
            public Object convert(Object value) {
                return value;
            }
        });

        // The subForm value only decides between two labels: null means the main table, and any
        // non-null value means a detail table.
        browserColumnKeyValue.put("tableType", new FormBrowserUtils.ValueConvertor() {
            @Override
            public String getFieldName() {
                return "subForm";
            }

            @Override
            public Object convert(Object value) {
                // Needs a current user for the language and tenant; if this throws,
                // convertResultDataByConvertor catches it and leaves this column out of the row.
                SimpleEmployee employee = (SimpleEmployee) UserContext.getCurrentUser();
                return value == null ? SystemEnv.getHtmlLabelName(117460, I18nLanguageUtil.getLangId(employee.getId()), employee.getTenantKey(), "主表")
                        : SystemEnv.getHtmlLabelName(32420, I18nLanguageUtil.getLangId(employee.getId()), employee.getTenantKey(), "明细表");
            }
        });

        // This field name is a marker that convertResultDataByConvertor matches on to read
        // parentId from the otherProperties JSON, so convert is never called for it.
        browserColumnKeyValue.put("parentId", new FormBrowserUtils.ValueConvertor() {
            @Override
            public String getFieldName() {
                return "otherProperties.parentId";
            }

            @Override
            public Object convert(Object value) {
                return value;
            }
        });

        // Also a marker, matched in convertResultDataByConvertor to read templateId from the
        // otherProperties JSON instead of by reflection.
        browserColumnKeyValue.put("templateId", new FormBrowserUtils.ValueConvertor() {
            @Override
            public String getFieldName() {
                return "otherProperties.templateId";
            }

            @Override
            public Object convert(Object value) {
                return value;
            }
        });
    }

    /**
     * Runs the paged field query used by listPageFormFields.
     */
    @Autowired
    @Qualifier("freeFormService")
    private FreeFormService freeFormService;

    @Override
    public WeaBrowserBaseBean init(Map<String, Object> params) throws Exception {
        WeaBrowserBaseBean weaBrowserBaseBean = new WeaBrowserBaseBean();

        SimpleEmployee employee = (SimpleEmployee) UserContext.getCurrentUser();

        //browserTableProps start
        Map<String, Object> browserTablePropsMap = new HashMap<>();
        // Matches the default page size of 20 that buildParam uses when the request has no
        // pageSize.
        browserTablePropsMap.put("pageSize", 20);
        //browserTableProps end

        //browserDialogProps start
        Map<String, Object> dialogProps = new HashMap<>();
        dialogProps.put("title", SystemEnv.getHtmlLabelName(14436, I18nLanguageUtil.getLangId(employee.getId()), employee.getTenantKey(), "表单字段"));
        dialogProps.put("icon", "Icon-Table-layout-o");
        dialogProps.put("width", 750);
        //browserDialogProps end

        weaBrowserBaseBean.setHasAdvanceSearch(false);
        // The quick search value is sent back under "name" inside quickSearchDatas, which
        // buildSearchValue reads.
        weaBrowserBaseBean.setQuickSearchName("name");
        weaBrowserBaseBean.setQuickSearchPlaceHolder(SystemEnv.getHtmlLabelName(14848, I18nLanguageUtil.getLangId(employee.getId()), employee.getTenantKey(), "请输入名称"));
        weaBrowserBaseBean.setBrowserDialogProps(dialogProps);
        weaBrowserBaseBean.setBrowserTableProps(browserTablePropsMap);

        return weaBrowserBaseBean;
    }

    @Override
    public Map<String, Object> getBrowserData(Map<String, Object> params) throws Exception {
        Map<String, Object> resultMap = new HashMap<>();
        SimpleEmployee employee = (SimpleEmployee) UserContext.getCurrentUser();
        // The value is cast straight to boolean, so a non-Boolean value such as the string "true"
        // throws ClassCastException.
        boolean isMobile = params.containsKey("isMobile") ? (boolean) params.get("isMobile") : false;
        // 设置返回数据的数据类型 和 column 如果 isMobile = true
        if (isMobile) {
            resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA_TYPE, WeaBrowserDataType.LIST_DATA.getType());
        } else {
            // The three column keys name, type and tableType must match keys in
            // browserColumnKeyValue, or the cells stay empty.
            List<WeaTableColumn> weaTableColumns = new ArrayList<>();
            weaTableColumns.add(new WeaTableColumn(
                    SystemEnv.getHtmlLabelName(18298, I18nLanguageUtil.getLangId(employee.getId()), employee.getTenantKey(), "字段名称"), "name"));
            weaTableColumns.add(
                    new WeaTableColumn(SystemEnv.getHtmlLabelName(13058, I18nLanguageUtil.getLangId(employee.getId()), employee.getTenantKey(), "字段类型"), "type"));
            weaTableColumns.add(new WeaTableColumn(
                    SystemEnv.getHtmlLabelName(118177, I18nLanguageUtil.getLangId(employee.getId()), employee.getTenantKey(), "字段位置"), "tableType"));
            resultMap.put(WeaBrowserConstant.BROWSER_RESULT_COLUMN, weaTableColumns);
            resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA_TYPE, WeaBrowserDataType.LIST_TABLE_DATA.getType());
        }

        if (paramExecp(params)) {
            resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA, new ArrayList<>());
            return resultMap;
        }
        FormFieldWeaBrowserParam browserParam = buildParam(params);
        Page<FormField> fieldPage = listPageFormFields(browserParam, employee);
        // Every converter key is put into each row, including id, componentKey, parentId and
        // templateId, which are not shown as columns.
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA, convertResultDataByConvertor(fieldPage.getResult(), browserColumnKeyValue));
        return resultMap;
    }

    @Override
    public Map<String, Object> browserAutoComplete(Map<String, Object> params) throws Exception {
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
        Map<String, Object> resultMap = new HashMap<>();
        if (paramExecp(params)) {
            return resultMap;
        }
        FormFieldWeaBrowserParam browserParam = buildParam(params);
        Page<FormField> fieldPage = listPageFormFields(browserParam, currentUser);
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA, convertResultDataByConvertor(fieldPage.getResult(), browserColumnKeyValue));
        return resultMap;
    }

    @Override
    public int getTotal(Map<String, Object> params) throws Exception {
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
        FormFieldWeaBrowserParam browserParam = buildParam(params);
        Page<FormField> fieldPage = listPageFormFields(browserParam, currentUser);
        // The long total is narrowed to int, as the overridden signature requires.
        return Long.valueOf(fieldPage.getTotalCount()).intValue();
    }

    /**
     * 处理带翻页的字段列表
     *
     * @param browserParam 浏览框查询参数
     * @param employee     当前用户
     * @return 字段分页结果
     */
    private Page<FormField> listPageFormFields(FormFieldWeaBrowserParam browserParam, SimpleEmployee employee) {
        // Copies the browser parameters onto the search entity that pageFieldAndSubFieldByFormId
        // filters by.
        FormFieldSearchEntity entity = new FormFieldSearchEntity();
        // Only fields not marked deleted are searched.
        entity.setIsDelete(0);
        entity.setFormId(browserParam.getFormId());
        entity.setSubFormId(browserParam.getSubFormId());
        // The search keyword is matched against the field name.
        entity.setFieldName(browserParam.getKeywords());
        entity.setComponentKeyList(browserParam.getComponentKeys());
        entity.setOptionTemp(browserParam.getOptionTemp());
        entity.setFilterEncryptField(browserParam.getFilterEncryptField());
        // The id list always holds exactly one element, which is 0 when the request had no
        // fieldId.
        entity.setFieldIdList(new ArrayList<Long>() {
            {
                add(browserParam.getFieldId());
            }
        });
        Map<String, Object> customParams = browserParam.getCustomParams();
        // Entries may arrive as numbers or strings and each is parsed through toString; for
        // example ["12", 34] becomes [12, 34]. A non-numeric entry throws NumberFormatException
        // out of this method.
        if (customParams != null && customParams.containsKey("notInFieldIds")) {
            List notInFieldIds = (List) customParams.get("notInFieldIds");
            if (CollectionUtils.isNotEmpty(notInFieldIds)) {
                List<Long> fieldIds = new ArrayList<>();
                notInFieldIds.forEach(fieldId -> {
                    fieldIds.add(Long.parseLong(fieldId.toString()));
                });
                entity.setNotFieldIds(fieldIds);
            }
        }
        // Boolean.parseBoolean makes any text other than "true" (in any case) false.
        if (browserParam.getCustomParams() != null && browserParam.getCustomParams().get("settingRelationDir") != null) {
            entity.setSettingRelationDir(Boolean.parseBoolean(browserParam.getCustomParams().get("settingRelationDir").toString()));
        }
        // The page number and size come from the request, defaulting to 1 and 20 in buildParam.
        return freeFormService.pageFieldAndSubFieldByFormId(browserParam.getFormId(), entity, employee.getTenantKey(),
                new Page(browserParam.getPageNo(), browserParam.getPageSize()));
    }

    /**
     * Returns true when the request cannot be served: params is null, formId is missing or not all
     * digits, or module is missing. For example {formId: 42, module: "x"} passes, while {formId:
     * "-1", module: "x"} does not. A null formId becomes the text "null" and fails the digit
     * check.
     */
    private boolean paramExecp(Map<String, Object> params) {
        if (params == null) {
            return true;
        }
        if (params.containsKey("formId") && StringUtils.isNumeric(params.get("formId") + "") && params.containsKey("module")) {
            return false;
        }
        return true;
    }

    private FormFieldWeaBrowserParam buildParam(Map<String, Object> params) {
        // Read through string concatenation, so both numeric and string ids work; a missing formId
        // gives null.
        Long formId = params.containsKey("formId") ? Long.valueOf(params.get("formId") + "") : null;
        // Three cases: no subFormId key gives 0, a numeric value is parsed, and anything else,
        // including a null value, gives null.
        Long subFormId = 0L;
        if (params.containsKey("subFormId")) {
            if (NumberUtil.isNumber(String.valueOf(params.get("subFormId")))) {
                subFormId = Long.valueOf(params.get("subFormId") + "");
            } else {
                subFormId = null;
            }
        }
        // Falls back to "invalid" when absent; the module is stored but not used by
        // listPageFormFields.
        String module = params.containsKey("module") ? params.get("module") + "" : "invalid";
        // The client sends the page number as "current", starting at 1 by default.
        int pageNo = params.containsKey("current") ? Integer.valueOf(params.get("current") + "") : 1;
        int pageSize = params.containsKey("pageSize") ? Integer.valueOf(params.get("pageSize") + "") : 20;

        String keywords = buildSearchValue(params);
        // The casts are unchecked, so a value of another type only fails later, where its elements
        // are read.
        List<String> componentKeys = params.containsKey("componentKeys") ? (List<String>) params.get("componentKeys") : new ArrayList<>();
        //customParams参数解析，用作特殊场景的配置。
        Map<String, Object> customParams = params.containsKey("customParams") ? (Map<String, Object>) params.get("customParams") : new HashMap<>();
        // Both flags are false unless the key is present and its text parses as true.
        Boolean optionTemp = params.containsKey("optionTemp") && Boolean.parseBoolean(params.get("optionTemp") + "");
        Boolean filterEncryptField = params.containsKey("filterEncryptField") && Boolean.parseBoolean(params.get("filterEncryptField") + "");
        // Defaults to 0 when no fieldId is given; a non-numeric value throws
        // NumberFormatException.
        Long fieldId = Long.parseLong(params.getOrDefault("fieldId", 0L).toString());
        FormFieldWeaBrowserParam browserParam = new FormFieldWeaBrowserParam();
        browserParam.setFormId(formId);
        browserParam.setSubFormId(subFormId);
        browserParam.setKeywords(keywords);
        browserParam.setPageNo(pageNo);
        browserParam.setPageSize(pageSize);
        browserParam.setModule(module);
        browserParam.setCustomParams(customParams);
        browserParam.setComponentKeys(componentKeys);
        browserParam.setOptionTemp(optionTemp);
        browserParam.setFilterEncryptField(filterEncryptField);
        browserParam.setFieldId(fieldId);
        return browserParam;
    }

    /**
     * 解析搜索关键字，searchValue 优先于 quickSearchDatas 中的 name。
     *
     * @param params 请求参数
     * @return 搜索关键字，没有时为 null
     */
    private String buildSearchValue(Map<String, Object> params) {
        // Returns null rather than an empty string when there is nothing to search by.
        if (Objects.isNull(params)) {
            return null;
        }
        String quickSearchKey = null;

        if (params.containsKey("quickSearchDatas")) {
            // JSONObject.fromObject accepts either a JSON string or a map, so both request shapes
            // work.
            JSONObject quickSearchObject = JSONObject.fromObject(params.get("quickSearchDatas"));
            if (quickSearchObject.get("name") != null) {
                quickSearchKey = quickSearchObject.get("name").toString();
            }
        }
        // searchValue 不为空时覆盖
        if (params.containsKey("searchValue")) {
            String searchValue = String.valueOf(params.get("searchValue"));
            if (StringUtils.isNotBlank(searchValue)) {
                quickSearchKey = searchValue;
            }
        }
        return quickSearchKey;
    }

    /**
     * Holds the parsed request values handed from buildParam to listPageFormFields.
     */
    static class FormFieldWeaBrowserParam {
        private Long formId;
        private Long subFormId;
        private String module;
        private int pageNo;
        private int pageSize;
        private String keywords;
        private List<String> componentKeys;
        private Map<String, Object> customParams;

        public FormFieldWeaBrowserParam() {
        }

        /**
         * These defaults are overwritten, since buildParam always sets both flags.
         */
        private Boolean optionTemp = false;
        private Boolean filterEncryptField = false;
        private Long fieldId;

        public Long getFormId() {
            return formId;
        }

        public void setFormId(Long formId) {
            this.formId = formId;
        }

        public Long getSubFormId() {
            return subFormId;
        }

        public void setSubFormId(Long subFormId) {
            this.subFormId = subFormId;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public List<String> getComponentKeys() {
            return componentKeys;
        }

        public void setComponentKeys(List<String> componentKeys) {
            this.componentKeys = componentKeys;
        }

        public Map<String, Object> getCustomParams() {
            return customParams;
        }

        public void setCustomParams(Map<String, Object> customParams) {
            this.customParams = customParams;
        }

        public Boolean getOptionTemp() {
            return optionTemp;
        }

        public void setOptionTemp(Boolean optionTemp) {
            this.optionTemp = optionTemp;
        }

        public Boolean getFilterEncryptField() {
            return filterEncryptField;
        }

        public void setFilterEncryptField(Boolean filterEncryptField) {
            this.filterEncryptField = filterEncryptField;
        }

        public Long getFieldId() {
            return fieldId;
        }

        public void setFieldId(Long fieldId) {
            this.fieldId = fieldId;
        }
    }

    /**
     * 获取处理后的list+map数据。（添加转换返回字段值的核心方法。）
     *
     * @param dataList  字段列表
     * @param keyValues 返回列名与取值转换器的映射
     * @return 转换后的数据列表
     */
    public List<Object> convertResultDataByConvertor(List<FormField> dataList, Map<String, FormBrowserUtils.ValueConvertor> keyValues) {
        // Returns an empty list when either the converter table or the field list is empty;
        // otherwise builds one row map for each field.
        List<Object> resultData = new ArrayList<>();
        if (MapUtils.isEmpty(keyValues)) {
            return resultData;
        }
        if (CollectionUtils.isNotEmpty(dataList)) {
            FormField data;
            for (int i = 0; i < dataList.size(); i++) {
                Map<String, Object> dataMap = new HashMap<>();
                data = dataList.get(i);
                // Each column is filled on its own, and any exception while filling one column
                // only leaves that column out of the row.
                for (Map.Entry<String, FormBrowserUtils.ValueConvertor> entry : keyValues.entrySet()) {
                    try {
                        // parentId is stored as the parsed JSON array itself, not as a string; a
                        // parentId that is not an array throws, and the column is skipped.
                        if ("otherProperties.parentId".equalsIgnoreCase(entry.getValue().getFieldName())) {
                            String otherProperties = data.getOtherProperties();
                            if (StringUtils.isNotBlank(otherProperties)) {
                                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(otherProperties);
                                if (jsonObject.containsKey("parentId")) {
                                    if (jsonObject.getJSONArray("parentId") != null) {
                                        dataMap.put(entry.getKey(), jsonObject.getJSONArray("parentId"));
                                    }
                                }
                            }
                        } else if ("otherProperties.templateId".equalsIgnoreCase(entry.getValue().getFieldName())) {
                            String otherProperties = data.getOtherProperties();
                            if (StringUtils.isNotBlank(otherProperties)) {
                                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(otherProperties);
                                if (jsonObject.containsKey("templateId")) {
                                    // templateId is stored as a string, unlike parentId.
                                    if (jsonObject.get("templateId") != null) {
                                        dataMap.put(entry.getKey(), jsonObject.get("templateId").toString());
                                    }
                                }
                            }
                        } else {
                            // Reads the named property by reflection, runs the converter, and
                            // stores the result as a string, so every value from this branch is
                            // text.
                            Object fieldValue = ReflectionUtils.getFieldValue(data, entry.getValue().getFieldName());
                            dataMap.put(entry.getKey(), String.valueOf(entry.getValue().convert(fieldValue)));
                        }
                    } catch (Exception e) {
                        // 单个字段取值失败时跳过该列
                    }
                }
                // The row is added even if every column failed, which leaves an empty map in that
                // position.
                resultData.add(dataMap);
            }
        }
        return resultData;
    }
}
