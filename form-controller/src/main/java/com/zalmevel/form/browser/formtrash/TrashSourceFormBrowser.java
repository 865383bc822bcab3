/*
 * Backs a selection dialog that lists the source forms of a form's field recycle bin. Each data
 * call reads the current user from UserContext and runs the same private pageForm query, so
 * getBrowserData, associate, browserAutoComplete and getTotal all see one filter. pageForm turns
 * request parameters into a tenant-scoped FormTrashParam and asks FormFieldTrashService for one
 * page of Form rows. Each row is then reduced to id and name through the shared convertor map.
 * init only describes the dialog and loads no data.
 */
package com.zalmevel.form.browser.formtrash;

import com.zalmevel.common.component.browser.annotation.WeaBrowserTypeLink;
import com.zalmevel.common.component.browser.constant.WeaBrowserConstant;
import com.zalmevel.common.component.browser.constant.WeaBrowserDataType;
import com.zalmevel.common.component.browser.entity.WeaBrowserBaseBean;
import com.zalmevel.common.component.browser.service.AbstractWeaBrowserBaseService;
import com.zalmevel.common.component.table.column.WeaTableColumn;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.formtrash.FormFieldTrashService;
import com.zalmevel.common.form.param.FormTrashParam;
import com.zalmevel.common.form.searchentity.TrashSearchEntity;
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

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 表单字段回收站(信息源表单浏览框)
 */
@Component
@WeaBrowserTypeLink(module = "form", type = "trash_sourceForm")
public class TrashSourceFormBrowser extends AbstractWeaBrowserBaseService {

    protected final static Logger                                     logger                  = LoggerFactory
            .getLogger(TrashSourceFormBrowser.class);
                                                                                              
    /**
     * Each result key is paired with a convertor that names the source field and transforms its
     * value. The map is filled once in the static block and shared read-only by every data method.
     */
    private static final Map<String, FormBrowserUtils.ValueConvertor> browserColumnKeyValue   = new HashMap<>();

    static {
        browserColumnKeyValue.put("id", new FormBrowserUtils.ValueConvertor() {
            @Override
            public String getFieldName() { return "id"; }

            // Returns the value unchanged, so ids and names reach the dialog exactly as the
            // service returned them.
            @Override
            public Object convert(Object value) { return value; }
        });

        browserColumnKeyValue.put("name", new FormBrowserUtils.ValueConvertor() {
            @Override
            public String getFieldName() { return "name"; }

            @Override
            public Object convert(Object value) { return value; }
        });

    }

    /**
     * Runs the paged source-form query. Its tenant and user scoping comes from the FormTrashParam
     * and employee passed in.
     */
    @Resource
    private FormFieldTrashService                                     formFieldTrashService;

    /**
     * Builds the dialog shell only. Page size 20 matches pageForm's default. The quick search name
     * "name" matches the key buildSearchValue reads from quickSearchDatas.
     */
    @Override
    public WeaBrowserBaseBean init(Map<String, Object> params) throws Exception {
        WeaBrowserBaseBean weaBrowserBaseBean = new WeaBrowserBaseBean();
        // The cast assumes the logged-in principal is a SimpleEmployee; its id and tenant key
        // select the placeholder's language.
        SimpleEmployee employee = ((SimpleEmployee) UserContext.getCurrentUser());
        Map<String, Object> browserTablePropsMap = new HashMap<>();
        browserTablePropsMap.put("pageSize", 20);

        Map<String, Object> dialogProps = new HashMap<>();
        dialogProps.put("title", SystemEnv.getHtmlLabelName(118177L, "字段位置"));
        dialogProps.put("icon", "Icon-Table-layout-o");
        dialogProps.put("width", 750);
        // With advanced search off, the quick-search box and searchValue are the only keyword
        // inputs.
        weaBrowserBaseBean.setHasAdvanceSearch(false);
        weaBrowserBaseBean.setQuickSearchName("name");
        weaBrowserBaseBean.setQuickSearchPlaceHolder(SystemEnv.getHtmlLabelName(14848L, I18nLanguageUtil.getLangId(employee.getId()),
                employee.getTenantKey(), "请输入名称"));
        weaBrowserBaseBean.setBrowserDialogProps(dialogProps);
        weaBrowserBaseBean.setBrowserTableProps(browserTablePropsMap);
        return weaBrowserBaseBean;
    }

    /**
     * Returns a single "name" column plus one page of rows. Rows also carry "id", which the dialog
     * uses as the selected value.
     */
    @Override
    public Map<String, Object> getBrowserData(Map<String, Object> params) throws Exception {
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
        Map<String, Object> resultMap = new HashMap<>();

        // 获取浏览框列标题和对应的字段名
        List<WeaTableColumn> weaTableColumns = new ArrayList<>();
        weaTableColumns.add(
                new WeaTableColumn(SystemEnv.getHtmlLabelName(118177L, "字段位置"), "name"));

        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_COLUMN, weaTableColumns);

