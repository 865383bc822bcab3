/*
 * Serves the form module's "fieldTemplate" selection dialog: init describes the dialog and table,
 * while getBrowserData, browserAutoComplete and getTotal each turn the raw request map into a
 * FormFieldWeaBrowserParam and run the same paged template-field query. The data and auto-complete
 * paths first screen the map with paramExecp. buildParam then reads ids, paging, keywords and
 * filters, and listPageFormFields hands them to FormFieldTemplateService with a Page whose rows
 * and count are read back afterwards. Returned TableFieldDto rows become browser rows through the
 * static browserColumnKeyValue table of per-column convertors, and every label is resolved for the
 * current user's language and tenant from UserContext.
 */
package com.zalmevel.form.browser.formfield;

import cn.hutool.core.util.NumberUtil;

import com.zalmevel.common.component.browser.annotation.WeaBrowserTypeLink;
import com.zalmevel.common.component.browser.constant.WeaBrowserConstant;
import com.zalmevel.common.component.browser.constant.WeaBrowserDataType;
import com.zalmevel.common.component.browser.entity.WeaBrowserBaseBean;
import com.zalmevel.common.component.browser.service.AbstractWeaBrowserBaseService;
import com.zalmevel.common.component.table.column.WeaTableColumn;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.dto.field.table.TableFieldDto;
import com.zalmevel.common.form.fieldmanage.service.FormFieldTemplateService;
import com.zalmevel.common.form.searchentity.FormFieldSearchEntity;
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

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 建模字段模板浏览按钮
 */
@Component
@WeaBrowserTypeLink(module = "form", type = "fieldTemplate")
public class FormFieldTemplateWeaBrowser extends AbstractWeaBrowserBaseService {
    private static final long serialVersionUID = -5941483817356463810L;

    /**
     * Shared by all instances and filled once in the static block below: maps each browser row key
     * to a convertor that names the formField.* property it reads and how that value is
     * transformed. It is passed to FormBrowserUtils on every data and auto-complete request.
     */
    private static Map<String, FormBrowserUtils.ValueConvertor> browserColumnKeyValue = null;

    static {
        browserColumnKeyValue = new HashMap<String, FormBrowserUtils.ValueConvertor>();
        // The id, name, dataKey and otherProperties entries pass their values through unchanged;
        // only fieldType transforms its value.
        browserColumnKeyValue.put("id", new FormBrowserUtils.ValueConvertor() {
            @Override
            public String getFieldName() {
                return "formField.rowId";
            }

            @Override
            public Object convert(Object value) {
                return value;
            }
        });
        browserColumnKeyValue.put("name", new FormBrowserUtils.ValueConvertor() {
            @Override
            public String getFieldName() {
                return "formField.title";
            }

            @Override
            public Object convert(Object value) {
                return value;
            }
        });
        browserColumnKeyValue.put("fieldType", new FormBrowserUtils.ValueConvertor() {
            @Override
            public String getFieldName() {
                return "formField.componentKey";
            }

            @Override
            public Object convert(Object value) {
                // A null component key stays null. A key that ComponentType.valueOfNew recognises
                // becomes its description, and an unrecognised key becomes an empty string rather
                // than the raw key.
                if (value == null) {
                    return null;
                }
                if (ComponentType.valueOfNew(String.valueOf(value)) != null) {
                    return ComponentType.valueOfNew(String.valueOf(value)).getDescription();
                }
                return "";
            }
        });
        browserColumnKeyValue.put("dataKey", new FormBrowserUtils.ValueConvertor() {
            @Override
            public String getFieldName() {
                return "formField.dataKey";
            }

            @Override
            public Object convert(Object value) {
                return value;
            }
        });
        browserColumnKeyValue.put("otherProperties", new FormBrowserUtils.ValueConvertor() {
            @Override
            public String getFieldName() {
                return "formField.otherProperties";
            }

            @Override
            public Object convert(Object value) {
                return value;
            }
        });
    }

    @Autowired
    private FormFieldTemplateService formFieldTemplateService;

