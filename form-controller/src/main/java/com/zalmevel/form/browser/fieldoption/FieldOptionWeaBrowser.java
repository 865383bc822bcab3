/*
 * Serves a picker component for the options of a form field, registered for module "form" and type
 * "formField_option". Listing and autocomplete both go through findFieldOptions, which reads
 * module, fieldId, an optional templateId, keywords and paging from the request map. It then
 * queries either template detail rows at a computed level or the field's undeleted options. Both
 * result kinds are flattened by the two static converters into maps holding only "id" and "name",
 * so the front end gets one shape whatever the source. getMultBrowserDestData maps
 * already-selected ids back to names along the same two paths, and the three public data methods
 * log failures and rethrow them as a plain Exception.
 */
package com.zalmevel.form.browser.fieldoption;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.component.browser.annotation.WeaBrowserTypeLink;
import com.zalmevel.common.component.browser.constant.WeaBrowserConstant;
import com.zalmevel.common.component.browser.entity.WeaBrowserBaseBean;
import com.zalmevel.common.component.browser.service.AbstractWeaBrowserBaseService;
import com.zalmevel.common.component.table.column.WeaTableColumn;
import com.zalmevel.common.form.browser.service.option.FormOptionDataService;
import com.zalmevel.common.form.datasource.FormdataTemplateDetails;
import com.zalmevel.common.form.exception.FormDataException;
import com.zalmevel.common.form.metadata.complex.ComplexFieldService;
import com.zalmevel.common.form.metadata.option.FieldOption;
import com.zalmevel.common.form.metadata.option.FieldOptionService;
import com.zalmevel.common.form.searchentity.FieldOptionSearchEntity;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.form.api.rest.RemoteDataSourcesService;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.i18n.service.I18nService;
import com.zalmevel.teams.security.context.UserContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 字段选项组件使用 的 BS逻辑
 * 类名称：FieldOptionWeaBrowser
 * 类描述：字段选项控件
 */
@Component
@WeaBrowserTypeLink(module = "form", type = "formField_option")
public class FieldOptionWeaBrowser extends AbstractWeaBrowserBaseService {

    /**
     * 序列化号
     */
    private static final long serialVersionUID = -777759251937743059L;

    /**
     * 日志
     */
    private static final Logger logger = LoggerFactory.getLogger(FieldOptionWeaBrowser.class);

    /**
     * 浏览框参数
     */
    private static final String FORM_PARAM = "formParam";

    /**
     * 来源
     */
    private static final String SOURCE = "source";

    /**
     * 高级搜索
     */
    private static final String ADV_SEARCH = "advSearch";

    /**
     * 已选结果id
     */
    private static final String SELECT_IDS = "selectIds";

    /**
     * 模板id
     */
    private static final String TEMPLATE_ID = "templateId";

    /**
     * 字段id
     */
    private static final String FIELD_ID = "fieldId";

    /**
     * 模块
     */
    private static final String MODULE = "module";

    /**
     * 是否是移动端
     */
    private static final String IS_MOBILE = "isMobile";

    /**
     * 搜索框参数
     */
    private static final String SEARCH_VALUE = "searchValue";

    /**
     * 快速搜索参数
     */
    private static final String QUICK_SEARCH_DATAS = "quickSearchDatas";

    /**
     * 名称搜索参数
     */
    private static final String NAMES = "names";

    /**
     * 名称搜索参数
     */
    private static final String NAME = "name";

    /**
     * 当前页
     */
    private static final String CURRENT = "current";

    /**
     * 每页数据量
     */
    private static final String PAGE_SIZE = "pageSize";

    /**
     * 明细字段id
     */
    private static final String COMPLEX_FIELD_ID = "complexFieldId";

    /**
     * 多语言
     */
    @Autowired
    protected I18nService i18n;

    /**
     * 远程数据源服务
     */
    @RpcReference
    private RemoteDataSourcesService remoteDataSourcesService;

    /**
     * 字段选项服务接口层
     */
    @Autowired
    private FieldOptionService fieldOptionService;
    /**
     * 组合框内层明细字段service
     */
    @Autowired
    private ComplexFieldService complexFieldService;
    /**
     * 模板data_service
     */
    @Autowired
    private FormOptionDataService formOptionDataService;

