/*
 * Backs a dialog for choosing one of a form's field linkages. Results can be filtered by name and
 * by linkage type. init turns advanced search on, and getBrowserConditionInfo defines its name
 * input and type select. Their parameter names are the keys buildSearchDto later reads from
 * formDatas. Each data call goes through pageList: request parameters become an FdLinkageDto, and
 * FdLinkageService fills a MyBatis-Plus Page. Rows are then mapped to id, name and, in the table
 * view, a localized linkage-type label from getContextByLinkageType.
 */
package com.zalmevel.form.browser.setting.linkage;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zalmevel.common.component.browser.annotation.WeaBrowserTypeLink;
import com.zalmevel.common.component.browser.constant.WeaBrowserConstant;
import com.zalmevel.common.component.browser.constant.WeaBrowserDataType;
import com.zalmevel.common.component.browser.entity.WeaBrowserBaseBean;
import com.zalmevel.common.component.browser.service.AbstractWeaBrowserBaseService;
import com.zalmevel.common.component.search.WeaSearchCondition;
import com.zalmevel.common.component.search.item.WeaSearchConditionItem;
import com.zalmevel.common.component.search.item.WeaSearchConditionItemType;
import com.zalmevel.common.component.search.item.WeaSearchConditionOption;
import com.zalmevel.common.component.search.layout.WeaSearchConditionLayout;
import com.zalmevel.common.component.table.column.WeaTableColumn;
import com.zalmevel.common.form.setting.fdlinkage.dto.FdLinkageDto;
import com.zalmevel.common.form.setting.fdlinkage.po.FdLinkage;
import com.zalmevel.common.form.setting.fdlinkage.service.FdLinkageService;
import com.zalmevel.common.form.util.FormUtils;
import com.zalmevel.common.form.util.list.ListBuilder;
import com.zalmevel.common.form.util.map.MapBuilder;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.springframework.stereotype.Component;

@Component
@WeaBrowserTypeLink(module = "form", type = "form_fd_linkage")
public class WeaFdLinkageService extends AbstractWeaBrowserBaseService {

    private static final long serialVersionUID = -8607729661548112237L;

    @Resource
    private FdLinkageService  fdLinkageService;

    /**
     * Serves as the table column key, the row key, the search form's parameter name and the key
     * inside quickSearchDatas and formDatas entries.
     */
    private final static String SEARCH_ATTR_NAME = "name";

    /**
     * Serves as the select's parameter name and as both the formDatas key and the key inside its
     * first list entry.
     */
    private final static String SEARCH_ATTR_LINKAGE_TYPE = "linkageTypeList";

    /**
     * No table props or quick-search settings are set here. The dialog's filters come from
     * getBrowserConditionInfo.
     */
    @Override
    public WeaBrowserBaseBean init(Map<String, Object> params) throws Exception {
        WeaBrowserBaseBean bean = new WeaBrowserBaseBean();
        bean.setHasAdvanceSearch(true);
        bean.setBrowserDialogProps(MapBuilder.create().put("width", 750).put("icon", "Icon-Table-layout-o")
                .put("title", SystemEnv.getHtmlLabelName(228749L, "选择联动")).builder());
        return bean;
    }