    @Override
    public WeaBrowserBaseBean init(Map<String, Object> params) throws Exception {
        // Builds only the dialog setup: params are ignored and no query runs here. The table pages
        // by 20, the same default buildParam uses, and advanced search is off, which leaves the
        // name quick-search as the only filter.
        WeaBrowserBaseBean weaBrowserBaseBean = new WeaBrowserBaseBean();
        SimpleEmployee employee = (SimpleEmployee) UserContext.getCurrentUser();
        Map<String, Object> browserTablePropsMap = new HashMap<>();
        browserTablePropsMap.put("pageSize", 20);
        Map<String, Object> dialogProps = new HashMap<>();
        // Each label is looked up by id for the user's language and tenant, with the literal text
        // as the fallback.
        dialogProps.put("title", SystemEnv.getHtmlLabelName(147203, I18nLanguageUtil.getLangId(employee.getId()), employee.getTenantKey(), "选择模板字段"));
        dialogProps.put("icon", "Icon-Table-layout-o");
        dialogProps.put("width", 750);
        weaBrowserBaseBean.setHasAdvanceSearch(false);
        // This quick-search key "name" must match the entry buildSearchValue reads out of
        // quickSearchDatas; renaming only one side stops keyword filtering.
        weaBrowserBaseBean.setQuickSearchName("name");
        weaBrowserBaseBean.setQuickSearchPlaceHolder(SystemEnv.getHtmlLabelName(14848, I18nLanguageUtil.getLangId(employee.getId()), employee.getTenantKey(), "请输入名称"));
        weaBrowserBaseBean.setBrowserDialogProps(dialogProps);
        weaBrowserBaseBean.setBrowserTableProps(browserTablePropsMap);
        return weaBrowserBaseBean;
    }