    /**
     * Builds the picker's static settings; no query runs here.
     */
    @Override
    public WeaBrowserBaseBean init(Map<String, Object> params) {
        WeaBrowserBaseBean weaBrowserBaseBean = new WeaBrowserBaseBean();
        Map<String, Object> browserTablePropsMap = new HashMap<>(2);
        //设置分页数据量
        browserTablePropsMap.put(PAGE_SIZE, 20);
        // The table asks for 20 rows per page; this is only a display prop, while findFieldOptions
        // falls back to 10 when the request carries no pageSize.
        weaBrowserBaseBean.setBrowserTableProps(browserTablePropsMap);

        if (params.containsKey(FORM_PARAM)) {
            // formParam is expected as a JSON string; a value of any other type fails the cast
            // with ClassCastException.
            JSONObject formParamObj = JSONObject.parseObject((String) params.get(FORM_PARAM));
            if (formParamObj.containsKey(SOURCE)) {
                String checkSource = formParamObj.getString(SOURCE);

                // Only the source value "advSearch" changes the bean: quick search is bound to the
                // "name" key, which findFieldOptions reads from quickSearchDatas, and advanced
                // search is hidden. Any other source leaves the defaults.
                if (ADV_SEARCH.equals(checkSource)) {
                    weaBrowserBaseBean.setQuickSearchName(NAME);
                    //隐藏高级搜索
                    weaBrowserBaseBean.setHasAdvanceSearch(false);
                }
            }
        }

        return weaBrowserBaseBean;

    }

    /**
     * 获取表格内容，表格只显示1列，直接显示name
     * @param params 前端页面需要的参数
     * @return java.util.Map<java.lang.String,java.lang.Object>
     * @throws Exception 异常
     */

    @Override
    public Map<String, Object> getBrowserData(Map<String, Object> params) throws Exception {

        HashMap<String, Object> map = new HashMap<>(3);
        try {

            // Desktop and mobile share the same query; only the response shape differs below.
            List<Object>list=findFieldOptions(params);
            map.put(WeaBrowserConstant.BROWSER_RESULT_DATA, list);
            boolean isMobile = false;
            if (params.containsKey(IS_MOBILE)) {
                // isMobile must arrive as a Boolean; a string such as "true" fails the cast and
                // ends in the generic error below.
                isMobile = (boolean) params.get(IS_MOBILE);
            }
            if (isMobile) {
                // Mobile gets a plain list type with no column definitions.
                map.put(WeaBrowserConstant.BROWSER_RESULT_DATA_TYPE, "list");
            } else {
                List<WeaTableColumn> weaTableColumns = new ArrayList<>();
                // A single column shows each entry's "name" value; the "id" key is carried in the
                // data but not displayed.
                String labelName = SystemEnv.getHtmlLabelName(14155L, "标题");
                weaTableColumns.add(new WeaTableColumn(labelName, NAME));
                map.put(WeaBrowserConstant.BROWSER_RESULT_COLUMN, weaTableColumns);
                // The total is fixed at 0 because both queries turn off counting with
                // setAutoCount(FALSE), so no real count is available.
                map.put(WeaBrowserConstant.BROWSER_RESULT_TOTAL, 0);
                map.put(WeaBrowserConstant.BROWSER_RESULT_DATA_TYPE, "table");
            }

        } catch (Exception e) {
            // The full exception is logged here because the caller only receives a message.
            logger.error("error", e);
            // A FormDataException keeps its message. Every other exception is reduced to the
            // generic internal-error text from i18n, so its original message is not passed on.
            if (e instanceof FormDataException) {
                throw new Exception(e.getMessage());
            } else {
                throw new Exception(i18n.getLan(72334L, "服务内部错误"));
            }
        }
        return map;
    }


    @Override
    public Map<String, Object> browserAutoComplete(Map<String, Object> params) throws Exception {

        // Uses the same query and keyword rules as getBrowserData but returns only the data list,
        // with no columns, total or type.
        HashMap<String, Object> map = new HashMap<>(3);
        try {
                List<Object>list=findFieldOptions(params);
                map.put(WeaBrowserConstant.BROWSER_RESULT_DATA, list);

        } catch (Exception e) {
            logger.error("error", e);
            if (e instanceof FormDataException) {
                throw new Exception(e.getMessage());
            } else {
                throw new Exception(i18n.getLan(72334L, "服务内部错误"));
            }
        }
        return map;
    }

