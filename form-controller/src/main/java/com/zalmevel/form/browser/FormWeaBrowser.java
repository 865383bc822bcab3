/*
 * Backs a form-picker dialog. init supplies the dialog title, icon, width, page size and
 * quick-search settings. getBrowserData, browserAutoComplete and getTotal all run the same paged
 * query through pageForm. pageForm copies paging, module, keyword, selected ids and the delete
 * flag from the request map into a FormSearchEntity scoped to the caller's tenant, then asks
 * FormService for one page. Rows are mapped through the shared static convertor table before they
 * are returned.
 */
package com.zalmevel.form.browser;

import com.zalmevel.common.component.browser.annotation.WeaBrowserTypeLink;
import com.zalmevel.common.component.browser.constant.WeaBrowserConstant;
import com.zalmevel.common.component.browser.constant.WeaBrowserDataType;
import com.zalmevel.common.component.browser.entity.WeaBrowserBaseBean;
import com.zalmevel.common.component.browser.service.AbstractWeaBrowserBaseService;
import com.zalmevel.common.component.table.column.WeaTableColumn;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.searchentity.FormSearchEntity;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.common.i18n.tool.util.I18nLanguageUtil;
import com.zalmevel.form.browser.utils.FormBrowserUtils;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.sf.json.JSONObject;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 表单选择框
 */
@Component
@WeaBrowserTypeLink(module = "form", type = "form")
public class FormWeaBrowser extends AbstractWeaBrowserBaseService {

    /**
     * Output key to convertor table, filled once in the static block and shared by every call.
     * Both entries report a field name equal to their key and return the value unchanged.
     */
    private static Map<String, FormBrowserUtils.ValueConvertor> browserColumnKeyValue = null;

    static {
        browserColumnKeyValue = new HashMap<>();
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
        browserColumnKeyValue.put("name", new FormBrowserUtils.ValueConvertor() {
            @Override
            public String getFieldName() {
                return "name";
            }

            @Override
            public Object convert(Object value) {
                return value;
            }
        });
    }

    @Autowired
    private FormService formService;

    @Override
    public WeaBrowserBaseBean init(Map<String, Object> params) throws Exception {
        WeaBrowserBaseBean weaBrowserBaseBean = new WeaBrowserBaseBean();
        SimpleEmployee employee = (SimpleEmployee) UserContext.getCurrentUser();

        Map<String, Object> browserTablePropsMap = new HashMap<>();
        // Matches the pageSize default used in pageForm, so a request that omits pageSize still
        // gets 20 rows.
        browserTablePropsMap.put("pageSize", 20);

        Map<String, Object> dialogProps = new HashMap<>();
        dialogProps.put("title", SystemEnv.getHtmlLabelName(29042L, I18nLanguageUtil.getLangId(employee.getId()), employee.getTenantKey(), "表单"));
        dialogProps.put("icon", "Icon-Table-layout-o");
        dialogProps.put("width", 750);

        weaBrowserBaseBean.setHasAdvanceSearch(false);
        // The quick-search field is named "name", which is the key buildSearchValue reads out of
        // quickSearchDatas.
        weaBrowserBaseBean.setQuickSearchName("name");
        weaBrowserBaseBean.setQuickSearchPlaceHolder(SystemEnv.getHtmlLabelName(14848L, I18nLanguageUtil.getLangId(employee.getId()), employee.getTenantKey(), "请输入名称"));
        weaBrowserBaseBean.setBrowserDialogProps(dialogProps);
        weaBrowserBaseBean.setBrowserTableProps(browserTablePropsMap);
        return weaBrowserBaseBean;
    }

