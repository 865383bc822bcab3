/*
 * Backs the form picker dialog: it sets up the dialog, returns pages of forms as list rows or
 * autocomplete entries, reports the match count and builds the advanced search panel. Every data
 * method sends the request map through getFormList. That call merges the plain keys, the quick or
 * advanced search values and an optional JSON "params" string into one FormDto. pageEntityByParam
 * then looks up module-specific beans through SpringContext to fill the business modules and fetch
 * the page. The class holds only constants, and the current user is read from UserContext on each
 * call.
 */
package com.zalmevel.form.browser.form;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.component.browser.annotation.WeaBrowserTypeLink;
import com.zalmevel.common.component.browser.constant.WeaBrowserConstant;
import com.zalmevel.common.component.browser.constant.WeaBrowserDataType;
import com.zalmevel.common.component.browser.entity.WeaBrowserBaseBean;
import com.zalmevel.common.component.browser.entity.WeaBrowserBean;
import com.zalmevel.common.component.browser.service.AbstractWeaBrowserBaseService;
import com.zalmevel.common.component.search.WeaSearchCondition;
import com.zalmevel.common.component.search.item.WeaSearchConditionItem;
import com.zalmevel.common.component.search.item.WeaSearchConditionItemType;
import com.zalmevel.common.component.search.item.WeaSearchConditionOption;
import com.zalmevel.common.component.search.layout.WeaSearchConditionLayout;
import com.zalmevel.common.form.browser.form.FormBrowserService;
import com.zalmevel.common.form.context.SpringContext;
import com.zalmevel.common.form.dto.form.FormDto;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.module.FormModuleService;
import com.zalmevel.common.form.util.FormUtils;
import com.zalmevel.common.form.util.date.DateTool;
import com.zalmevel.common.form.util.list.ListBuilder;
import com.zalmevel.common.form.util.map.MapBuilder;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.springframework.stereotype.Component;

/**
 * The type string "form_form" is also used as the prefix of the search condition key built in
 * getBrowserConditionInfo.
 */
@Component
@WeaBrowserTypeLink(module= "form",type = "form_form")
public class WeaBrowserFormService extends AbstractWeaBrowserBaseService{
    private static final long serialVersionUID = -7839035501415220880L;

    /**
     * These keys do two jobs: they are the custom parameter names of the search panel items, and
     * they are the keys buildSearchDto reads back from quickSearchDatas and formDatas, so changing
     * one breaks that round trip.
     */
    private static final String SEARCH_ATTR_NAME = "name";
    private static final String SEARCH_ATTR_DESCRIBE = "describe";
    private static final String SEARCH_ATTR_PHYSICAL_TABLE = "physicalTable";
    private static final String SEARCH_ATTR_OPERATOR_LIST = "operatorList";
    private static final String SEARCH_ATTR_CREATE_TIME = "createTime";


    @Override
    public WeaBrowserBaseBean init(Map<String,Object> params) throws Exception{
        // Only the advanced-search flag and the dialog props are set on the bean; the params map
        // is not read.
        WeaBrowserBaseBean bean = new WeaBrowserBaseBean();
        bean.setHasAdvanceSearch(true);

        // The dialog is 750 wide, and its title is the label 30587 looked up through SystemEnv
        // with the given fallback text.
        bean.setBrowserDialogProps(MapBuilder.create()
                .put("width",750)
                .put("icon", "Icon-Table-layout-o")
                .put("title",SystemEnv.getHtmlLabelName(30587,"选择表单"))
                .builder());

        return bean;
    }