    /**
     * 获取多选框选中之后的数据
     * @param params 参数
     * @return java.util.Map<java.lang.String,java.lang.Object>
     * @throws Exception 异常
     */
    @Override
    public Map<String, Object> getMultBrowserDestData(Map<String, Object> params) throws Exception {

        try {
            // Turns the comma-separated selectIds back into id/name entries so already-chosen
            // values can be shown again.
            HashMap<String, Object> map = new HashMap<>(3);

            SimpleEmployee employee = (SimpleEmployee) UserContext.getCurrentUser();
            List<Object>list=new ArrayList<>();

            if (params.containsKey(SELECT_IDS)) {
                String selectIdsStr = (String) params.get(SELECT_IDS);
                if(StringUtils.isEmpty(selectIdsStr)){
                    // An empty selectIds returns a map without the data key at all. A missing
                    // selectIds key instead falls through and returns an empty data list.
                    return map;
                }
                //模板下选中已存在的
                String[] splitIds =selectIdsStr.split(",");
                Long templateId=null;
                if(params.containsKey(TEMPLATE_ID)){
                    // Unlike findFieldOptions, a present but blank templateId is not skipped here:
                    // Long.parseLong throws NumberFormatException, which surfaces as the generic
                    // error.
                    templateId=Long.parseLong((String) params.get(TEMPLATE_ID));
                }
                if(templateId!=null){
                   // The template path wins whenever templateId is given; module and fieldId are
                   // then ignored.
                   list= listTemplateDetailObject(formOptionDataService.queryDetailsByValueKeysAndTemplateId(templateId, Arrays.asList(splitIds), false,
                            employee));
                }else if(params.containsKey(MODULE)&&params.containsKey(FIELD_ID)){
                    String module = (String) params.get(MODULE);
                    String fieldIdStr = (String)params.get(FIELD_ID);
                    // selectIdsStr was already checked above, so this guard only rejects an empty
                    // module or fieldId, again returning a map without data.
                    if(StringUtils.isEmpty(selectIdsStr)
                            ||StringUtils.isEmpty( module)
                            ||StringUtils.isEmpty(fieldIdStr) ){
                        return map;
                    }
                    Long fieldId=Long.parseLong(fieldIdStr);
                    // 参数设置
                    FieldOptionSearchEntity fieldOptionSearchEntity = new FieldOptionSearchEntity();
                    fieldOptionSearchEntity.setFieldId(fieldId);
                    fieldOptionSearchEntity.setValueKeys(Arrays.asList(splitIds));
                    // 按已选valueKey筛选字段选项
                    Map<String, String> valueKeyMap = new HashMap<>();
                    // The map serves as a set of wanted value keys, so duplicate ids in selectIds
                    // collapse into one entry.
                    for (String valueKey : splitIds) {
                        valueKeyMap.put(valueKey,"");
                    }
                    // All options of the field are loaded and filtered in memory. The output
                    // follows the service's order rather than the order of selectIds, and ids with
                    // no matching valueKey are dropped. An option with an empty valueKey never
                    // matches here, even though listFieldOptionObject would give it its numeric
                    // id.
                    List<FieldOption> fieldOptionList = fieldOptionService.getByFieldId(fieldId, employee);

                    List<FieldOption> resultFieldOptionList = new ArrayList<>();
                    for (FieldOption fieldOption : fieldOptionList) {
                        if(valueKeyMap.containsKey(fieldOption.getValueKey())){
                            resultFieldOptionList.add(fieldOption);
                        }
                    }
                    list=listFieldOptionObject(resultFieldOptionList);

                }

            }
            // When neither templateId nor both module and fieldId are present, list stays empty
            // and an empty data list is returned.
            map.put(WeaBrowserConstant.BROWSER_RESULT_DATA, list);

        return map;

         } catch (Exception e) {
             logger.error("error", e);
             if (e instanceof FormDataException) {
                throw new Exception(e.getMessage());
            } else {
                throw new Exception(i18n.getLan(72334L, "服务内部错误"));
            }
         }
    }