    @Override
    public Map<String, Object> getBrowserData(Map<String, Object> params) throws Exception {
        Map<String, Object> resultMap = new HashMap<>();
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
        Page<FdLinkage> pageObj = pageList(params, currentUser);

        List<WeaTableColumn> weaTableColumns = new ArrayList<>();
        weaTableColumns.add(new WeaTableColumn(SystemEnv.getHtmlLabelName(120452L, "联动名称"), SEARCH_ATTR_NAME));
        weaTableColumns.add(new WeaTableColumn(SystemEnv.getHtmlLabelName(219531L, "联动类型"), "linkageTypeDesc"));
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_COLUMN, weaTableColumns);
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA_TYPE, WeaBrowserDataType.LIST_TABLE_DATA.getType());
        // Ids are turned into strings. A type with no known label, including null, gets an empty
        // description.
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA, FormUtils.listObjToList(pageObj.getRecords(), Map.class,
                fdLinkage -> MapBuilder.create().put("id", String.valueOf(fdLinkage.getId()))
                        .put("name", fdLinkage.getLinkageName())
                        .put("linkageTypeDesc", this.getContextByLinkageType(fdLinkage.getLinkageType())).builder()));

        return resultMap;
    }

    /**
     * Suggestions carry only id and name, with no type description.
     */
    @Override
    public Map<String, Object> browserAutoComplete(Map<String, Object> params) throws Exception {
        Map<String, Object> resultMap = new HashMap<>();
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
        Page<FdLinkage> pageObj = pageList(params, currentUser);

        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA, FormUtils.listObjToList(pageObj.getRecords(), Map.class,
                fdLinkage -> MapBuilder.create().put("id", String.valueOf(fdLinkage.getId()))
                        .put("name", fdLinkage.getLinkageName()).builder()));

        return resultMap;
    }

    /**
     * Reruns the full page query to read its total, which is narrowed from long to int.
     */
    @Override
    public int getTotal(Map<String, Object> params) throws Exception {
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
        Page<FdLinkage> pageObj = pageList(params, currentUser);
        return new Long(pageObj.getTotal()).intValue();
    }

    /**
     * Returns the same Page object it hands to the service. Records and total are therefore
     * whatever pageQueryByParam writes into it; its return value is not used.
     */
    public Page<FdLinkage> pageList(Map<String, Object> params, SimpleEmployee employee) {
        FdLinkageDto paramDto = buildParam(params);

        Page<FdLinkage> linkagePage = new Page<FdLinkage>(paramDto.getPageNo(), paramDto.getPageSize());

        fdLinkageService.pageQueryByParam(paramDto, linkagePage, employee);

        return linkagePage;
    }

    /**
     * Values are parsed through string concatenation, so numbers and numeric strings both work.
     * Example: {current: "3"} gives page 3 with size 20 and a null formId. A non-numeric value
     * throws NumberFormatException.
     */
    private FdLinkageDto buildParam(Map<String, Object> params) {
        FdLinkageDto linkageDto = buildSearchDto(params);
        final Long formId = params.containsKey("formId") ? Long.parseLong(params.get("formId") + "") : null;
        final int current = params.containsKey("current") ? Integer.parseInt(params.get("current") + "") : 1;
        final int pageSize = params.containsKey("pageSize") ? Integer.parseInt(params.get("pageSize") + "") : 20;

        linkageDto.setFormId(formId);
        linkageDto.setPageNo(current);
        linkageDto.setPageSize(pageSize);
        return linkageDto;
    }

    /**
     * The keyword source is chosen in strict order. A non-null searchValue wins. Otherwise a
     * non-empty quickSearchDatas map is used. Only when that map is absent or empty is formDatas
     * read. A non-empty quick-search map without a name key therefore leaves the keyword unset and
     * also skips formDatas.
     */
    private FdLinkageDto buildSearchDto(Map<String, Object> params) {
        FdLinkageDto linkageDto = new FdLinkageDto();
        if (Objects.nonNull(params.get("searchValue"))) {
            linkageDto.setKeyword(params.get("searchValue").toString());
        } else {
            // quickSearchDatas must already be a Map here; a value of any other type fails the
            // cast with ClassCastException.
            Map<String, Object> quickSearchMap = (params.containsKey("quickSearchDatas")
                    ? (Map<String, Object>) params.get("quickSearchDatas")
                    : null);
            if (MapUtils.isNotEmpty(quickSearchMap)) {
                if (quickSearchMap.get(SEARCH_ATTR_NAME) != null) {
                    linkageDto.setKeyword(quickSearchMap.get(SEARCH_ATTR_NAME).toString());
                }
            } else if (params.containsKey("formDatas") && params.get("formDatas") instanceof Map) {
                Map<String, Object> formDataParam = (Map<String, Object>) params.get("formDatas");
                if (MapUtils.isNotEmpty(formDataParam)) {
                    if (formDataParam.containsKey(SEARCH_ATTR_NAME)) {
                        // Advanced-search values arrive as a list of maps, and only the first
                        // entry counts. Example: {name: [{name: "abc"}]} sets the keyword to
                        // "abc". An empty list leaves it unset.
                        List<Map<String, Object>> names = (List<Map<String, Object>>) formDataParam.get(SEARCH_ATTR_NAME);
                        if (CollectionUtils.isNotEmpty(names) && Objects.nonNull(names.get(0).get(SEARCH_ATTR_NAME))) {
                            linkageDto.setKeyword(names.get(0).get(SEARCH_ATTR_NAME).toString());
                        }
                    }
                    if (formDataParam.containsKey(SEARCH_ATTR_LINKAGE_TYPE)) {
                        List<Map<String, Object>> names = (List<Map<String, Object>>) formDataParam.get(SEARCH_ATTR_LINKAGE_TYPE);
                        if (CollectionUtils.isNotEmpty(names)
                                && Objects.nonNull(names.get(0).get(SEARCH_ATTR_LINKAGE_TYPE))) {
                            // The first entry's value must be a String. That single type is
                            // wrapped in a one-element list, the form the DTO expects.
                            String linkageType = (String) names.get(0).get(SEARCH_ATTR_LINKAGE_TYPE);
                            linkageDto.setLinkageTypeList(FormUtils.newArrayList(linkageType));
                        }
                    }
                }
            }
        }
        return linkageDto;
    }

    /**
     * "esb" and "template" share one label. Any other value, or null, gives an empty string, never
     * null.
     */
    public String getContextByLinkageType(String linkageType) {
        if (Objects.nonNull(linkageType)) {
            switch (linkageType) {
                case "esb":
                case "template":
                    return SystemEnv.getHtmlLabelName(120640L, "可视化配置联动");
                case "sql":
                    return SystemEnv.getHtmlLabelName(120532L, "全sql联动");
                case "excel":
                    return SystemEnv.getHtmlLabelName(120485L, "公式联动");
                default:
                    return "";
            }
        }
        return "";
    }

    /**
     * The condition id includes the user id. Each layout entry refers to an item by its key in the
     * items map, so "nameItem" and "linkageTypeListItem" must match in both places.
     */
    @Override
    public WeaSearchCondition getBrowserConditionInfo(Map<String, Object> params) {
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
        WeaSearchCondition weaSearchCondition = new WeaSearchCondition("form_fd_linkage_" + currentUser.getId());
        weaSearchCondition.setGroups(new ArrayList<>());
        weaSearchCondition.setItems(new HashMap<>());

        // 名称
        WeaSearchConditionItem nameItem = new WeaSearchConditionItem(WeaSearchConditionItemType.INPUT);
        nameItem.setMaxLength("200");
        nameItem.setCustomParameterName(SEARCH_ATTR_NAME);
        nameItem.setPlaceholder(SystemEnv.getHtmlLabelName(141594L, "请输入联动名称"));
        weaSearchCondition.getItems().put("nameItem", nameItem);

        // 联动类型
        WeaSearchConditionItem linkageTypeItem = new WeaSearchConditionItem(WeaSearchConditionItemType.SELECT,
                ListBuilder.newArrayList(new WeaSearchConditionOption("template", this.getContextByLinkageType("template")),
                        new WeaSearchConditionOption("sql", this.getContextByLinkageType("sql")),
                        new WeaSearchConditionOption("excel", this.getContextByLinkageType("excel"))));
        linkageTypeItem.setCustomParameterName(SEARCH_ATTR_LINKAGE_TYPE);
        weaSearchCondition.getItems().put("linkageTypeListItem", linkageTypeItem);

        // 页面布局信息
        weaSearchCondition.setLayout(new ArrayList<>());
        weaSearchCondition.getLayout()
                .add(ListBuilder.newArrayList(new WeaSearchConditionLayout(SEARCH_ATTR_NAME,
                        SystemEnv.getHtmlLabelName(120452L, "联动名称"), "nameItem")));
        weaSearchCondition.getLayout()
                .add(ListBuilder.newArrayList(new WeaSearchConditionLayout(SEARCH_ATTR_LINKAGE_TYPE,
                        SystemEnv.getHtmlLabelName(219531L, "联动类型"), "linkageTypeListItem")));
        return weaSearchCondition;
    }
}
