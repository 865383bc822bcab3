/*
 * Serves a selection dialog for multi-version form layouts: init sets up dialog settings, per-form
 * tabs and a terminal-type default, getTotal, getBrowserData and browserAutoComplete return paged
 * layouts, and getBrowserConditionInfo describes the advanced search fields. Each of init and the
 * three data methods first turns the raw request map into a FormLayoutMultipleBrowserParam through
 * buildParam. Paging is handed to a FormLayoutMultipleBrowserService picked by the request's
 * module. The injected FormService is the only field with behaviour and is used only by init to
 * load tab forms; every method reads the current user from UserContext.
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
import com.zalmevel.common.component.search.item.WeaSearchConditionOption;
import com.zalmevel.common.component.search.layout.WeaSearchConditionLayout;
import com.zalmevel.common.form.biz.field.BusinessFieldOption;
import com.zalmevel.common.form.browser.layout.FormLayoutMultipleBrowserService;
import com.zalmevel.common.form.browser.param.FormLayoutMultipleBrowserParam;
import com.zalmevel.common.form.context.SpringContext;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.util.FormI18NUtils;
import com.zalmevel.common.form.util.FormUtils;
import com.zalmevel.common.form.util.date.DateTool;
import com.zalmevel.common.form.util.list.FormListTool;
import com.zalmevel.common.form.util.list.ListBuilder;
import com.zalmevel.common.form.util.map.MapBuilder;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;
import com.zalmevel.ebuilder.common.module.page.enums.LayoutType;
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
 * 多版本布局引用框
 */
@Component
@WeaBrowserTypeLink(module = "form", type = "form_formLayout_multiple")
public class WeaBrowserFormLayoutMultipleService extends AbstractWeaBrowserBaseService {

	private static final long serialVersionUID = -7839035501415220880L;
	/**
	 * Used only in init, to load the forms named in tabFormIds so each tab can be titled with a
	 * form name.
	 */
	@Resource
	private FormService formService;
	
	/**
	 * Builds the dialog description without querying layouts. The default terminal type is the id
	 * of the first dropdown option, which is PC whenever PC is allowed. It falls back to "0" when
	 * no option is built. With tabFormIds, each tab carries its own formId and that default.
	 * Without them, the default goes on the root bean's dataParams.
	 */
	@Override
	public WeaBrowserBaseBean init(Map<String, Object> params) throws Exception {
		SimpleEmployee employee = (SimpleEmployee) UserContext.getCurrentUser();
		WeaBrowserBaseBean browserBaseBean = new WeaBrowserBaseBean();
		FormLayoutMultipleBrowserParam multipleBrowserParam = buildParam(params);
		browserBaseBean.setHasAdvanceSearch(true);
		browserBaseBean.setBrowserTableProps(MapBuilder.create().put("pageSize", 20).builder());
		browserBaseBean.setBrowserDialogProps(MapBuilder.create().put("title", SystemEnv.getHtmlLabelName(122421, "选择布局")).put("icon", "Icon-Table-layout-o").put("width", 750).builder());
		List<BusinessFieldOption> dataList = getDropdownDataList(multipleBrowserParam);
		String defTerminalType = dataList.stream().findFirst().map(BusinessFieldOption::getId).orElse("0");
		if(CollectionUtils.isNotEmpty(multipleBrowserParam.getTabFormIds())){
			List<Form> forms = formService.queryFormByIds(multipleBrowserParam.getTabFormIds());
			// The forms are passed through dealFormI18n for the current user before their names
			// are read as tab titles below.
			FormI18NUtils.dealFormI18n(forms, employee);
			// If none of the requested form ids yields a form, neither tabs nor root dataParams
			// are set, so the bean carries only its dialog and table props.
			if(CollectionUtils.isNotEmpty(forms)){
				browserBaseBean.setTabs(FormListTool.listObjToList(forms, form -> {
					WeaBrowserBaseBean baseBean = new WeaBrowserBaseBean();
					baseBean.setHasAdvanceSearch(browserBaseBean.isHasAdvanceSearch());
					baseBean.setDataParams(MapBuilder.create().put("formId", String.valueOf(form.getId())).put("terminalType", defTerminalType).builder());
					return new WeaBrowserTabBean(String.valueOf(form.getId()), form.getName(), false, baseBean);
				}));
			}
		}else {
			browserBaseBean.setDataParams(MapBuilder.create().put("terminalType", defTerminalType).builder());
		}
		return browserBaseBean;
	}