    /**
     * 获取列表数据
     * @param params 参数
     * @return java.util.List<java.lang.Object>
     * @throws FormDataException 参数错误
     */
    private   List<Object>findFieldOptions(Map<String, Object> params)throws FormDataException{
        // The user copy is taken before any parameter check, so it runs even for a null params
        // map.
        SimpleEmployee employee = findCurrentUser();
        if (params == null) {
            throw new FormDataException(i18n.getLan(16090L, "参数错误"));
        }
        String module="";
        Long fieldId=null;
        // Both module and fieldId must be present; a blank fieldId leaves fieldId null, and the
        // check below throws the parameter error.
        if (params.containsKey(MODULE)&&params.containsKey(FIELD_ID)) {
            module = (String) params.get(MODULE);
            String fieldIdStr = (String)params.get(FIELD_ID);
            if(StringUtils.isNotBlank(fieldIdStr)){
              fieldId=Long.parseLong(fieldIdStr);
            }
        }
        if (StringUtils.isEmpty(module)
           ||fieldId==null ) {
            throw new FormDataException(i18n.getLan(16090L, "参数错误"));
        }
        Long templateId=null;
        // A blank templateId counts as absent and selects the plain field-option query.
        if(params.containsKey(TEMPLATE_ID) && StringUtils.isNotBlank((String) params.get(TEMPLATE_ID))){
            templateId=Long.parseLong((String) params.get(TEMPLATE_ID));
        }
        String keywords="";
        // 关键字
        if (params.containsKey(SEARCH_VALUE)) {
            keywords = (String) params.get(SEARCH_VALUE);
        }
        // 关键字
        if (params.containsKey(QUICK_SEARCH_DATAS)) {
            // Later sources override earlier ones: with searchValue "a" and quickSearchDatas
            // {names: "b", name: "c"}, the keyword becomes "c". quickSearchDatas must be a Map or
            // the cast fails.
            Map<String,Object> quickSearchDatasMap = (Map<String, Object>) params.get(QUICK_SEARCH_DATAS);
            if (quickSearchDatasMap.containsKey(NAMES)) {
                keywords = (String) quickSearchDatasMap.get(NAMES);
            }

            if (quickSearchDatasMap.containsKey(NAME)) {
                keywords= (String) quickSearchDatasMap.get(NAME);
            }
        }

        //当前页
        int pageNo=1;
        //每页多少条数量
        int pageSize=10;
        if (params.containsKey(CURRENT)) {
            // current and pageSize must be Integer values; without them the query uses page 1 with
            // 10 rows.
            pageNo = (int) params.get(CURRENT);
        }
        // 每页条数
        if (params.containsKey(PAGE_SIZE)) {
            pageSize = (int) params.get(PAGE_SIZE);
        }
        // 如果是明细表子类的模板查询
        if(templateId!=null){
            // 如果是组合框，则查出层级
            Long complexFieldId=null;
            if(params.containsKey(COMPLEX_FIELD_ID)){
                // complexFieldId has no blank check, so an empty string throws
                // NumberFormatException.
                complexFieldId=Long.parseLong((String) params.get(COMPLEX_FIELD_ID));
            }
            // 获取当前字段在当前组合框中所在的层级level数
            logger.info("complexFieldId ===>" + complexFieldId);
            logger.info("fieldId ===>" + fieldId);
            // 如果不传入complexFieldId，说明普通模板，默认层级为1层
            Integer level = 1;
            if (complexFieldId != null) {
                // Inside a combo box, the field's level comes from complexFieldService; a null
                // result skips the query below.
                level=complexFieldService.getComboSelectChildComponentLevel(complexFieldId,fieldId,employee);
            }
            logger.info("level ===> " + level);
            if(level!=null){
                // Counting is turned off for this page, which is why getBrowserData reports a
                // total of 0.
                Page<FormdataTemplateDetails>page=new Page<FormdataTemplateDetails>(pageNo,pageSize);
                // 不统计数量
                page.setAutoCount(Boolean.FALSE);
                FormdataTemplateDetails formdataTemplateDetails=new FormdataTemplateDetails();
                // The level is stored as text, so level 2 becomes "2"; keywords filter the
                // template details by name.
                formdataTemplateDetails.setDetailsLevel(Integer.toString(level));
                formdataTemplateDetails.setTemplateId(templateId);
                formdataTemplateDetails.setName(keywords);
                logger.info("formdataTemplateDetails===>" + JSONObject.toJSONString(formdataTemplateDetails));
                return listTemplateDetailObject(formOptionDataService.queryDetailsByEntityPage(formdataTemplateDetails,
                        page,employee));
            }
            // A null level returns null instead of a list. getBrowserData and browserAutoComplete
            // then put null as the data value.
            return  null;
        }else{
            // Without a template, the options of the field itself are queried, with the same
            // paging rules.
            Page<FieldOption>page=new Page<FieldOption>(pageNo,pageSize);
            // 不统计数量
            page.setAutoCount(Boolean.FALSE);
            //数据查询
            FieldOptionSearchEntity fieldOptionSearchEntity=new FieldOptionSearchEntity();
            // Keywords filter the options, and deleteType 0 limits results to options not marked
            // deleted.
            fieldOptionSearchEntity.setKeywords(keywords);
            fieldOptionSearchEntity.setFieldId(fieldId);

            // 未删除数据
            fieldOptionSearchEntity.setDeleteType(0);

            //查询字段选项
            return listFieldOptionObject(fieldOptionService.listFieldOptionBySearchEntity(fieldOptionSearchEntity,
                    page,employee));
        }

    }

