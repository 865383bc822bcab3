/*
 * Serves a paged picker dialog for the physical tables of one form. init sets the dialog's page
 * size, quick-search field, title, icon and width. getBrowserData and browserAutoComplete load
 * tables through findFormTable, which reads formId, paging and keyword from the request parameters
 * and queries FormTableService. getMultBrowserDestData instead looks tables up by a
 * comma-separated id list. All three pass the loaded tables to listFormTableObject, which turns
 * each one into an id, name and type row, and each logs failures before rethrowing them as a plain
 * Exception carrying either the FormDataException message or a generic localized server-error
 * text.
 */
package com.zalmevel.form.browser.form;

import cn.hutool.core.util.ObjectUtil;

import com.zalmevel.common.component.browser.annotation.WeaBrowserTypeLink;
import com.zalmevel.common.component.browser.constant.WeaBrowserConstant;
import com.zalmevel.common.component.browser.entity.WeaBrowserBaseBean;
import com.zalmevel.common.component.browser.service.AbstractWeaBrowserBaseService;
import com.zalmevel.common.component.table.column.WeaTableColumn;
import com.zalmevel.common.form.exception.FormDataException;
import com.zalmevel.common.form.param.FormTableParam;
import com.zalmevel.common.form.physical.entity.FormTable;
import com.zalmevel.common.form.physical.service.FormTableService;
import com.zalmevel.common.form.util.FreeFormUtil;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 分页浏览框：物理表
 */
@Component
@WeaBrowserTypeLink(module = "form", type = "form_table")
public class WeaBrowserFormTableService extends AbstractWeaBrowserBaseService {

    private static final Logger log = LoggerFactory.getLogger(WeaBrowserFormTableService.class);

    /**
     * Request parameter holding the typed search keyword; entries under quickSearchDatas overwrite
     * it in findFormTable.
     */
    private static final String SEARCH_VALUE = "searchValue";

    /**
     * Request parameter naming the form whose tables are listed; findFormTable returns no page
     * without it, and its value must be a String because it is cast before parsing.
     */
    private static final String FORM_ID = "formId";

    /**
     * Request parameter holding comma-separated table ids, such as "5,9", which
     * getMultBrowserDestData resolves back into rows.
     */
    public static final String SELECT_IDS = "selectIds";

    private static final long serialVersionUID = 646233266190737254L;

    @Resource
    private FormTableService formTableService;

    @Override
    public WeaBrowserBaseBean init(Map<String, Object> params) throws Exception {
        WeaBrowserBaseBean weaBrowserBaseBean = new WeaBrowserBaseBean();
        // 浏览框表格参数
        Map<String, Object> browserTablePropsMap = new HashMap<>();
        // Matches the 20-row default that findFormTable uses when the request carries no pageSize.
        browserTablePropsMap.put("pageSize", 20);
        // 铺设各种初始化的值
        weaBrowserBaseBean.setBrowserTableProps(browserTablePropsMap);
        // Quick search text arrives under this key inside quickSearchDatas, where findFormTable
        // picks it up as the keyword.
        weaBrowserBaseBean.setQuickSearchName("name");
        weaBrowserBaseBean.setHasAdvanceSearch(false);
        Map<String, Object> dialogProps = new HashMap<>(4);
        dialogProps.put("title", SystemEnv.getHtmlLabelName(251497, "物理表选择"));
        dialogProps.put("icon", "Icon-Table-layout-o");
        dialogProps.put("width", 750);
        weaBrowserBaseBean.setBrowserDialogProps(dialogProps);
        return weaBrowserBaseBean;
    }