	/**
	 * Runs the same paged query as getBrowserData and returns only its total count, cast from the
	 * page's count to int.
	 */
	@Override
	public int getTotal(Map<String, Object> params) throws Exception {
		FormLayoutMultipleBrowserParam multipleBrowserParam = buildParam(params);
		SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
		Page<FormLayoutMultiple> layoutMultiplePage = pageEntityByParam(multipleBrowserParam, currentUser);
		return (int) layoutMultiplePage.getTotalCount();
	}

	/**
	 * Returns one page of layouts as list data, together with a card template and the
	 * terminal-type dropdown, all in one map.
	 */
	@Override
	public Map<String, Object> getBrowserData(Map<String, Object> params) throws Exception {
		FormLayoutMultipleBrowserParam multipleBrowserParam = buildParam(params);
		SimpleEmployee employee = (SimpleEmployee) UserContext.getCurrentUser();
        Page<FormLayoutMultiple> layoutMultiplePage = pageEntityByParam(multipleBrowserParam, employee);
        Map<String,Object> resultMap = new HashMap<>();
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA_TYPE, WeaBrowserDataType.LIST_DATA.getType());
        // Each row keeps id as a string. layoutTypeName is the FLOW or EXCEL label and empty for
        // any other type. creatorName is null when the layout has no creator. createTime is
        // formatted as year-month-day.
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_DATA, FormUtils.listObjToList(layoutMultiplePage.getResult(), Map.class, layoutMultiple -> {
        	return MapBuilder.create()
					.put("id", String.valueOf(layoutMultiple.getId()))
					.put("name", layoutMultiple.getName())
					.put("layoutTypeName", LayoutType.FLOW.equals(layoutMultiple.getLayoutType()) ? SystemEnv.getHtmlLabelName(268111, "流式布局") : LayoutType.EXCEL.equals(layoutMultiple.getLayoutType()) ? SystemEnv.getHtmlLabelName(268429, "表格式布局") : "")
					.put("creatorName", Optional.ofNullable(layoutMultiple.getCreator()).map(SimpleEmployee::getUsername).orElse(null))
					.put("createTime", DateTool.dateFormat(layoutMultiple.getCreateTime(), DateTool.FORMAT_YMD))
					.builder();
		}));
        // The default card template shows the four row keys built above, so renaming a row key
        // also requires changing dataKeys here.
        resultMap.put(WeaBrowserConstant.BROWSER_RESULT_TEMPLATE, MapBuilder.create().put("default", MapBuilder.create()
				.put("theme", "col1_row3")
				.put("dataKeys", ListBuilder.newArrayList("name", "layoutTypeName", "creatorName", "createTime"))
				.builder()
		).builder());
		// Built with the same rules as in init, so for the same params the dropdown's defaultValue
		// equals the terminalType init placed in dataParams.
		List<BusinessFieldOption> dataList = getDropdownDataList(multipleBrowserParam);
		resultMap.put("dropdowns", ListBuilder.newArrayList(MapBuilder.create().put("data", dataList).put("key", "terminalType").put("defaultValue", dataList.stream().findFirst().map(BusinessFieldOption::getId).orElse("0")).builder()));
		return resultMap;
	}
	
	/**
	 * A null or empty tabTerminalTypes adds both options. Otherwise an option is added only when
	 * listSome holds for the equality test against that type. PC is checked before MOBILE, so the
	 * output order is fixed whatever order the input has. For example, tabTerminalTypes [MOBILE]
	 * yields only the MOBILE option, which then becomes the default.
	 */
	private List<BusinessFieldOption> getDropdownDataList(FormLayoutMultipleBrowserParam multipleBrowserParam){
		List<BusinessFieldOption> dataList = ListBuilder.<BusinessFieldOption>newArrayList();
		if(CollectionUtils.isEmpty(multipleBrowserParam.getTabTerminalTypes()) || FormListTool.listSome(multipleBrowserParam.getTabTerminalTypes(), i -> Objects.equals(TerminalType.PC, i))){
			dataList.add(BusinessFieldOption.createOption(TerminalType.PC.name(), SystemEnv.getHtmlLabelName(200920, "PC端布局")));
		}
		if(CollectionUtils.isEmpty(multipleBrowserParam.getTabTerminalTypes()) || FormListTool.listSome(multipleBrowserParam.getTabTerminalTypes(), i -> Objects.equals(TerminalType.MOBILE, i))){
			dataList.add(BusinessFieldOption.createOption(TerminalType.MOBILE.name(), SystemEnv.getHtmlLabelName(200921, "移动端布局")));
		}
		return dataList;
	}

	/**
	 * Uses the same paged query as getBrowserData but returns only id and name per row, with no
	 * template or dropdowns.
	 */
	@Override
	public Map<String, Object> browserAutoComplete(Map<String, Object> params) throws Exception {
		FormLayoutMultipleBrowserParam multipleBrowserParam = buildParam(params);
		SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
		Page<FormLayoutMultiple> layoutMultiplePage = pageEntityByParam(multipleBrowserParam, currentUser);
		return MapBuilder.create().put(WeaBrowserConstant.BROWSER_RESULT_DATA, FormUtils.listObjToList(layoutMultiplePage.getResult(), Map.class, layoutMultiple -> {
			return MapBuilder.create().put("id", String.valueOf(layoutMultiple.getId())).put("name", layoutMultiple.getName()).builder();
		})).builder();
	}

	/**
	 * Request keys take precedence. The JSON string under "params" fills tabFormIds,
	 * tabTerminalTypes and module only when these are still unset. Values pass through
	 * String.valueOf and then Long.valueOf, Integer.valueOf or the enum valueOf, so a non-numeric
	 * id or an unknown enum name throws. Paging defaults to page 1 and a size of 20, read from
	 * "current" and "pageSize".
	 */
	private FormLayoutMultipleBrowserParam buildParam(Map<String, Object> params){
		FormLayoutMultipleBrowserParam multipleBrowserParam = new FormLayoutMultipleBrowserParam();
		// A "module" key whose value is null still gives the string "null", because null + ""
		// concatenates to "null". The module is then no longer null, and the JSON module below is
		// not used.
		multipleBrowserParam.setModule(params.containsKey("module") ? params.get("module") + "" : null);
		// The value must be a List; each element is stringified before parsing, so both numbers
		// and numeric strings are accepted.
		multipleBrowserParam.setTabFormIds(Optional.ofNullable(params.get("tabFormIds")).map(o -> ((List<Object>) o).stream().map(String::valueOf).map(Long::valueOf).collect(Collectors.toList())).orElse(null));
		multipleBrowserParam.setTabTerminalTypes(Optional.ofNullable(params.get("tabTerminalTypes")).map(o -> ((List<Object>) o).stream().map(String::valueOf).map(TerminalType::valueOf).collect(Collectors.toList())).orElse(null));
		multipleBrowserParam.setFormId(Optional.ofNullable(params.get("formId")).map(String::valueOf).map(Long::valueOf).orElse(null));
		multipleBrowserParam.setTerminalType(Optional.ofNullable(params.get("terminalType")).map(String::valueOf).map(TerminalType::valueOf).orElse(null));
		multipleBrowserParam.setPageNo(Optional.ofNullable(params.get("current")).map(String::valueOf).map(Integer::valueOf).orElse(1));
		multipleBrowserParam.setPageSize(Optional.ofNullable(params.get("pageSize")).map(String::valueOf).map(Integer::valueOf).orElse(20));
		if (params.containsKey("params")){
			JSONObject jsonParamObj = Optional.ofNullable(params.get("params")).map(String::valueOf).map(JSON::parseObject).orElse(null);
			if(Objects.nonNull(jsonParamObj)){
				// An empty tabFormIds list from the request counts as absent here, so the JSON
				// list can replace it.
				if(CollectionUtils.isEmpty(multipleBrowserParam.getTabFormIds()) && jsonParamObj.containsKey("tabFormIds")){
					List<String> tabFormIds = (List<String>) jsonParamObj.get("tabFormIds");
					if(CollectionUtils.isNotEmpty(tabFormIds)){
						multipleBrowserParam.setTabFormIds(FormListTool.listObjToList(tabFormIds, i -> Long.valueOf(i)));
					}
				}
				// In the JSON, the allowed terminal types are read from "chooseRange", not from
				// "tabTerminalTypes".
				if(CollectionUtils.isEmpty(multipleBrowserParam.getTabTerminalTypes()) && jsonParamObj.containsKey("chooseRange")){
					List<String> chooseRanges = (List<String>) jsonParamObj.get("chooseRange");
					if(CollectionUtils.isNotEmpty(chooseRanges)){
						multipleBrowserParam.setTabTerminalTypes(FormListTool.listObjToList(chooseRanges, i -> TerminalType.valueOf(i)));
					}
				}
				if(Objects.isNull(multipleBrowserParam.getModule()) && jsonParamObj.containsKey("module")){
					multipleBrowserParam.setModule(Optional.ofNullable(jsonParamObj.get("module")).map(String::valueOf).orElse(null));
				}
			}
		}
		// a single allowed terminal type becomes the selected one
		if(CollectionUtils.isNotEmpty(multipleBrowserParam.getTabTerminalTypes()) && Objects.isNull(multipleBrowserParam.getTerminalType()) && multipleBrowserParam.getTabTerminalTypes().size() == 1){
			// For example, chooseRange ["MOBILE"] with no terminalType sets terminalType to
			// MOBILE, while two allowed types leave it null.
			multipleBrowserParam.setTerminalType(multipleBrowserParam.getTabTerminalTypes().stream().findFirst().orElse(null));
		}
		// The name filter comes from exactly one source. A non-null searchValue wins. Otherwise a
		// non-empty quickSearchDatas map is used. Only when that map is null or empty is formDatas
		// read, and only formDatas can set desc and layoutType.
		if(Objects.nonNull(params.get("searchValue"))){
			multipleBrowserParam.setLayoutName(params.get("searchValue").toString());
		}else {
			// The value is cast to Map, so any other type under quickSearchDatas throws
			// ClassCastException.
			Map<String, Object> quickSearchMap = params.containsKey("quickSearchDatas") ? (Map<String, Object>) params.get("quickSearchDatas") : null;
			if(MapUtils.isNotEmpty(quickSearchMap)){
				if(quickSearchMap.get("name") != null){
					multipleBrowserParam.setLayoutName(quickSearchMap.get("name").toString());
				}
			}else if(params.containsKey("formDatas") && params.get("formDatas") instanceof Map){
				Map<String, Object> formDataParam = (Map<String, Object>) params.get("formDatas");
				if(MapUtils.isNotEmpty(formDataParam)){
					if(formDataParam.containsKey("name")){
						// Each advanced field is a list whose first map holds the value under the
						// field's own key. For example, formDatas {"name":[{"name":"A"}]} gives
						// layoutName "A"; later list entries are ignored.
						List<Map<String, Object>> mapList = (List<Map<String, Object>>) formDataParam.get("name");
						if(CollectionUtils.isNotEmpty(mapList) && Objects.nonNull(mapList.get(0).get("name"))){
							multipleBrowserParam.setLayoutName(String.valueOf(mapList.get(0).get("name")));
						}
					}
					if(formDataParam.containsKey("desc")){
						List<Map<String, Object>> mapList = (List<Map<String, Object>>) formDataParam.get("desc");
						if(CollectionUtils.isNotEmpty(mapList) && Objects.nonNull(mapList.get(0).get("desc"))){
							multipleBrowserParam.setLayoutDesc(String.valueOf(mapList.get(0).get("desc")));
						}
					}
					if(formDataParam.containsKey("layoutType")){
						List<Map<String, Object>> mapList = (List<Map<String, Object>>) formDataParam.get("layoutType");
						if(CollectionUtils.isNotEmpty(mapList) && Objects.nonNull(mapList.get(0).get("layoutType"))){
							// The value must be a LayoutType constant name such as FLOW or EXCEL,
							// the same names offered by the select in getBrowserConditionInfo.
							multipleBrowserParam.setLayoutType(Optional.ofNullable(mapList.get(0).get("layoutType")).map(String::valueOf).map(LayoutType::valueOf).orElse(null));
						}
					}
				}
			}
		}
		return multipleBrowserParam;
	}

	/**
	 * Describes the advanced search form. Its id joins the browser type key and the user id, for
	 * example "form_formLayout_multiple_42" for user 42. The customParameterName values "name",
	 * "desc" and "layoutType" match the formDatas keys that buildParam reads, so both sides must
	 * change together.
	 */
	@Override
	public WeaSearchCondition getBrowserConditionInfo(Map<String, Object> params) {
		SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
		WeaSearchCondition weaSearchCondition = new WeaSearchCondition(String.format("%s_%s", "form_formLayout_multiple", currentUser.getId()));
		weaSearchCondition.setGroups(new ArrayList<>());
		weaSearchCondition.setItems(new HashMap<>());
		WeaSearchConditionItem nameItem = new WeaSearchConditionItem(WeaSearchConditionItemType.INPUT);
		nameItem.setMaxLength("200");
		nameItem.setCustomParameterName("name");
		nameItem.setPlaceholder(SystemEnv.getHtmlLabelName(107978, "请输入布局名称"));
		weaSearchCondition.getItems().put("nameItem", nameItem);
		WeaSearchConditionItem descItem = new WeaSearchConditionItem(WeaSearchConditionItemType.INPUT);
		descItem.setMaxLength("200");
		descItem.setCustomParameterName("desc");
		descItem.setPlaceholder(SystemEnv.getHtmlLabelName(253062, "请输入布局描述内容"));
		weaSearchCondition.getItems().put("descItem", descItem);
		// The select offers only FLOW and EXCEL, the same two types that getBrowserData labels.
		WeaSearchConditionItem layoutTypeItem = new WeaSearchConditionItem(WeaSearchConditionItemType.SELECT, ListBuilder.<WeaSearchConditionOption>newArrayList(new WeaSearchConditionOption(LayoutType.FLOW.name(), SystemEnv.getHtmlLabelName(268111, "流式布局")), new WeaSearchConditionOption(LayoutType.EXCEL.name(), SystemEnv.getHtmlLabelName(268429, "表格式布局"))));
		layoutTypeItem.setOtherParams(MapBuilder.create().put("allowCancel", true).builder());
		layoutTypeItem.setCustomParameterName("layoutType");
		weaSearchCondition.getItems().put("layoutTypeItem", layoutTypeItem);
		// The layout has three rows of one field each, and each row refers to its item by the key
		// under which it was put into getItems.
		weaSearchCondition.setLayout(
				ListBuilder.newArrayList(ListBuilder.newArrayList(new WeaSearchConditionLayout("name", SystemEnv.getHtmlLabelName(95580, "布局名称"), new String[]{"nameItem"})),
						ListBuilder.newArrayList(new WeaSearchConditionLayout("desc", SystemEnv.getHtmlLabelName(253063, "布局描述内容"), new String[]{"descItem"})),
						ListBuilder.newArrayList(new WeaSearchConditionLayout("layoutType", SystemEnv.getHtmlLabelName(94581, "布局类型"), new String[]{"layoutTypeItem"}))));
		return weaSearchCondition;
	}
	
	/**
	 * Finds the implementation through SpringContext.getRealService, using the module from the
	 * params and the interface's simple name. The module therefore decides which service does the
	 * paging. Every data method goes through here, so they all share the same filtering and page
	 * size.
	 */
	private Page<FormLayoutMultiple> pageEntityByParam(FormLayoutMultipleBrowserParam multipleBrowserParam, SimpleEmployee employee){
		return SpringContext.getRealService(multipleBrowserParam.getModule(), FormLayoutMultipleBrowserService.class.getSimpleName(), FormLayoutMultipleBrowserService.class).pageEntityByParam(multipleBrowserParam, employee);
	}
	
}