    /**
     * 转化为可前端返回的Key值
     * @param list 字段选项列表
     * @return java.util.List<java.lang.Object>
     */

    public static List<Object> listFieldOptionObject(List<FieldOption>list){
        // A null or empty input yields an empty list, never null.
        List<Object> resultList=new ArrayList<>();
        if(CollectionUtils.isNotEmpty(list)){
            for (FieldOption fieldOption : list) {
                Map<String, String> dataMap = new HashMap<>();
                // The id is the option's valueKey when it has one, otherwise its numeric id as
                // text: an option with valueKey "" and id 42 becomes {"id":"42"}.
                if (StringUtils.isNotEmpty(fieldOption.getValueKey())) {
                    dataMap.put("id", fieldOption.getValueKey());
                }else{
                    dataMap.put("id", Long.toString(fieldOption.getId()));
                }
                dataMap.put("name", fieldOption.getName());
                resultList.add(dataMap);
            }
        }
        return resultList;
    }

    /**
     * list模板层级明细
     * @param list 列表
     * @return java.util.List<java.lang.Object>
     */
    public static List<Object> listTemplateDetailObject(List<FormdataTemplateDetails> list) {
        List<Object> resultList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(list)) {
            for (FormdataTemplateDetails templateDetails : list) {
                Map<String, String> dataMap = new HashMap<>();
                // There is no fallback here: "id" gets whatever getValueKey returns, even null or
                // empty.
                dataMap.put("id", templateDetails.getValueKey());
                dataMap.put("name", templateDetails.getName());
                resultList.add(dataMap);
            }

        }

        return resultList;
    }

    /**
     * 查询当前用户
     * @return com.zalmevel.teams.domain.user.SimpleEmployee
     */
    public static SimpleEmployee findCurrentUser() {
        // Builds a fresh SimpleEmployee from the context user by copying eleven fields one by one;
        // any field not listed keeps its default. If getCurrentUser returns null, the first getter
        // throws NullPointerException.
        SimpleEmployee se = (SimpleEmployee) UserContext.getCurrentUser();
        SimpleEmployee employee = new SimpleEmployee();

        employee.setId(se.getId());
        employee.setUserId(se.getUserId());
        employee.setUsername(se.getUsername());
        employee.setPinyin(se.getPinyin());
        employee.setImUid(se.getImUid());
        employee.setImCid(se.getImCid());
        employee.setTenantKey(se.getTenantKey());
        employee.setDepartment(se.getDepartment());
        employee.setAdmin(se.isAdmin());
        employee.setModuleAdmin(se.isModuleAdmin());
        employee.setModules(se.getModules());
        return employee;
    }
}