    @Override
    public Map<String, Object> getBrowserData(Map<String, Object> params) throws Exception {
        // Column definitions and the data type are added before validation, so a rejected request
        // still returns the headers with an empty data list. The column keys name, fieldType and
        // dataKey match entries in browserColumnKeyValue.
        SimpleEmployee employee = (SimpleEmployee) UserContext.getCurrentUser();
        Map<String, Object> resultMap = new HashMap<>();
        List<WeaTableColumn> weaTableColumns = new ArrayList<>();
        weaTableColumns.add(new WeaTableColumn(SystemEnv.getHtmlLabelName(18298, I18nLanguageUtil.getLangId(employee.getId()), employee.getTenantKey(), "字段名称"), "name"));
        weaTableColumns.add(new WeaTableColumn(SystemEnv.getHtmlLabelName(13058, I18nLanguageUtil.getLangId(employee.getId()), employee.getTenantKey(), "字段类型"), "fieldType"));
        weaTableColumns.add(new WeaTableColumn(SystemEnv.getHtmlLabelName(120551, I18nLanguageUtil.getLangId(employee.getId()), employee.getTenantKey(), "数据库字段名称"), "dataKey"));
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_COLUMN, weaTableColumns);
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA_TYPE, WeaBrowserDataType.LIST_TABLE_DATA.getType());
        if (paramExecp(params)) {
            resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA, new ArrayList<>());
            return resultMap;
        }
        FormFieldWeaBrowserParam browserParam = buildParam(params);
        Page<TableFieldDto> fieldPage = listPageFormFields(browserParam, employee);
        // Only the rows of the requested page are converted here; the total comes separately from
        // getTotal, which repeats the same query.
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA, FormBrowserUtils.convertResultDataByConvertor(fieldPage.getResult(), browserColumnKeyValue, true));
        return resultMap;
    }

    @Override
    public Map<String, Object> browserAutoComplete(Map<String, Object> params) throws Exception {
        // An invalid request yields an empty map with no data key at all, and this path never adds
        // column definitions.
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
        Map<String, Object> resultMap = new HashMap<>();
        if (paramExecp(params)) {
            return resultMap;
        }
        FormFieldWeaBrowserParam browserParam = buildParam(params);
        Page<TableFieldDto> fieldPage = listPageFormFields(browserParam, currentUser);
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA, FormBrowserUtils.convertResultDataByConvertor(fieldPage.getResult(), browserColumnKeyValue, true));
        return resultMap;
    }

    @Override
    public int getTotal(Map<String, Object> params) throws Exception {
        // Runs the same page query as the data methods but keeps only the counted total, narrowing
        // it from long to int with intValue.
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
        if (paramExecp(params)) {
            return 0;
        }
        FormFieldWeaBrowserParam browserParam = buildParam(params);
        Page<TableFieldDto> fieldPage = listPageFormFields(browserParam, currentUser);
        return Long.valueOf(fieldPage.getTotalCount()).intValue();
    }

    /**
     * 具体查询
     *
     * @param browserParam
     * @param employee
     */
    private Page<TableFieldDto> listPageFormFields(FormFieldWeaBrowserParam browserParam, SimpleEmployee employee) {
        // Deleted templates are excluded with isDelete 0. formId and subFormId may be null, the
        // keywords go into the fieldName filter, and the component keys list may be empty.
        FormFieldSearchEntity entity = new FormFieldSearchEntity();
        entity.setIsDelete(0);
        entity.setFormId(browserParam.getFormId());
        entity.setSubFormId(browserParam.getSubFormId());
        entity.setFieldName(browserParam.getKeywords());
        entity.setComponentKeyList(browserParam.getComponentKeys());

        // The service's return value is not used. The rows and the total count are read back from
        // this same Page object, which has autoCount switched on; getTotal relies on that count.
        Page<TableFieldDto> page = new Page<>();
        page.setPageSize(browserParam.getPageSize());
        page.setPageNo(browserParam.getPageNo());
        page.autoCount(true);
        formFieldTemplateService.listFieldTemplateByPage(entity, page, employee);
        return page;
    }

    /**
     * Returns true when the request must be rejected: the map is null, neither formId nor
     * subFormId holds a digits-only value, or there is no module key. A missing or null value
     * becomes the text "null" after concatenation and so fails isNumeric. For example, {formId:
     * "12", module: "x"} passes. {subFormId: "7"} fails because module is missing. {formId: "-3",
     * module: "x"} fails because the sign is not a digit.
     */
    private boolean paramExecp(Map<String, Object> params) {
        if (params == null) {
            return true;
        }
        if ((!params.containsKey("formId") || !StringUtils.isNumeric(params.get("formId") + ""))
                && (!params.containsKey("subFormId") || !StringUtils.isNumeric(params.get("subFormId") + ""))) {
            return true;
        }
        if (!params.containsKey("module")) {
            return true;
        }
        return false;
    }


    /**
     * Expects a non-null map. formId is parsed with Long.valueOf whenever the key exists, so a
     * non-numeric formId throws NumberFormatException. subFormId is parsed only when
     * NumberUtil.isNumber accepts it and is otherwise left null. Paging comes from current
     * (default 1) and pageSize (default 20); for example, {current: "3", pageSize: "10"} asks for
     * the third page of ten rows.
     */
    private FormFieldWeaBrowserParam buildParam(Map<String, Object> params) {
        Long formId = params.containsKey("formId") ? Long.valueOf(params.get("formId") + "") : null;
        Long subFormId = params.containsKey("subFormId") ? (NumberUtil.isNumber(String.valueOf(params.get("subFormId")))?Long.valueOf(params.get("subFormId") + ""):null) : null;
        // A missing module falls back to the literal "invalid" rather than null.
        String module = params.containsKey("module") ? params.get("module") + "" : "invalid";
        int pageNo = params.containsKey("current") ? Integer.valueOf(params.get("current") + "") : 1;
        int pageSize = params.containsKey("pageSize") ? Integer.valueOf(params.get("pageSize") + "") : 20;
        String keywords = buildSearchValue(params);
        //组件筛选条件
        List<String> componentKeys = params.containsKey("componentKeys") ? (List<String>) params.get("componentKeys") : new ArrayList<>();
        //扩展筛选条件
        Map<String, Object> customParams = params.containsKey("customParams") ? (Map<String, Object>) params.get("customParams") : new HashMap<>();

        // When present, componentKeys and customParams are cast without checks, so they must
        // already be a list and a map. When absent they become empty collections, never null.
        FormFieldWeaBrowserParam browserParam = new FormFieldWeaBrowserParam();
        browserParam.setFormId(formId);
        browserParam.setSubFormId(subFormId);
        browserParam.setKeywords(keywords);
        browserParam.setPageNo(pageNo);
        browserParam.setPageSize(pageSize);
        browserParam.setModule(module);
        browserParam.setCustomParams(customParams);
        browserParam.setComponentKeys(componentKeys);
        return browserParam;
    }

    /**
     * 构建查询条件
     *
     * @param params
     * @return
     */
    private String buildSearchValue(Map<String, Object> params) {
        // Combines both search sources. quickSearchDatas is parsed as a JSON object and its name
        // entry is taken, then a non-blank searchValue replaces it. For example, quickSearchDatas
        // {name: "age"} with searchValue "id" gives "id". With searchValue "  " it gives "age",
        // and with neither key present the result is null.
        if (Objects.isNull(params)) {
            return null;
        }
        // 快速搜索
        String quickSearchKey = null;
        if (params.containsKey("quickSearchDatas")) {
            JSONObject quickSearchObject = JSONObject.fromObject(params.get("quickSearchDatas"));
            if (quickSearchObject.get("name") != null) {
                quickSearchKey = quickSearchObject.get("name").toString();
            }
        }
        if (params.containsKey("searchValue")) {
            String searchValue = String.valueOf(params.get("searchValue"));
            if (StringUtils.isNotBlank(searchValue)) {
                quickSearchKey = searchValue;
            }
        }
        return quickSearchKey;
    }

    /**
     * 浏览框参数实体类
     */
    static class FormFieldWeaBrowserParam {

        /**
         * Carries the parsed request from buildParam to listPageFormFields. formId is null when
         * the key is absent; subFormId is null when the key is absent or its value is not numeric.
         */
        private Long formId;
        private Long subFormId;
        private String module;
        private int pageNo;
        private int pageSize;
        private String keywords;
        private List<String> componentKeys;
        private Map<String, Object> customParams;
        private Boolean optionTemp = false;
        // 是否过滤加密字段
        private Boolean filterEncryptField = false;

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
    }
}