    @Override
    public Map<String, Object> getBrowserData(Map<String, Object> params) throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        try {
            // findFormTable gives null when params are empty or lack formId; the check below then
            // leaves the list empty, so the response still holds an empty data list plus the
            // columns.
            Page<FormTable> page = findFormTable(params);
            List<Object> list = new ArrayList<>();
            if (ObjectUtil.isNotEmpty(page)) {
                list = listFormTableObject(page.getResult());
            }
            map.put(WeaBrowserConstant.BROWSER_RESULT_DATA, list);
            //表格里的列设置
            List<WeaTableColumn> weaTableColumns = new ArrayList<>();
            // Column keys "name" and "tableType" must match the keys listFormTableObject writes
            // into each row map, or the cells render blank.
            weaTableColumns.add(new WeaTableColumn(SystemEnv.getHtmlLabelName(218402, "名称"), "name"));
            weaTableColumns.add(new WeaTableColumn(SystemEnv.getHtmlLabelName(217655, "类型"), "tableType"));
            map.put(WeaBrowserConstant.BROWSER_RESULT_COLUMN, weaTableColumns);
            //设置返回的总条数
            map.put(WeaBrowserConstant.BROWSER_RESULT_TOTAL, 0);
            //设置返回的数据类型
            map.put(WeaBrowserConstant.BROWSER_RESULT_DATA_TYPE, "table");
        } catch (Exception e) {
            log.error("error", e);
            // FormDataException messages reach the caller unchanged; any other failure is replaced
            // by the generic localized server-error text, with the full exception kept only in the
            // log.
            if (e instanceof FormDataException) {
                throw new Exception(e.getMessage());
            } else {
                throw new Exception(SystemEnv.getHtmlLabelName(72296, "服务器内部错误"));
            }
        }
        return map;
    }

    @Override
    public Map<String, Object> browserAutoComplete(Map<String, Object> params) throws Exception {
        HashMap<String, Object> map = new HashMap<>(4);
        try {
            // Follows the same formId, paging and keyword rules as getBrowserData but returns only
            // the data rows, with no columns, total or data type.
            Page<FormTable> page = findFormTable(params);
            List<Object> list = new ArrayList<>();
            if (ObjectUtil.isNotEmpty(page)) {
                list = listFormTableObject(page.getResult());
            }
            map.put(WeaBrowserConstant.BROWSER_RESULT_DATA, list);
        } catch (Exception e) {
            log.error("error", e);
            if (e instanceof FormDataException) {
                throw new Exception(e.getMessage());
            } else {
                throw new Exception(SystemEnv.getHtmlLabelName(72296, "服务器内部错误"));
            }
        }
        return map;
    }

    @Override
    public Map<String, Object> getMultBrowserDestData(Map<String, Object> params) throws Exception {
        try {
            HashMap<String, Object> map = new HashMap<>(4);
            SimpleEmployee employee = (SimpleEmployee) UserContext.getCurrentUser();
            List<Object> list = new ArrayList<>();
            // Without a selectIds key the response holds an empty data list; with the key present
            // but empty, the map is returned with no data entry at all.
            if (params.containsKey(SELECT_IDS)) {
                String selectIdsStr = (String) params.get(SELECT_IDS);
                if (StringUtils.isEmpty(selectIdsStr)) {
                    return map;
                }
                String[] splitIds = selectIdsStr.split(",");
                // Converting the split strings gives a Long array, e.g. "5,9" becomes [5, 9].
                Long[] ids = (Long[]) ConvertUtils.convert(splitIds, Long.class);
                if (StringUtils.isEmpty(selectIdsStr)) {
                    return map;
                }
                // Page size equals the id count so every requested table fits on page 1, and the
                // count query is skipped.
                Page<FormTable> page = new Page<>(1, ids.length);
                page.setAutoCount(false);

                FormTableParam param = new FormTableParam();
                // Only the id list is set on this param, so no keyword or deletion state is
                // passed, unlike the query built in findFormTable.
                param.setIdList(Arrays.asList(ids));
                formTableService.pageByFormIdsAndDeleteState(param, page, employee);
                if (ObjectUtil.isNotEmpty(page)) {
                    list = listFormTableObject(page.getResult());
                }
            }
            map.put(WeaBrowserConstant.BROWSER_RESULT_DATA, list);
            return map;
        } catch (Exception e) {
            log.error("error", e);
            if (e instanceof FormDataException) {
                throw new Exception(e.getMessage());
            } else {
                throw new Exception(SystemEnv.getHtmlLabelName(72296, "服务器内部错误"));
            }
        }
    }

    /**
     * 传入条件查找并填充物理对象
     *
     * @param params 包含当前页、每页大小等信息
     * @return 物理表分页结果
     */
    private Page<FormTable> findFormTable(Map<String, Object> params) {
        if (ObjectUtil.isEmpty(params)) {
            return null;
        }
        Object formIdValue = params.getOrDefault(FORM_ID, null);
        if (ObjectUtil.isEmpty(formIdValue)) {
            return null;
        }
        Long formId = FreeFormUtil.parseLong((String) formIdValue);

        // Paging falls back to page 1 and 20 rows; values are parsed from their string form so
        // both numbers and numeric strings work, e.g. current=2 and pageSize="50" give page 2 of
        // 50 rows.
        int pageNo = params.containsKey("current") ? Integer.parseInt(params.get("current") + "") : 1;
        int pageSize = params.containsKey("pageSize") ? Integer.parseInt(params.get("pageSize") + "") : 20;
        String keyword = params.containsKey(SEARCH_VALUE) ? (params.get(SEARCH_VALUE) + "") : "";
        // Keyword precedence is searchValue, then quickSearchDatas.names, then
        // quickSearchDatas.name, each later one overwriting; e.g. searchValue "a" with
        // quickSearchDatas {name: "b"} searches for "b".
        if (params.containsKey("quickSearchDatas")) {
            Map<String, Object> quickSearchDatasMap = (Map<String, Object>) params.get("quickSearchDatas");
            if (quickSearchDatasMap.containsKey("names")) {
                keyword = (String) quickSearchDatasMap.get("names");
            }
            if (quickSearchDatasMap.containsKey("name")) {
                keyword = (String) quickSearchDatasMap.get("name");
            }
        }
        Page<FormTable> page = new Page<>(pageNo, pageSize);
        // No total count is queried, so the page carries only its rows.
        page.setAutoCount(false);
        SimpleEmployee employee = (SimpleEmployee) UserContext.getCurrentUser();

        // Restricts the query to the single form id and deletion state 0, passing the keyword as
        // the third constructor argument.
        FormTableParam param = new FormTableParam(Collections.singletonList(formId), Collections.singletonList(0), keyword);
        // The service fills the given page in place, so the same page object is returned to the
        // caller.
        this.formTableService.pageByFormIdsAndDeleteState(param, page, employee);
        return page;
    }

    /**
     * 填充数据
     *
     * @param formTableList 物理表List
     * @return 填充好数据的list
     */
    private List<Object> listFormTableObject(List<FormTable> formTableList) {
        List<Object> list = new ArrayList<>();
        // Null or empty input gives an empty list rather than null, so callers can put it straight
        // into the response.
        if (ObjectUtil.isEmpty(formTableList)) {

            return list;
        }
        formTableList.forEach(formTable -> {
            Map<String, String> dataMap = new HashMap<>(2);
            // Every row value is a string; the numeric id is turned into its decimal text.
            dataMap.put("id", Long.toString(formTable.getId()));
            dataMap.put("name", formTable.getFormName());
            // A table type value of 0 is labeled as the main table; any other value is labeled as
            // the attached table.
            dataMap.put("tableType", formTable.getTableType().getVal() == 0 ? SystemEnv.getHtmlLabelName(120391, "主表") : SystemEnv.getHtmlLabelName(251496, "附属表"));
            list.add(dataMap);
        });
        return list;
    }
}