        // 获取浏览框数据(必须是list格式)
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA_TYPE, WeaBrowserDataType.LIST_TABLE_DATA.getType());

        // This can be a fresh, unqueried page when selectIds is present but blank; see pageForm.
        Page<Form> page = this.pageForm(params, currentUser);

        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA,
                FormBrowserUtils.convertResultDataByConvertor(page.getResult(), browserColumnKeyValue));
        return resultMap;
    }

    /**
     * Produces the same column, data type and rows as getBrowserData for identical parameters.
     */
    @Override
    public Map<String, Object> associate(Map<String, Object> params) {
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
        Map<String, Object> resultMap = new HashMap<>();

        // 获取浏览框列标题和对应的字段名
        List<WeaTableColumn> weaTableColumns = new ArrayList<>();
        weaTableColumns.add(
                new WeaTableColumn(SystemEnv.getHtmlLabelName(118177L, "字段位置"), "name"));

        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_COLUMN, weaTableColumns);

        // 获取浏览框数据(必须是list格式)
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA_TYPE, WeaBrowserDataType.LIST_TABLE_DATA.getType());
        Page<Form> page = this.pageForm(params, currentUser);

        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA,
                FormBrowserUtils.convertResultDataByConvertor(page.getResult(), browserColumnKeyValue));
        return resultMap;
    }

    /**
     * Returns rows only, with no column or data-type entries, because suggestions need just id and
     * name.
     */
    @Override
    public Map<String, Object> browserAutoComplete(Map<String, Object> params) throws Exception {
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
        Map<String, Object> resultMap = new HashMap<>();

        Page<Form> page = this.pageForm(params, currentUser);

        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA,
                FormBrowserUtils.convertResultDataByConvertor(page.getResult(), browserColumnKeyValue));
        return resultMap;
    }

    /**
     * Runs the full page query again only to read its total count, which is narrowed from long to
     * int.
     */
    @Override
    public int getTotal(Map<String, Object> params) throws Exception {
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
        Page<Form> page = this.pageForm(params, currentUser);
        return Long.valueOf(page.getTotalCount()).intValue();
    }

    /**
     * Example: {current: 2, pageSize: 10, selectIds: "5,7", formId: "12"} asks for page 2 of 10
     * rows. The rows are limited to source forms 5 and 7 of form 12.
     */
    private Page<Form> pageForm(Map<String, Object> params, SimpleEmployee employee) {
        int pageNo = MapUtils.getIntValue(params, "current", 1);
        int pageSize = MapUtils.getIntValue(params, "pageSize", 20);
        Page<Form> page = new Page(pageNo, pageSize);
        String keywords = buildSearchValue(params);

        FormTrashParam formTrashParam = new FormTrashParam();
        TrashSearchEntity trashSearchEntity = new TrashSearchEntity();
        formTrashParam.setTenantKey(employee.getTenantKey());
        // A selectIds key that is present but blank returns the empty page at once and skips the
        // service call. An absent key means no id filter.
        if (params.containsKey("selectIds")) {
            String selectIdsStr = (String) params.get("selectIds");
            if (StringUtils.isBlank(selectIdsStr)) {
                return page;
            }
            // The split does not trim, so "5, 7" gives "5" and " 7".
            String[] splitIds = selectIdsStr.split(",");
            String[] ids = (String[]) ConvertUtils.convert(splitIds, String.class);
            List<String> selectIdList = Arrays.asList(ids);
            if (CollectionUtils.isNotEmpty(selectIdList)) {
                trashSearchEntity.setSourceForms(selectIdList);
            }
        }
        // The value goes through toString, so numbers and numeric strings both work. A non-numeric
        // value throws NumberFormatException.
        if (params.get("formId") != null) {
            trashSearchEntity.setFormId(Long.parseLong(params.get("formId").toString()));
        }
        // A blank keyword becomes null, so the name filter is dropped rather than matching empty
        // text.
        trashSearchEntity.setFormName(StringUtils.isNotBlank(keywords) ? keywords : null);
        formTrashParam.setTrashSearchEntity(trashSearchEntity);
        return formFieldTrashService.pageSourceForms(formTrashParam, page, employee);
    }

    /**
     * Example: quickSearchDatas {name: "a"} with searchValue "b" yields "b". With searchValue
     * missing or blank it yields "a". With neither present it yields null.
     */
    private String buildSearchValue(Map<String, Object> params) {
        if (Objects.isNull(params)) {
            return null;
        }
        String quickSearchKey = null;
        if (params.containsKey("quickSearchDatas")) {
            // fromObject accepts either a map or a JSON string here, so both request shapes work.
            JSONObject quickSearchObject = JSONObject.fromObject(params.get("quickSearchDatas"));
            if (quickSearchObject.get("name") != null) {
                quickSearchKey = quickSearchObject.get("name").toString();
            }
        }
        //如果是新的搜索 取无分组搜索组件内容
        if (params.containsKey("searchValue")) {
            String searchValue = String.valueOf(params.get("searchValue"));
            if (StringUtils.isNotBlank(searchValue)) {
                quickSearchKey = searchValue;
            }
        }
        return quickSearchKey;
    }
}