    @Override
    public Map<String, Object> getBrowserData(Map<String, Object> params) throws Exception {
        SimpleEmployee user = (SimpleEmployee) UserContext.getCurrentUser();
        Map<String, Object> resultMap = new HashMap<>();

        // 表格列头
        List<WeaTableColumn> weaTableColumns = new ArrayList<>();
        // Only the name column is declared for display, even though each converted row also
        // carries id.
        weaTableColumns.add(new WeaTableColumn(SystemEnv.getHtmlLabelName(10587L, I18nLanguageUtil.getLangId(user.getId()), user.getTenantKey(), "表单名称"), "name"));
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_COLUMN, weaTableColumns);
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA_TYPE, WeaBrowserDataType.LIST_TABLE_DATA.getType());

        // 表格数据
        Page<Form> page = pageForm(params, user);
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA, FormBrowserUtils.convertResultDataByConvertor(page.getResult(),
                browserColumnKeyValue));
        return resultMap;
    }

    @Override
    public Map<String, Object> browserAutoComplete(Map<String, Object> params) throws Exception {
        SimpleEmployee user = (SimpleEmployee) UserContext.getCurrentUser();
        Map<String, Object> resultMap = new HashMap<>();
        // 表格数据
        Page<Form> page = pageForm(params, user);
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA, FormBrowserUtils.convertResultDataByConvertor(page.getResult(),
                browserColumnKeyValue));
        return resultMap;
    }

    @Override
    public int getTotal(Map<String, Object> params) throws Exception {
        SimpleEmployee user = (SimpleEmployee) UserContext.getCurrentUser();
        // Runs the same query and filters as getBrowserData but keeps only the total count, so
        // both agree on the size of one filtered result.
        Page<Form> page = pageForm(params, user);
        return Long.valueOf(page.getTotalCount()).intValue();
    }

    /**
     * 表单列表查询
     *
     * @param params 参数
     * @param user   人员实体
     * @return Page<Form>
     */
    private Page<Form> pageForm(Map<String, Object> params, SimpleEmployee user) {
        // Missing or unparseable paging values fall back to page 1 with 20 rows.
        int pageNo = MapUtils.getIntValue(params, "current", 1);
        int pageSize = MapUtils.getIntValue(params, "pageSize", 20);
        // With no module in the request this stays null, so no module filter is set.
        String module = MapUtils.getString(params, "module", null);
        Page<Form> page = new Page<>(pageNo, pageSize);
        // May be null when the request carries no keyword from either search source.
        String keywords = buildSearchValue(params);

        FormSearchEntity formSearchEntity = new FormSearchEntity();
        formSearchEntity.setModule(module);
        formSearchEntity.setFormName(keywords);
        // Every query is limited to the current user's tenant.
        formSearchEntity.setTenantKey(user.getTenantKey());

        // A present selectIds key restricts the query to those ids, for example "3,7" becomes the
        // list [3, 7].
        if (params.containsKey("selectIds")) {
            String selectIdsStr = (String) params.get("selectIds");
            if (StringUtils.isBlank(selectIdsStr)) {
                // A blank id string returns the empty page without calling FormService.
                return page;
            }

            String[] splitIds = selectIdsStr.split(",");
            Long[] ids = (Long[]) ConvertUtils.convert(splitIds, Long.class);
            List<Long> selectIdList = Arrays.asList(ids);
            // Guards against input such as ",", which is not blank but splits into an empty array,
            // so no ids remain and the empty page is returned unqueried.
            if (selectIdList.size() == 0) {
                return page;
            }

            formSearchEntity.setFormIdList(selectIdList);
        }

        if (params.containsKey("isDelete")) {
            // The value is read through toString, so a non-numeric flag throws
            // NumberFormatException and aborts the query.
            formSearchEntity.setIsDelete(Integer.parseInt(params.get("isDelete").toString()));
        }

        List<String> columnName = new ArrayList<>();
        columnName.add("F.NAME");
        formSearchEntity.setColumnName(columnName);
        return formService.pageBySearchEntity(formSearchEntity, user, page);
    }

    /**
     * 获取前端传过来的搜索框内容搜索
     *
     * @param params 参数
     * @return String
     */
    private String buildSearchValue(Map<String, Object> params) {
        if (Objects.isNull(params)) {
            return null;
        }
        String quickSearchKey = null;
        // 快速搜索
        if (params.containsKey("quickSearchDatas")) {
            // quickSearchDatas is parsed as JSON, and only its name entry is used as the keyword.
            JSONObject quickSearchObject = JSONObject.fromObject(params.get("quickSearchDatas"));
            if (quickSearchObject.get("name") != null) {
                quickSearchKey = quickSearchObject.get("name").toString();
            }
        }
        // 自动补全
        if (params.containsKey("searchValue")) {
            String searchValue = String.valueOf(params.get("searchValue"));
            if (StringUtils.isNotBlank(searchValue)) {
                quickSearchKey = searchValue;
            }
        }
        return quickSearchKey;
    }

}