    @Override
    public Map<String, Object> getBrowserData(Map<String, Object> params) throws Exception{
        Map<String, Object> resultMap = new HashMap<>();

        // The cast assumes the context user is a SimpleEmployee; any other user type raises
        // ClassCastException.
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();

        Page<Form> formPage = getFormList(params, currentUser);
        // A new SimpleDateFormat is made on each call because that class is not thread-safe and
        // must not be shared between requests.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA_TYPE, WeaBrowserDataType.LIST_DATA.getType());
        // Each form becomes a row: the id as a string, tableName only for physical tables,
        // physicalTable as a localized label rather than a boolean, and operator and createTime as
        // null when absent, with the date formatted year-month-day.
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA, FormUtils.listObjToList(formPage.getResult(), Map.class,form->{
            return MapBuilder.create()
                    .put("id", String.valueOf(form.getId()))
                    .put("name", form.getName())
                    .put("tableName", form.isPhysicalTable() ? form.getTableName() : null)
                    .put("physicalTable", form.isPhysicalTable() ? SystemEnv.getHtmlLabelName(95039,"物理表"): SystemEnv.getHtmlLabelName(221573,"共享表"))
                    .put("operator", Objects.nonNull(form.getOperator()) ? form.getOperator().getUsername() : null)
                    .put("createTime", Objects.nonNull(form.getCreateTime()) ? formatter.format(form.getCreateTime()) : null)
                    .builder();
        }));
        // The "default" template shows name, operator, createTime and tableName; the physicalTable
        // label is in each row but is not one of these dataKeys.
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_TEMPLATE, MapBuilder.create().put("default", MapBuilder.create()
                .put("theme", "col1_row3")
                .put("dataKeys", ListBuilder.newArrayList(new String[]{"name","operator","createTime","tableName"}))
                .builder())
                .builder());
        return resultMap;
    }

    @Override
    public Map<String, Object> browserAutoComplete(Map<String, Object> params) throws Exception{
        Map<String, Object> resultMap = new HashMap<>();
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();

        // The query path is the same as getBrowserData's, so autocomplete honours the same filters
        // and paging (20 rows unless pageSize is given).
        Page<Form> formPage = getFormList(params, currentUser);

        // Unlike getBrowserData, the table name is returned whatever the physical flag, and no
        // data type key is set.
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA, FormUtils.listObjToList(formPage.getResult(), Map.class,form->{
            return MapBuilder.create()
                    .put("id", String.valueOf(form.getId()))
                    .put("name", form.getName())
                    .put("tableName", form.getTableName())
                    .builder();
        }));
        return resultMap;
    }

    @Override
    public int getTotal(Map<String, Object> params) throws Exception {
        // The whole paged query runs again just to read its total count.
        Page<Form> formPage = getFormList(params,(SimpleEmployee) UserContext.getCurrentUser());
        // The long count is narrowed to int, so the value is exact only within int range.
        return (int) formPage.getTotalCount();
    }

    /**
     * The DTO must be fully built before paging, because pageEntityByParam picks its services from
     * the module and scenario stored in it.
     */
    private Page<Form> getFormList(Map<String, Object> params, SimpleEmployee employee) {
        FormDto formDto = buildParam(params);
        return pageEntityByParam(formDto,employee);
    }

    private FormDto buildParam(Map<String, Object> params) {
        // The search values come first; the plain top-level keys below are applied afterwards and
        // replace them when present.
        FormDto formDto = buildSearchDto(params);
        // refId is filled from the request key "redId".
        formDto.setRefId(params.containsKey("redId")? params.get("redId")+"" : null);
        // Values are turned into strings with +"", so a key that is present with a null value
        // gives the text "null" rather than null.
        formDto.setAppId(params.containsKey("appId")? params.get("appId")+"" : null);
        formDto.setModule(params.containsKey("module")? params.get("module")+"" : null);
        // Paging defaults to page 1 with 20 rows; a value that is not numeric, or that is null,
        // makes parseInt throw NumberFormatException.
        formDto.setCurrent(params.containsKey("current")? Integer.parseInt(params.get("current")+"") : 1);
        formDto.setPageSize(params.containsKey("pageSize")? Integer.parseInt(params.get("pageSize")+"") : 20);
        formDto.setCustomParam(params.containsKey("customParam")? (Map<String, Object>) params.get("customParam") : null);
        formDto.setScenario(params.containsKey("scenario")? params.get("scenario")+"" : null);

        // A top-level name key wins over searchValue, quick search and advanced search; for
        // example, searchValue "a" and name "b" give the name "b".
        String name = params.containsKey("name")? params.get("name")+"" : null;
        if (Objects.nonNull(name)) {
            formDto.setName(name);
        }

        String describe = params.containsKey("describe")? params.get("describe")+"" : null;
        if (Objects.nonNull(describe)) {
            formDto.setDescribe(describe);
        }

        String physicalTable = params.containsKey("physicalTable")? params.get("physicalTable")+"" : null;
        if (Objects.nonNull(physicalTable)) {
            // Boolean.valueOf yields true only for "true" in any letter case; any other text
            // filters for non-physical forms.
            formDto.setPhysicalTable(Boolean.valueOf(physicalTable));
        }

        List<Long> operatorList = params.containsKey("operatorList")? (List<Long>) params.get("operatorList") : null;
        // Only a non-empty list replaces the operator ids that buildSearchDto may already have
        // set.
        if (CollectionUtils.isNotEmpty(operatorList)) {
            formDto.setOperatorList(operatorList);
        }

        // The list must hold at least two entries or get(1) throws; a null entry leaves that end
        // of the range open.
        List<String> createTimes = params.containsKey("createTime") ? (List<String>)params.get("createTime") : null;
        if (Objects.nonNull(createTimes)) {
            formDto.setCreateStartTime(Optional.ofNullable(createTimes.get(0)).map(DateTool::dateParse).orElse(null));
            formDto.setCreateEndTime(Optional.ofNullable(createTimes.get(1)).map(DateTool::dateParse).orElse(null));
        }

        // toString on the value means a multi key that is present but null throws
        // NullPointerException.
        Boolean isMulti = params.containsKey("multi") ? Boolean.valueOf(params.get("multi").toString()) : null;
        if (Objects.nonNull(isMulti)) {
            formDto.setMulti(isMulti);
        }

        if (params.containsKey("params")) {
            // The "params" value is turned into a string and parsed as a JSON object; text that is
            // not a valid object makes fastjson throw.
            JSONObject jsonParamObj =  Optional.ofNullable(params.get("params")).map(String::valueOf).map(JSON::parseObject).orElse(null);
            if (Objects.nonNull(jsonParamObj)) {
                // The JSON values only fill gaps, so top-level keys win. For example, module "x"
                // at top level and "y" in the JSON gives "x". A top-level appId of null already
                // counts as set, because it became "null".
                if (Objects.isNull(formDto.getAppId()) && jsonParamObj.containsKey("appId")) {
                    formDto.setAppId(Optional.ofNullable(jsonParamObj.get("appId")).map(String::valueOf).orElse(null));
                }

                if (Objects.isNull(formDto.getModule()) && jsonParamObj.containsKey("module")) {
                    formDto.setModule(Optional.ofNullable(jsonParamObj.get("module")).map(String::valueOf).orElse(null));
                }

                if (Objects.isNull(formDto.getMulti()) && jsonParamObj.containsKey("multi")) {
                    formDto.setMulti(Boolean.valueOf(jsonParamObj.get("multi").toString()));
                }
            }
        }
        return formDto;
    }

    /**
     * Precedence is searchValue first, then a non-empty quickSearchDatas map (only its name is
     * used), then the advanced formDatas map; only one source is read.
     */
    private FormDto buildSearchDto(Map<String, Object> params) {
        FormDto formDto = new FormDto();
        if (Objects.nonNull(params.get("searchValue"))) {
            formDto.setName(params.get("searchValue").toString());
        } else {
            Map<String, Object> quickSearchMap =  params.containsKey("quickSearchDatas") ? (Map<String, Object>) params.get("quickSearchDatas") : null;
            if (MapUtils.isNotEmpty(quickSearchMap)) {
                if (quickSearchMap.get(SEARCH_ATTR_NAME) != null) {
                    formDto.setName(quickSearchMap.get(SEARCH_ATTR_NAME).toString());
                }
            } else {
                // advancedParams start
                if (!params.containsKey("formDatas") || !(params.get("formDatas") instanceof Map)) return formDto;

                Map<String, Object> formDataParam = (Map<String, Object>) params.get("formDatas");
                if (!MapUtils.isNotEmpty(formDataParam)) return formDto;

                // Each advanced field comes as a list of maps, and only the first map's entry
                // under the same key counts; for example, {"name":[{"name":"Leave"}]} sets the
                // name to "Leave".
                if (formDataParam.containsKey(SEARCH_ATTR_NAME)) {
                    List<Map<String, Object>> names = (List<Map<String, Object>>) formDataParam.get(SEARCH_ATTR_NAME);
                    if (CollectionUtils.isNotEmpty(names) && Objects.nonNull(names.get(0).get(SEARCH_ATTR_NAME))) {
                        formDto.setName(names.get(0).get(SEARCH_ATTR_NAME).toString());
                    }
                }

                if (formDataParam.containsKey(SEARCH_ATTR_DESCRIBE)) {
                    List<Map<String, Object>> names = (List<Map<String, Object>>) formDataParam.get(SEARCH_ATTR_DESCRIBE);
                    if (CollectionUtils.isNotEmpty(names) && Objects.nonNull(names.get(0).get(SEARCH_ATTR_DESCRIBE))) {
                        formDto.setDescribe(names.get(0).get(SEARCH_ATTR_DESCRIBE).toString());
                    }
                }

                if (formDataParam.containsKey(SEARCH_ATTR_PHYSICAL_TABLE)) {
                    List<Map<String, Object>> names = (List<Map<String, Object>>) formDataParam.get(SEARCH_ATTR_PHYSICAL_TABLE);
                    if (CollectionUtils.isNotEmpty(names) && Objects.nonNull(names.get(0).get(SEARCH_ATTR_PHYSICAL_TABLE))) {
                        // The select options send "true" or "false" as text, which is parsed back
                        // here.
                        formDto.setPhysicalTable(Boolean.valueOf(names.get(0).get(SEARCH_ATTR_PHYSICAL_TABLE).toString()));
                    }
                }

                if (formDataParam.containsKey(SEARCH_ATTR_OPERATOR_LIST)) {
                    List<Map<String, Object>> names = (List<Map<String, Object>>) formDataParam.get(SEARCH_ATTR_OPERATOR_LIST);
                    if (CollectionUtils.isNotEmpty(names) && Objects.nonNull(names.get(0).get(SEARCH_ATTR_OPERATOR_LIST))) {
                        // The operator value is itself a list of maps, each with an "id" that is
                        // parsed to Long through its string form; an entry without an id maps to
                        // null.
                        List<Map<String, Object>> operatorLists = (List<Map<String, Object>>) names.get(0).get(SEARCH_ATTR_OPERATOR_LIST);
                        formDto.setOperatorList(FormUtils.listObjToList(operatorLists, Long.class, map ->{
                            return Objects.nonNull(map.get("id")) ? Long.parseLong(map.get("id")+"") : null;
                        }));
                    }
                }

                if (formDataParam.containsKey(SEARCH_ATTR_CREATE_TIME)) {
                    List<Map<String, Object>> names = (List<Map<String, Object>>) formDataParam.get(SEARCH_ATTR_CREATE_TIME);
                    if (CollectionUtils.isNotEmpty(names) && Objects.nonNull(names.get(0).get(SEARCH_ATTR_CREATE_TIME))) {
                        List<String> timeList = (List<String>) names.get(0).get(SEARCH_ATTR_CREATE_TIME);
                        // Both ends are parsed with DateTool.FORMAT_YMD_HS; a single entry sets
                        // only the start, and a second one sets the end.
                        if (CollectionUtils.isNotEmpty(timeList)) {
                            if (timeList.size() > 0) formDto.setCreateStartTime(DateTool.dateParse(String.valueOf(timeList.get(0)), DateTool.FORMAT_YMD_HS));
                            if(timeList.size() > 1) formDto.setCreateEndTime(DateTool.dateParse(String.valueOf(timeList.get(1)), DateTool.FORMAT_YMD_HS));
                        }
                    }
                }
            }
        }
        return formDto;
    }

    // region 高级搜索
    @Override
    public WeaSearchCondition getBrowserConditionInfo(Map<String, Object> params) {
        // Wrapping the key list in commas lets contains match whole keys only: "name,describe"
        // becomes ",name,describe,", so ",name," matches but a key such as "names" would not. A
        // null value keeps every row.
        String needSearchKeys = Optional.ofNullable(params.get("needSearchKeys")).map(str -> String.format(",%s,", str)).orElse(null);
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
        // The condition key joins the browser type and the user id, so user 42 gets
        // "form_form_42".
        WeaSearchCondition weaSearchCondition = new WeaSearchCondition(String.format("%s_%s", "form_form", currentUser.getId()));
        // Groups and items start empty here because the code below calls getItems().put and
        // getLayout().add on them.
        weaSearchCondition.setGroups(new ArrayList<>());
        weaSearchCondition.setItems(new HashMap<>());

        //表单名称
        WeaSearchConditionItem nameItem = new WeaSearchConditionItem(WeaSearchConditionItemType.INPUT);
        // The maximum length is passed as the text "200".
        nameItem.setMaxLength("200");
        nameItem.setCustomParameterName(SEARCH_ATTR_NAME);
        nameItem.setPlaceholder(SystemEnv.getHtmlLabelName(15120,"请输入表单名称"));
        weaSearchCondition.getItems().put("nameItem",nameItem);

        //表单描述
        WeaSearchConditionItem describeItem = new WeaSearchConditionItem(WeaSearchConditionItemType.INPUT);
        describeItem.setMaxLength("200");
        describeItem.setCustomParameterName(SEARCH_ATTR_DESCRIBE);
        describeItem.setPlaceholder(SystemEnv.getHtmlLabelName(15311,"请输入表单描述"));
        weaSearchCondition.getItems().put("describeItem",describeItem);

        //物理表
        WeaSearchConditionItem physicalTableItem = new WeaSearchConditionItem(WeaSearchConditionItemType.SELECT, ListBuilder.newArrayList(
                new WeaSearchConditionOption("true", SystemEnv.getHtmlLabelName(95039, "物理表")),
                new WeaSearchConditionOption("false",SystemEnv.getHtmlLabelName(221573,"共享表"))
        ));
        // The option values "true" and "false" are what buildSearchDto reads back from the
        // physicalTable entry.
        physicalTableItem.setOtherParams(MapBuilder.create()
                .put("allowCancel", true)
                .builder());
        physicalTableItem.setCustomParameterName(SEARCH_ATTR_PHYSICAL_TABLE);
        weaSearchCondition.getItems().put("physicalTableItem", physicalTableItem);

        //创建人
        WeaSearchConditionItem operatorListItem = new WeaSearchConditionItem(WeaSearchConditionItemType.BROWSER);
        operatorListItem.setCustomParameterName(SEARCH_ATTR_OPERATOR_LIST);
        // The operator picker uses the "hrm"/"resource" browser with the third flag set to true;
        // its entries are read back by buildSearchDto through their "id" values.
        operatorListItem.setBrowserBean(new WeaBrowserBean("hrm", "resource", true));
        weaSearchCondition.getItems().put("operatorListItem", operatorListItem);

        //创建时间
        WeaSearchConditionItem createTimeItem = new WeaSearchConditionItem(WeaSearchConditionItemType.DATETIMEPICKER);
        createTimeItem.setCustomParameterName(SEARCH_ATTR_CREATE_TIME);
        // The picker sends a range down to minutes, which buildSearchDto parses with
        // DateTool.FORMAT_YMD_HS, so this format and that pattern need to agree.
        createTimeItem.setOtherParams(MapBuilder.create()
                .put("format", "YYYY-MM-DD HH:mm")
                .put("isRange", true)
                .put("realDateValue", true)
                .builder()
        );
        weaSearchCondition.getItems().put("createTimeItem",createTimeItem);
        // Each layout row holds one single-item list that refers to an item by its key in the
        // items map.
        weaSearchCondition.setLayout(new ArrayList<>());

        // A row is added when needSearchKeys is null or lists its key; the other items stay in the
        // map but get no layout row.
        if (Optional.ofNullable(needSearchKeys).map(key -> key.contains(",name,")).orElse(true)) {
            weaSearchCondition.getLayout().add(ListBuilder.newArrayList(new WeaSearchConditionLayout(SEARCH_ATTR_NAME,SystemEnv.getHtmlLabelName(10587, "表单名称"), new String[]{"nameItem"})));
        }
        if (Optional.ofNullable(needSearchKeys).map(key -> key.contains(",describe,")).orElse(true)) {
            weaSearchCondition.getLayout().add(ListBuilder.newArrayList(new WeaSearchConditionLayout(SEARCH_ATTR_DESCRIBE,SystemEnv.getHtmlLabelName(10780, "表单描述"), new String[]{"describeItem"})));
        }
        if (Optional.ofNullable(needSearchKeys).map(key -> key.contains(",physicalTable,")).orElse(true)) {
            weaSearchCondition.getLayout().add(ListBuilder.newArrayList(new WeaSearchConditionLayout(SEARCH_ATTR_PHYSICAL_TABLE,SystemEnv.getHtmlLabelName(120426, "表单类型"), new String[]{"physicalTableItem"})));
        }
        if (Optional.ofNullable(needSearchKeys).map(key -> key.contains(",operatorList,")).orElse(true)) {
            weaSearchCondition.getLayout().add(ListBuilder.newArrayList(new WeaSearchConditionLayout(SEARCH_ATTR_OPERATOR_LIST,SystemEnv.getHtmlLabelName(221574, "创建人"), new String[]{"operatorListItem"})));
        }
        if (Optional.ofNullable(needSearchKeys).map(key -> key.contains(",createTime,")).orElse(true)) {
            weaSearchCondition.getLayout().add(ListBuilder.newArrayList(new WeaSearchConditionLayout(SEARCH_ATTR_CREATE_TIME,SystemEnv.getHtmlLabelName(221575, "创建时间"), new String[]{"createTimeItem"})));
        }

        return weaSearchCondition;
    }
    // endregion

    private Page<Form> pageEntityByParam(FormDto formDto, SimpleEmployee employee) {
        // The paging service is chosen by scenario when one is given, and by module otherwise.
        final String prefix = Optional.ofNullable(formDto.getScenario()).orElse(formDto.getModule());
        // The module service is always looked up by module, even when a scenario is set; for
        // example, scenario "s" with module "m" takes its business modules from m's service and
        // its page from s's.
        FormModuleService formModuleService = SpringContext.getRealService(formDto.getModule(),"formModuleService",FormModuleService.class);
        List<String> modules = formModuleService.listBusinessModule(formDto.getModule(),formDto.getCustomParam(),employee);
        // The business modules are stored on the DTO before paging, so the browser service
        // receives them in the same object.
        formDto.setModules(modules);
        FormBrowserService formBrowserService = SpringContext.getRealService(prefix, FormBrowserService.class.getSimpleName(), FormBrowserService.class);
        return formBrowserService.pageEntityByParam(formDto,employee);
    }


}
