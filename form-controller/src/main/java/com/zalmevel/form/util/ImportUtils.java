/*
 * Static helpers for form import and export. They filter out field types that cannot be imported,
 * read the option names of choice components, and validate column names for clashes, punctuation
 * and Excel cell-style names. They also split related-value text, fetch text from a URL, strip
 * characters from file names and check file suffixes for preview. The methods share only
 * constants; checkDoubleName relies on isNumeric and hasCrossScriptRisk, and validateName relies
 * on nameRule.
 */
package com.zalmevel.form.util;

import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.component.base.EditableComponent;
import com.zalmevel.common.form.component.base.Option;
import com.zalmevel.common.form.component.editable.CheckBox;
import com.zalmevel.common.form.component.editable.RadioBox;
import com.zalmevel.common.form.component.editable.Select;
import com.zalmevel.common.form.component.editable.SelectMultiple;
import com.zalmevel.common.form.component.editable.SwitchComponent;
import com.zalmevel.common.form.metadata.field.FormField;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.util.CellReference;
import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImportUtils implements Serializable {
	protected final static Logger logger = LoggerFactory.getLogger(ImportUtils.class);
	private static final long serialVersionUID = -7446148443630630780L;

	/**
	 * Component keys removed by findImportField. This set overlaps with the one in
	 * isNotSupportComponent but is not the same: TimeComponent is only here, while ModuleComponent
	 * and others are only there.
	 */
	private static final String[] FIELD_NOT_IMPORT = new String[] { "ImageComponent",
			"FileComponent", "ImageRadioBox",
			"ImageCheckBox", "DataSource",
			"EinvoiceComponent", "SignatureComponent",
			"ActivityComponent", "TimeComponent",
			"WorkreportComponent", "CompetitorComponent",
			"KpiFlowComponent", "SerialNumber",
			"HandwritingSignature" };

	/**
	 * Edits the given list in place through the iterator and returns that same list, so the
	 * caller's list must support removal; null or empty input comes back untouched.
	 */
	public static List<FormField> findImportField(List<FormField> fields) {
		if (fields != null && !fields.isEmpty()) {
			Iterator<FormField> it = fields.iterator();
			List<String> list = Arrays.asList(ImportUtils.FIELD_NOT_IMPORT);
			while (it.hasNext()) {
				FormField field = it.next();
				if (list.contains(field.getComponentKey())) {
					it.remove();
				}
			}
		}
		return fields;
	}
	
	
	/**
	 * True only when org.json parses the whole string as an array; any exception from parsing
	 * yields false.
	 */
	public static boolean isJsonArray(String str) {
		try {
		  new JSONArray(str);
		  return true;
		} catch (Exception e) {
		  return false;
		}
	}
	
	/**
	* @Description  获取组件的options信息，如果获取字段不含options返回null值
	* @param components 组件信息
	* @return options信息
	*/
	public static List<String> getOptions(EditableComponent components) {
	    // Each choice type keeps its options on its own class, so each branch casts to that class
	    // and copies option names in order. Any other type gives null rather than an empty list,
	    // so callers must check for null.
	    List<String> list = new ArrayList<>();
	    ComponentType componentKey = components.getComponentKey();
	    if (componentKey == ComponentType.Select) {
	        Select select = (Select) components;
	        List<Option> lists = select.getOptions();
	        for (Option option : lists) {
	            list.add(option.getName());
	        }
	    } else if (componentKey == ComponentType.CheckBox) {
	        CheckBox checkBox = (CheckBox) components;
	        List<Option> lists = checkBox.getOptions();
	        for (Option option : lists) {
	            list.add(option.getName());
	        }
	    } else if (componentKey == ComponentType.SelectMultiple) {
	        SelectMultiple selectMultiple = (SelectMultiple) components;
	        List<Option> lists = selectMultiple.getOptions();
	        for (Option option : lists) {
	            list.add(option.getName());
	        }
	    } else if (componentKey == ComponentType.RadioBox) {
	        RadioBox radioBox = (RadioBox) components;
	        List<Option> lists = radioBox.getOptions();
	        for (Option option : lists) {
	            list.add(option.getName());
	        }
	    } else if (componentKey == ComponentType.Switch) {
	        SwitchComponent switchComponent = (SwitchComponent) components;
	        List<Option> lists = switchComponent.getOptions();
	        for (Option option : lists) {
	            list.add(option.getName());
	        }
	    } else {
	        list = null;
	    }
	    return list;
	}

	/**
	* @Description  校验多表，单表，Excel所有字段名是否有重复字段
	* @param namesList 多表字段名
	* @param nameList 单表+Excel字段名
	* @return true 无重复字段
	 *         false 有重复字段
	*/
	public static Boolean checkDoubleName(List<List<String>> namesList, List<String> nameList) {

		// Only the single-table and Excel names are checked for a bad start or punctuation; the
		// multi-table names go straight to the duplicate check.
		for (String string : nameList) {
			if (isNumeric(string)) {
				return false;
			}
			if(hasCrossScriptRisk(string)) {
				return false;
			}
		}

		// One map collects every name seen, so a repeat anywhere fails: inside one child list,
		// across child lists, or between them and nameList. For example namesList [[a,b],[c]] with
		// nameList [b] returns false at the b in nameList.
		Map<String, String> nameMap = new HashMap<>(16);
		// 多表字段名
		for (List<String> childNameList : namesList) {
			for (String string : childNameList) {
				if (nameMap.get(string) != null) {
					return false;
				}
				nameMap.put(string, string);
			}
		}

		for (String string : nameList) {
			if (nameMap.get(string) != null) {
				return false;
			}
			nameMap.put(string, string);
		}
		return true;
	}

	private static boolean hasCrossScriptRisk(String qString){
		// The class holds ASCII and full-width punctuation plus the space character. Because the
		// input is trimmed first, only inner spaces count: "first name" returns true, while " name
		// " returns false.
		String regx="[ `~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？-]";
		if(qString!=null){
			qString=qString.trim();
			Pattern p=Pattern.compile(regx, Pattern.CASE_INSENSITIVE);
			Matcher m=p.matcher(qString);
			return m.find();
		}
		return false;
	}
	private final static Pattern PATTERN = Pattern.compile("[0-9]*");
	/**
	 * Looks only at the first character, so "1abc" counts as numeric and "abc1" does not. Null,
	 * empty and a leading space also count as numeric, so checkDoubleName rejects them.
	 */
	private static boolean isNumeric(String str){
		if(str== null ||str.length()==0){
			return true;
		}
		String stringStr = str.substring(0, 1);
		if(" ".equals(stringStr)){
			return true;
		}
		return PATTERN.matcher(stringStr).matches();
	}

	/**
	* @Description 根据是否json数组获取字符串数组
	* @param content 字符串内容
	* @param isJsonArray 是否为jsonArray
	* @param splitStr 分割字段
	* @return 字符串数组
	*/
	public static String[] getRelateStrArray(String content,boolean isJsonArray,String splitStr){
		try {
			String[] strArray = new String[0];
			// JSON mode copies each element's toString, so nested arrays or objects come out as
			// their JSON text; an empty array leaves the zero-length result.
			if(isJsonArray){
				JSONArray array = new JSONArray(content);

				if(array.length()>0){
					strArray = new String[array.length()];
					for(int i=0;i<array.length();i++){
						strArray[i] = array.get(i).toString();
					}
				}

			}else{
				// The comma in company suffixes such as "Co.,Ltd" becomes a semicolon so the split
				// below keeps them whole: "Acme Co.,Ltd,Beta" becomes ["Acme Co.;Ltd", "Beta"],
				// with the semicolon left in the returned value.
				content = content.replace("Co.,Ltd","Co.;Ltd").replace("Co., Ltd", "Co.; Ltd").replace("Co.,  Ltd", "Co.;  Ltd")
						.replace("Co.,LTD", "Co.;LTD").replace("Co., LTD", "Co.; LTD").replace("Co.,  LTD", "Co.;  LTD")
						.replace("CO.,LTD", "CO.;LTD").replace("CO., LTD", "CO.; LTD").replace("CO.,  LTD", "CO.;  LTD")
						.replace("co.,ltd", "co.;ltd").replace("co., ltd", "co.; ltd").replace("co.,  ltd", "co.;  ltd");
				// String.split reads splitStr as a regular expression, so a separator such as "|"
				// or "." must be escaped by the caller.
				if(StringUtils.isNotEmpty(splitStr)){
					strArray = content.split(splitStr);
				}else{
					strArray = content.split(",");
				}
			}

			return strArray;
		} catch (Exception e) {
			// Bad JSON, null content or an invalid split pattern end here, and the method returns
			// null rather than an empty array.
			logger.error("error",e);
			return null;
		}
	}

	/**
	* @Description 根据链接地址返回json
	* @param url 地址
	* @return json
	*/
	public static String loadJSON(String url) {
		// Lines are appended without their line breaks, so multi-line text comes back as one line.
		// Any IOException, including a malformed URL or a failed connection, is logged and yields
		// null.
		StringBuilder json = new StringBuilder();
		try {
			URL oracle = new URL(url);
			URLConnection yc = oracle.openConnection();
			try (BufferedReader in = new BufferedReader(
					new InputStreamReader(yc.getInputStream(), StandardCharsets.UTF_8))) {
				String inputLine;
				while ((inputLine = in.readLine()) != null) {
					json.append(inputLine);
				}
			}
		} catch (IOException e) {
			logger.error("error",e);
			return null;
		}
		return json.toString();
	}

	/**
	* @Description 文件名处理，防止文件名出现非法字符
	* @param name 文件名
	* @return 文件名
	*/
	public static String checkName(String name) {
		// 处理文件名 出现特殊字符 ----
		String[] str = {"\\", "/", ":","*","?","\"","<",">","|","(",")"};
		// replaceAll takes a regular expression, so characters with regex meaning are escaped in
		// their own branches; the rest, such as / : " < >, are literal as given and go through the
		// generic branch.
		for (String s : str) {
			if(name.contains(s)){
				// 特殊处理
				if("(".equals(s)){
					// 替换为空
					name = name.replaceAll("\\(", "");
				}else if(")".equals(s)){
					name = name.replaceAll("\\)", "");
				}else if("\\".equalsIgnoreCase(s)){
					name = name.replaceAll("\\\\", "");
				}else if("?".equalsIgnoreCase(s)){
					name = name.replaceAll("\\?", "");
				}else if("*".equalsIgnoreCase(s)){
					name = name.replaceAll("\\*", "");
				}else if("|".equals(s)){
					name = name.replaceAll("\\|", "");
				}else{
					name = name.replaceAll(s, "");
				}
			}
		}
		return name;
	}
	
	/**
	 * checkPreview 验证是否可以预览
	* @param fileName 文件名
	* @return true 可预览
	 *         false 不可预览
	 */
	public static boolean checkPreview(String fileName) {
		// Suffix checks are case-sensitive, so "a.PDF" is not previewable; png and jpg are matched
		// without the dot, so "xpng" also passes.
		if (org.apache.commons.lang.StringUtils.isNotEmpty(fileName)) {
			if (fileName.endsWith(".txt") || fileName.endsWith(".pdf")
					|| fileName.endsWith(".ppt") || fileName.endsWith(".pptx")
					|| fileName.endsWith("png") || fileName.endsWith("jpg")
					|| fileName.endsWith(".jpng") || fileName.endsWith(".gif")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Stops at the first name that nameRule rejects; names must not be null, because matches would
	 * throw instead of returning false.
	 */
	public static boolean validateName(List<String> nameList) {
		for (String name : nameList) {
			try {
				ImportUtils.nameRule(name);
			} catch (IllegalArgumentException e) {
				return false;
			}
		}
		return true;
	}

	private static void nameRule(String name) throws IllegalArgumentException {
		// Only names made of letters followed by digits are checked. The letters are read as a
		// column and the digits as a row, and the name is rejected if that cell exists in an Excel
		// 2007 sheet (columns up to XFD, rows up to 1048576). So "AB12" is rejected, while "ABCD1"
		// is accepted because its column lies past XFD.
		if (name.matches("[A-Za-z]+\\d+")) {
			// 不允许A1-style名称
			String col = name.replaceAll("\\d", "");
			String row = name.replaceAll("[A-Za-z]", "");
			try {
				// A NumberFormatException from reading the row is swallowed, so such a name is
				// accepted.
				if (CellReference.cellReferenceIsWithinRange(col, row, SpreadsheetVersion.EXCEL2007)) {
					throw new IllegalArgumentException("Invalid name: '" + name + "': cannot be $A$1-style cell reference");
				}
			} catch (NumberFormatException ignored) { }
		}
	}

	/**
	 * 判断绑定字段是否不支持（图片、文件） 可以参考ComponentType
	 * @param componentKey 字段类型
	 * @return true :不支持
	 */
	public static boolean isNotSupportComponent(String componentKey) {
		// Compares case-insensitively with each enum constant's toString, so componentKey must not
		// be null; any key not listed returns false.
		return componentKey.equalsIgnoreCase(ComponentType.ImageComponent.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.FileComponent.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.ImageRadioBox.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.ImageCheckBox.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.DataSource.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.EinvoiceComponent.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.SignatureComponent.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.SerialNumber.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.ActivityComponent.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.WorkreportComponent.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.CompetitorComponent.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.KpiFlowComponent.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.ModuleComponent.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.ODocReceiveComponent.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.DrivingRecord.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.MobileInteraction.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.AudioRecord.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.VideoRecord.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.EmployeeShare.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.EmployeeAuthShare.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.CashBook.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.RelateODoc.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.Reserve.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.HandwritingSignature.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.MultiTypeField.toString())
				|| componentKey.equalsIgnoreCase(ComponentType.MultiLanguage.toString());
	}

}
