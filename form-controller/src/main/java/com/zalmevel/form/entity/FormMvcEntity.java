/*
 * Holds, as one mutable bean with no logic of its own, the inputs and results that form, layout,
 * data, statistics, template, upload and Excel-import handling pass between each other, so each
 * caller fills only the fields its own step reads and leaves the rest untouched. Every getter
 * hands back the stored reference and every setter replaces it, so lists, maps and arrays taken
 * from an instance are the same objects it keeps, and changes made through them are seen by every
 * later reader. A few fields start with non-null defaults, while all others begin null, false or
 * zero until set. Long identifiers marked with ToStringSerializer are written by Jackson as JSON
 * strings, so a JavaScript client keeps every digit.
 */
package com.zalmevel.form.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.form.component.base.DataSourceOption;
import com.zalmevel.common.form.component.base.EditableComponent;
import com.zalmevel.common.form.component.base.FormFunc;
import com.zalmevel.common.form.component.base.RelateConfig;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.datasource.FormdataTemplate;
import com.zalmevel.common.form.datasource.FormdataTemplateDetails;
import com.zalmevel.common.form.excel.CellData;
import com.zalmevel.common.form.excel.ImportRule;
import com.zalmevel.common.form.excel.RowData;
import com.zalmevel.common.form.excel.model.ColumnData;
import com.zalmevel.common.form.excel.model.ImportRate;
import com.zalmevel.common.form.excel.model.SheetData;
import com.zalmevel.common.form.excel.model.UserImportCoverRule;
import com.zalmevel.common.form.layout.FieldLayout;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormParameter;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.RelateDataTable;
import com.zalmevel.common.form.metadata.RelateField;
import com.zalmevel.common.form.metadata.RelateObject;
import com.zalmevel.common.form.metadata.catagory.FormCategory;
import com.zalmevel.common.form.metadata.complex.ComplexField;
import com.zalmevel.common.form.metadata.field.FormCommonField;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.option.FieldOption;
import com.zalmevel.common.form.metadata.style.FormStyle;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.physical.entity.FormTable;
import com.zalmevel.common.form.searchentity.FormLayoutMultipleSearchEntity;
import com.zalmevel.common.form.searchentity.FormSearchEntity;
import com.zalmevel.common.form.stat.FieldChartData;
import com.zalmevel.common.form.stat.FieldChartParam;
import com.zalmevel.common.form.stat.FormDataStatSearchParam;
import com.zalmevel.common.form.stat.StatFieldChartData;
import com.zalmevel.common.form.stat.domain.FixedField;
import com.zalmevel.common.form.stat.filter.FilterVariableParam;
import com.zalmevel.common.form.stat.permission.FormStatPermission;
import com.zalmevel.eteams.file.client.file.ImageFile;
import com.zalmevel.task.entity.open.SimpleTaskFormLink;
import com.zalmevel.teams.attend.entity.vo.AttendSummaryVo;
import com.zalmevel.teams.client.Client;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.configuration.SimpleConfiguration;
import com.zalmevel.teams.domain.crm.competitor.SimpleCompetitor;
import com.zalmevel.teams.domain.crm.contract.SimpleContract;
import com.zalmevel.teams.domain.crm.marketactivity.SimpleMarketactivity;
import com.zalmevel.teams.domain.crm.production.SimpleProduction;
import com.zalmevel.teams.domain.crm.quote.SimpleQuote;
import com.zalmevel.teams.domain.crm.saleChance.SimpleSaleChance;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.formreport.customtitle.FormCustomTitle;
import com.zalmevel.teams.formreport.flow.ReportFlow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * No constructor is declared, so the implicit no-argument one builds an instance with only the
 * field initializers applied, and Jackson or a request binder can create it that way and fill it
 * through the setters. There is no equals, hashCode or toString override, so two instances holding
 * the same values are still unequal, cannot be used as matching map keys, and log as the default
 * Object text.
 */
public class FormMvcEntity {
    
    /**
     * Preset to ModuleSource.formdatareport, so getModule returns that value, not null, for any
     * instance whose caller never sets a module; only an explicit setModule(null) clears it.
     */
    private ModuleSource module = ModuleSource.formdatareport;//所属模块
    
    /**
     * A plain String checked against nothing here, unlike objectModule and uploadModule further
     * down, which are typed EntityType; any text, including an empty string, is stored and
     * returned as given.
     */
    private String entityType;//自定义实体类型
    
    /**
     * Accessed through isTemplate() and setTemplate(), so under default Jackson and JavaBeans
     * naming this property is called template, not isTemplate, and a JSON key named isTemplate
     * would not reach the setter.
     */
    private boolean isTemplate = false;//是否是模板表单 
    
    private Page<FormDataOption> dataOptionPage;
    
    /**
     * ToStringSerializer makes Jackson write this Long as a JSON string: 9007199254740993 goes out
     * as "9007199254740993", whereas as a bare number a JavaScript client would read it into a
     * double and round it to 9007199254740992. The annotation changes only the output; in Java the
     * value stays a Long.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long formId;
    /**
     * Carries no ToStringSerializer, so unlike formId it is written as a plain JSON number; dataId
     * and layoutId below are written the same way.
     */
    private Long subFormId;
    private String subFormName;
    private Form form;
    private FormTable formTable;
    private Long dataId;
    private List<Long> dataIds;
    private Long layoutId;
    private FormLayoutVersion formLayout;
    
    private FormLayoutMultiple formLayoutMultiple;
    private FormLayoutMultipleSearchEntity layoutMultipleParam;
    private Long layoutMultiId;
    private List<Long> layoutMultiIds;
    private Long sourceId;
    private String layoutMultiName;
    private String layoutMultiDescribe;//多视图描述
    
    
    private FormData formData;
    private String clientSource;//来源端
    /**
     * Written as a JSON string for the same reason as formId; generatorId on the next annotated
     * line gets identical treatment.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long targetId;
    @JsonSerialize(using = ToStringSerializer.class)
    private Long generatorId;
    /**
     * Kept as a String array rather than Long values, so its entries are neither parsed nor
     * range-checked here; getGeneratorIds returns this very array, so assigning an element through
     * it changes the entity.
     */
    private String[] generatorIds;
    private FormDataDetail dataDetail;
    /**
     * formFields and the formField list further down are separate fields of the same type; setting
     * one leaves the other as it was, so a reader has to use the one its producer filled.
     */
    private List<FormField> formFields;
    private List<ComplexField> complexFields;
    private List<SubForm> subForms;
    private List<Form> forms;
    private List<FormLayoutVersion> formLayouts;
    /**
     * Independent of formFields above and of formFieldList further down; the three lists share no
     * storage, and each stays null until its own setter is called.
     */
    private List<FormField> formField;
    private List<FormCommonField> formCommonFields;
    private FormCommonField formCommonField;
    private List<FormCategory> categorys;
    private Page<FormField> fieldPage;
    private Page<Form> formPage;
    private String keyword;
    /**
     * Primitive int preset to 1, so getPageNo returns 1 until set; being int it can never be null,
     * and nothing in this class rejects zero or negative values.
     */
    private int pageNo = 1;
    /**
     * Preset to 10; like pageNo it is stored exactly as given, so a caller passing 0 gets 0 back.
     */
    private int pageSize = 10;
    /**
     * A separate int preset to 1 with no link to pageSize; changing one leaves the other
     * unchanged.
     */
    private int size = 1;
    private List<Integer> statusList;
    /**
     * Boxed and preset to TRUE, so getIsDel returns true until changed; setIsDel(null) stores
     * null, after which code that unboxes getIsDel() into a boolean throws NullPointerException.
     */
    private Boolean isDel=true;
    private boolean needCount = false;//是否需要统计驳回，已办，未办等总数。
    private boolean isExtDist = false;//是否外部任务下发
    /**
     * Written as a JSON string, as formId is.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long distributeId;//下发id
    private String sourceModule;//来源模块 flow,distribute
    private String key;
    private Page<DataSourceOption> optionPage;
    private String layoutDetail;//视图详情数据
    private Long fieldId;
    private List<Long> fieldIds;
    /**
     * formDataDetails, dataDetails and detailList are three separate lists of FormDataDetail, and
     * dataDetail and formDataDetail are two separate single values of that type; only detailList
     * starts non-null.
     */
    private List<FormDataDetail> formDataDetails;
    private String fieldType;
    private String imageId;
    /**
     * Written as a JSON string; objectModule beside it is stored separately and never derived from
     * this id.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long objectId;//对象关联 关联模块id
    private EntityType objectModule;//所属模块类型
    /**
     * userSelector and fieldPage are both Page<FormField> but distinct fields, so filling one
     * leaves the other null.
     */
    private Page<FormField> userSelector;
    
    /**
     * Primitive, so false until set; unlike the boxed Boolean flags in this class it can never be
     * null.
     */
    private boolean newLayout;//是否新增视图
    private boolean reportShare;
    private boolean reportTrack;
    private List<FormCustomTitle> customConfigs;
    private String newReportName;
    /**
     * componentKey is a different field from componetKey further down; getComponentKey and
     * getComponetKey read separate values, and setting one does not touch the other.
     */
    private String componentKey;
    private Long reportId;
    private Long mainlineId;//大组件复制操作要复制的流程id等
    
    private List<RelateField> relateFields;//关联模块
    private RelateObject relateObject;
    /**
     * Declared as LinkedHashMap rather than Map, so iteration follows the order in which entries
     * were put, and setRelateObjectMap accepts only a LinkedHashMap or subclass, not a plain
     * HashMap.
     */
    private LinkedHashMap<Long, RelateObject> relateObjectMap;//多个关联数据源对象
    
    private String invoiceToken;//免登录token
    
    private Map<String, String> formLayoutMap; //数据来源视图对象
    
    private String filterFormComponent;
    
    /**
     * Primitive with an explicit false default, read through isVirtualForm and written through
     * setVirtualForm, which gives the bean property name virtualForm.
     */
    private boolean virtualForm=false;

    private FormSearchEntity formSearchEntity;
    private List<FormData> formDatas;
    private List<Long> formDataIds;
    /**
     * Written as a JSON string like formId; formDataIds above is a List<Long> without the
     * annotation, so its elements go out as JSON numbers.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long formDataId;
    /**
     * Of the same ImageFile type as imageFile further down, yet a separate field; setting one
     * leaves the other null.
     */
    private ImageFile signauterImage;
    /**
     * Integer, so it can be null; code that unboxes getDataIndex() into an int before a value has
     * been set throws NullPointerException.
     */
    private Integer dataIndex;
    private FormDataDetail formDataDetail;//子表单formDataId及主表id


    /**
     * keywords is a separate String from keyword above; each has its own getter, and nothing here
     * copies one into the other.
     */
    private String keywords;
    /**
     * Boxed but preset to FALSE, so getIsCreate returns false rather than null until a caller
     * stores null; isAdvance on the next line follows the same rule.
     */
    private Boolean isCreate=false;
    private Boolean isAdvance=false;
    private List<String> formtypes;
    private List<Long> creators;
    private List<Long> tags;
    private List<String> stats;

    private FormParameter formParam;
    private String queryType;//查询类型，自定义的还是银行的、其他的;
    
    private List<SimpleTaskFormLink> taskFormLinks;
    /**
     * Written as a JSON string, as formId is; sysMenuType beside it is free text with no checked
     * values.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long sysMenuId;//系统菜单id
    private String sysMenuType;//来源模块(default系统菜单，task周期任务）

    //首页引导页
    private int introCount;

    private SimpleConfiguration config;
    private List<FieldOption> fieldOptions;

    //图表存储
    private List<SimpleProduction> productions;
    private List<SimpleMarketactivity> activitys;
    private List<SimpleCompetitor> competitors;
    private List<SimpleContract> contracts;
    private List<SimpleSaleChance> saleChances;
    /**
     * Outer keys are Long ids and each value is a loose map of named values; getKpiflows hands
     * back the outer map itself, so inner maps changed through it change this entity.
     */
    private Map<Long, Map<String, Object>> kpiflows;
    private List<SimpleQuote> quotes;

    private List<Long> ids;
    private Long currentStep;
    
    /**
     * fieldOptionId is written as a JSON string, but optionId two lines down has no annotation and
     * goes out as a JSON number.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long fieldOptionId;
    private Long optionId;
    private Integer selectedTimes;
    
    private List<Map<String, Object>> optionInfoList;
    
    private List<Long> employeeIds;
    
    /**
     * Maps Long ids to String values and has no default, so getEmployeeMap returns null until set;
     * departmentMap below has the same shape and the same null start.
     */
    private Map<Long, String> employeeMap;

	   //查询部门
    private List<Long> deptIds;
    
    private Map<Long, String> departmentMap;
    
    /**
     * An Integer, not a Boolean, and null until set; any number can be stored, as nothing here
     * limits it to 0 or 1.
     */
    private Integer isHasMaxRow;

    private List<String> names;//批量插入包含子表id查询名称
    private String ownership;
    
    /**
     * A second List<FormCategory>, separate from categorys above; each has its own accessors and
     * nothing keeps the two in step.
     */
    private List<FormCategory> formCategories;

    private List<RelateDataTable> relateDataTables;
    /**
     * Groups FormField lists under String keys; getFieldMap returns the map itself, so inner lists
     * changed through it change this entity.
     */
    private Map<String, List<FormField>> fieldMap;
    /**
     * Written as a JSON string like formId; appId and templateId below have no annotation and go
     * out as JSON numbers.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long configId;
    private Long appId;
    private Long templateId;
    
    private List<SimpleEmployee> attendEmps;
    private String attendFilter;
    private String attendDateType;
    private Map<Long, AttendSummaryVo> attendMap;

    private String subMaxKey;

    private String cacheKey;
    
    private String unUsedDeptIds;
    
	private List<FormFunc> formFuncs;
    private RelateConfig relateConfig;
    
    /**
     * Preset to Client.pc, so getClient returns that value when no client was supplied;
     * setClient(null) clears it.
     */
    private Client client = Client.pc;

    private String version;

    /**
     * Starts as an empty HashMap, so getCustomParam is non-null until setCustomParam replaces it;
     * entries put into the returned map are stored in this entity. HashMap is not synchronized and
     * gives no iteration order.
     */
    private Map<String, Object> customParam = new HashMap<String,Object>();

    /**
     * 是否是复制
     */
    private boolean isCopy = false;

    /**
     * 流程参数
     */
    private Long permissionId;

    /**
     * 工作流ID
     */
    private String workflowId;
    //线性数据
    private List<String> formFieldIds;
    /**
     * 数据类型
     */
    private boolean statisticsData;
    //表单筛选参数
    private Map< String,Object> filterParam;
    //统计权限ids
    private List<Long> permissionIds;
    
    private Long employeeId;

    private FormStyle formStyle;


    private List<FieldLayout> fieldLayoutList;

    private String queryStr;

    private Long objId;

    private String layoutName;

    private FilterVariableParam filterVariableParam;

    //穿透报表所需参数
    private String source;

    //宏控件配置模板
    private List<FormdataTemplateDetails> templateDetailsList;

    private FormdataTemplateDetails formdataTemplateDetails;

    private FormdataTemplate formDataTemplate;

    private List<FormdataTemplate> formdataTemplatesList;
    //调用Java接口
    private Map<String, String> params;

    //宏控件模板
    private String name;

    private String level;

    private String type;

    private String levelType;

    private String formInitTempLate;

    private String detailName;

    /**
     * Boxed with no initializer, so getIsDelete returns null until set, unlike getIsDel, which
     * starts at TRUE.
     */
    private Boolean isDelete;

    private String languageDetail;

    private Page<FormdataTemplate> templatePage;

    private Page<FormdataTemplateDetails> detailsPage;

    private Long templateDetailsId;

    private Long parentId;

    private String detailsLevel;

    private List<Long> detailDefaultId;

    private String templateDescribe;

    /**
     * Integer with no default and no defined or checked values here, so it may be null and any
     * number is accepted.
     */
    private Integer physicalTable;

    private String describe;

    //已填写明细
    private List<FormDataDetail> dataDetails;

    //人事虚拟表需要的Id 对应 MENU_ID
    private List<Long> funcIds;

    /**
     * A list of Long, while the single dataIndex above is an Integer; moving values between them
     * needs an explicit conversion.
     */
    private List<Long> dataIndexs;
    /**
     * Written as a JSON string, as formId is.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long qrCodeId;

    /**
     * Stored as text, so no parsing or degree range check happens here; latitude below is handled
     * the same way.
     */
    private String longitude;//经度

    private String latitude;//纬度

    private String checkAddress;//打卡地点

    //流程宏控件
    private Object filterParams;

    //租户key
    private String tenantKey;

    //关联id
    private Long refId;
    //图片上传相关
    private String dataFileName;
    private String dataContentType;
    private String lastModified;
    private String fileName;
    private String check;
    /**
     * An int starting at 0, while chunks below is a String, so the two cannot be compared without
     * parsing the text.
     */
    private int nowChunk;
    private String success;
    /**
     * Separate from signauterImage above though of the same ImageFile type; each has its own
     * getter and setter.
     */
    private ImageFile imageFile;
    private String position;
    private String userName;
    private String lastModifiedDate;
    /**
     * Held as a String, so a count such as "5" stays text here; nothing parses it or checks it
     * against nowChunk.
     */
    private String chunks;
    private String filePath;
    private String fieldIdStr;

    //excel导入
    private File excel;
    private Integer importExcelRow;
    private List<SheetData> sheetDatas;
    private String excelFileName;
    private String rateKey;
    private ImportRate importRate;
    /**
     * sheetIndex and rowIndex are Integers that stay null until set; unboxing either before then
     * throws NullPointerException.
     */
    private Integer sheetIndex;
    private Integer rowIndex;
    private List<ColumnData> columnDatas;

    /**
     * Keyed by Integer, so a lookup with an int key is autoboxed and matches, but a Long key such
     * as 3L never equals Integer 3 and always returns null.
     */
    private Map<Integer, FormField> formFieldMap;

    /**
     * Starts as an empty ArrayList, so callers can append to getDetailList without a null check
     * until setDetailList stores something else.
     */
    private List<FormDataDetail> detailList = new ArrayList<FormDataDetail>();

    /**
     * Preset to Integer.valueOf(0), so getImprotRow returns 0, not null, before any row count is
     * recorded; valueOf(0) reuses the cached Integer instance.
     */
    private Integer improtRow = Integer.valueOf(0);

    /**
     * Read by isNeedConvert() and written by setNeedConvert(), giving the bean property name
     * needConvert.
     */
    private boolean isNeedConvert = false;

    /**
     * A boolean flag, separate from the relateFields list; isRelateField reads this flag and
     * getRelateFields reads the list.
     */
    private boolean relateField;

    private EntityType uploadModule;

    private FieldChartParam chartParam;

    /**
     * getParam returns this FormDataStatSearchParam, while getParams returns the unrelated
     * Map<String, String> params; the two accessors differ by one letter and share no state.
     */
    private FormDataStatSearchParam param;

    /**
     * Accessed through getxField and setxField; since the letter after get is lower case, bean
     * naming keeps the property as xField, and xFieldSecond follows the same pattern.
     */
    private FormField xField;

    private FormField xFieldSecond;

    private List<FieldChartData> fieldChartDatas;

    private List<StatFieldChartData> chardataListTemp;

    /**
     * Preset to true and accessed through isShow() and setShow(), so the bean property is show and
     * reads true until a caller sets false.
     */
    private boolean isShow = true;

    //pc端数据展示
    private Page<Map<String, String>> pageDatas;
    private List<Map<String, String>> fieldDatas;

    //图表展示
    @JsonSerialize(using = ToStringSerializer.class)
    private String componetKey;//formId+Y轴字段ID拼接而成

    /**
     * A String preset to "0", so a total read before one is set still parses as the number zero;
     * any later text is stored without validation.
     */
    private String numberTotal="0";
    
    private List<FixedField> fixedFields;
    
    private List<FormField> formFieldList;

    private List<FormStatPermission> permissionList;

    /**
     * Times are kept as Strings with no format parsed or checked, so a startTime later than
     * endTime is stored exactly as given.
     */
    private String startTime;

    private String endTime;

    private List<Long> userIds;

    private List<RowData> rowDatas;

    private List<CellData> titleList;

    private String importType;

    private ReportFlow flowRequest;

    //应用名称
    private String formName;

    private boolean defaultDetail;

    private boolean required;

    /**
     * Both accessors use the IsOverlay stem, so under default Jackson naming the property is
     * isOverlay; as a primitive it starts false.
     */
    private boolean isOverlay;

    private boolean hasPerimssion;

    private String splitStr;

    private List<UserImportCoverRule> coverRules;
    //导出
    private List<EditableComponent> componentList = new ArrayList<>();
    /**
     * componentList just above and this requestIdList both start as empty ArrayLists, so their
     * getters return a list that can be added to at once.
     */
    private List<Long> requestIdList = new ArrayList<>();

    /**
     * datarules and importRules are two separate lists of ImportRule, both null until set; filling
     * one leaves the other empty.
     */
    private List<ImportRule> datarules;
    private List<ImportRule> importRules;

    private Map<String, Integer> subMaxRowMap;

    private String imUid;
    private String imCid;
    private String token;

    private String preview;

    private String moduleStr;

    private String formIdSign;

    /**
     * A String, not a boolean; getIsSingle returns the text as set, so any yes or no reading of it
     * is a string comparison left to callers.
     */
    private String isSingle;

    private String strMsg;

    /**
     * Written as a JSON string like formId; newFormDesign and relationId below carry no
     * annotation.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long customTargetId;

    /**
     * Boxed with no initializer, so getNewFormDesign returns null until set;
     * Boolean.TRUE.equals(getNewFormDesign()) tests it without risking NullPointerException.
     */
    private Boolean newFormDesign;

    private Long relationId;//app目录关联id

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public boolean isTemplate() {
        return isTemplate;
    }

    public void setTemplate(boolean template) {
        isTemplate = template;
    }

    public Page<FormDataOption> getDataOptionPage() {
        return dataOptionPage;
    }

    public void setDataOptionPage(Page<FormDataOption> dataOptionPage) {
        this.dataOptionPage = dataOptionPage;
    }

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

    public Form getForm() {
        return form;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    public Long getDataId() {
        return dataId;
    }

    public FormTable getFormTable() {
        return formTable;
    }

    public void setFormTable(FormTable formTable) {
        this.formTable = formTable;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }
    public List<Long> getDataIds() {
        return dataIds;
    }

    public void setDataIds(List<Long> dataIds) {
        this.dataIds = dataIds;
    }

    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }
    public FormLayoutVersion getFormLayout() {
        return formLayout;
    }

    public void setFormLayout(FormLayoutVersion formLayout) {
        this.formLayout = formLayout;
    }

    public FormLayoutMultiple getFormLayoutMultiple() {
        return formLayoutMultiple;
    }

    public void setFormLayoutMultiple(FormLayoutMultiple formLayoutMultiple) {
        this.formLayoutMultiple = formLayoutMultiple;
    }

    public FormLayoutMultipleSearchEntity getLayoutMultipleParam() {
        return layoutMultipleParam;
    }

    public void setLayoutMultipleParam(FormLayoutMultipleSearchEntity layoutMultipleParam) {
        this.layoutMultipleParam = layoutMultipleParam;
    }

    public Long getLayoutMultiId() {
        return layoutMultiId;
    }

    public void setLayoutMultiId(Long layoutMultiId) {
        this.layoutMultiId = layoutMultiId;
    }

    public List<Long> getLayoutMultiIds() {
        return layoutMultiIds;
    }

    public void setLayoutMultiIds(List<Long> layoutMultiIds) {
        this.layoutMultiIds = layoutMultiIds;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public String getLayoutMultiName() {
        return layoutMultiName;
    }

    public void setLayoutMultiName(String layoutMultiName) {
        this.layoutMultiName = layoutMultiName;
    }

    public String getLayoutMultiDescribe() {
        return layoutMultiDescribe;
    }

    public void setLayoutMultiDescribe(String layoutMultiDescribe) {
        this.layoutMultiDescribe = layoutMultiDescribe;
    }

    public FormData getFormData() {
        return formData;
    }

    public void setFormData(FormData formData) {
        this.formData = formData;
    }

    public String getClientSource() {
        return clientSource;
    }

    public void setClientSource(String clientSource) {
        this.clientSource = clientSource;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public Long getGeneratorId() {
        return generatorId;
    }

    public void setGeneratorId(Long generatorId) {
        this.generatorId = generatorId;
    }

    public String[] getGeneratorIds() {
        return generatorIds;
    }

    public void setGeneratorIds(String[] generatorIds) {
        this.generatorIds = generatorIds;
    }

    public FormDataDetail getDataDetail() {
        return dataDetail;
    }

    public void setDataDetail(FormDataDetail dataDetail) {
        this.dataDetail = dataDetail;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller adding fields changes what every
     * later reader of this entity sees.
     */
    public List<FormField> getFormFields() {
        return formFields;
    }

    public void setFormFields(List<FormField> formFields) {
        this.formFields = formFields;
    }

    public List<ComplexField> getComplexFields() {
        return complexFields;
    }

    public void setComplexFields(List<ComplexField> complexFields) {
        this.complexFields = complexFields;
    }

    public List<SubForm> getSubForms() {
        return subForms;
    }

    public void setSubForms(List<SubForm> subForms) {
        this.subForms = subForms;
    }

    public List<Form> getForms() {
        return forms;
    }

    public void setForms(List<Form> forms) {
        this.forms = forms;
    }

    public List<FormLayoutVersion> getFormLayouts() {
        return formLayouts;
    }

    public void setFormLayouts(List<FormLayoutVersion> formLayouts) {
        this.formLayouts = formLayouts;
    }

    /**
     * Reads the formField list, which shares nothing with getFormFields; the two can hold
     * different contents at the same time.
     */
    public List<FormField> getFormField() {
        return formField;
    }

    public void setFormField(List<FormField> formField) {
        this.formField = formField;
    }

    public List<FormCommonField> getFormCommonFields() {
        return formCommonFields;
    }

    public void setFormCommonFields(List<FormCommonField> formCommonFields) {
        this.formCommonFields = formCommonFields;
    }

    public FormCommonField getFormCommonField() {
        return formCommonField;
    }

    public void setFormCommonField(FormCommonField formCommonField) {
        this.formCommonField = formCommonField;
    }

    public List<FormCategory> getCategorys() {
        return categorys;
    }
    public void setCategorys(List<FormCategory> categorys) {
        this.categorys = categorys;
    }

    public Page<FormField> getFieldPage() {
        return fieldPage;
    }

    public void setFieldPage(Page<FormField> fieldPage) {
        this.fieldPage = fieldPage;
    }
    public Page<Form> getFormPage() {
        return formPage;
    }
    public void setFormPage(Page<Form> formPage) {
        this.formPage = formPage;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<Integer> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<Integer> statusList) {
        this.statusList = statusList;
    }

    /**
     * Returns TRUE unless changed, and returns null once setIsDel(null) has been called.
     */
    public Boolean getIsDel() {
        return isDel;
    }

    public void setIsDel(Boolean isDel) {
        this.isDel = isDel;
    }

    public boolean isNeedCount() {
        return needCount;
    }

    public void setNeedCount(boolean needCount) {
        this.needCount = needCount;
    }

    public boolean isExtDist() {
		return isExtDist;
	}

	public void setIsExtDist(boolean isExtDist) {
		this.isExtDist = isExtDist;
	}

	public Long getDistributeId() {
		return distributeId;
	}

	public void setDistributeId(Long distributeId) {
		this.distributeId = distributeId;
	}

	public String getSourceModule() {
		return sourceModule;
	}

	public void setSourceModule(String sourceModule) {
		this.sourceModule = sourceModule;
	}

	public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Page<DataSourceOption> getOptionPage() {
        return optionPage;
    }

    public void setOptionPage(Page<DataSourceOption> optionPage) {
        this.optionPage = optionPage;
    }

    public String getLayoutDetail() {
		return layoutDetail;
	}

	public void setLayoutDetail(String layoutDetail) {
		this.layoutDetail = layoutDetail;
	}

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }


    public List<Long> getFieldIds() {
        return fieldIds;
    }

    public void setFieldIds(List<Long> fieldIds) {
        this.fieldIds = fieldIds;
    }

    public List<FormDataDetail> getFormDataDetails() {
        return formDataDetails;
    }

    public void setFormDataDetails(List<FormDataDetail> formDataDetails) {
        this.formDataDetails = formDataDetails;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public EntityType getObjectModule() {
        return objectModule;
    }

    public void setObjectModule(EntityType objectModule) {
        this.objectModule = objectModule;
    }

    public Page<FormField> getUserSelector() {
        return userSelector;
    }

    public void setUserSelector(Page<FormField> userSelector) {
        this.userSelector = userSelector;
    }

    public boolean isNewLayout() {
        return newLayout;
    }

    public void setNewLayout(boolean newLayout) {
        this.newLayout = newLayout;
    }

    public boolean isReportShare() {
        return reportShare;
    }

    public void setReportShare(boolean reportShare) {
        this.reportShare = reportShare;
    }

    public boolean isReportTrack() {
        return reportTrack;
    }

    public void setReportTrack(boolean reportTrack) {
        this.reportTrack = reportTrack;
    }

    public List<FormCustomTitle> getCustomConfigs() {
        return customConfigs;
    }

    public void setCustomConfigs(List<FormCustomTitle> customConfigs) {
        this.customConfigs = customConfigs;
    }

    public String getNewReportName() {
        return newReportName;
    }

    public void setNewReportName(String newReportName) {
        this.newReportName = newReportName;
    }



    public String getComponentKey() {
        return componentKey;
    }

    public void setComponentKey(String componentKey) {
        this.componentKey = componentKey;
    }

    public Long getReportId() {
        return reportId;
    }

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }

    public Long getMainlineId() {
        return mainlineId;
    }

    public void setMainlineId(Long mainlineId) {
        this.mainlineId = mainlineId;
    }

    public List<RelateField> getRelateFields() {
        return relateFields;
    }

    public void setRelateFields(List<RelateField> relateFields) {
        this.relateFields = relateFields;
    }

    public RelateObject getRelateObject() {
        return relateObject;
    }

    public void setRelateObject(RelateObject relateObject) {
        this.relateObject = relateObject;
    }

    /**
     * Returns the map itself, iterating in insertion order; changes made through it change this
     * entity.
     */
    public LinkedHashMap<Long, RelateObject> getRelateObjectMap() {
        return relateObjectMap;
    }

    public void setRelateObjectMap(LinkedHashMap<Long, RelateObject> relateObjectMap) {
        this.relateObjectMap = relateObjectMap;
    }

    public String getInvoiceToken() {
        return invoiceToken;
    }

    public void setInvoiceToken(String invoiceToken) {
        this.invoiceToken = invoiceToken;
    }


    public Map<String, String> getFormLayoutMap() {
        return formLayoutMap;
    }

    public void setFormLayoutMap(Map<String, String> formLayoutMap) {
        this.formLayoutMap = formLayoutMap;
    }


    public String getFilterFormComponent() {
        return filterFormComponent;
    }

    public void setFilterFormComponent(String filterFormComponent) {
        this.filterFormComponent = filterFormComponent;
    }

    public List<FormData> getFormDatas() {
        return formDatas;
    }

    public void setFormDatas(List<FormData> formDatas) {
        this.formDatas = formDatas;
    }

    public List<Long> getFormDataIds() {
        return formDataIds;
    }

    public void setFormDataIds(List<Long> formDataIds) {
        this.formDataIds = formDataIds;
    }

    public Long getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }

    public ImageFile getSignauterImage() {
        return signauterImage;
    }

    public void setSignauterImage(ImageFile signauterImage) {
        this.signauterImage = signauterImage;
    }

    /**
     * Returns null until a value is set, so callers that need an int must check for null first.
     */
    public Integer getDataIndex() {
        return dataIndex;
    }

    public void setDataIndex(Integer dataIndex) {
        this.dataIndex = dataIndex;
    }

    public FormDataDetail getFormDataDetail() {
        return formDataDetail;
    }

    public void setFormDataDetail(FormDataDetail formDataDetail) {
        this.formDataDetail = formDataDetail;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Boolean getIsCreate() {
        return isCreate;
    }

    public void setIsCreate(Boolean isCreate) {
        this.isCreate = isCreate;
    }

    public Boolean getIsAdvance() {
        return isAdvance;
    }

    public void setIsAdvance(Boolean isAdvance) {
        this.isAdvance = isAdvance;
    }

    public List<String> getFormtypes() {
        return formtypes;
    }

    public void setFormtypes(List<String> formtypes) {
        this.formtypes = formtypes;
    }

    public List<Long> getCreators() {
        return creators;
    }

    public void setCreators(List<Long> creators) {
        this.creators = creators;
    }

    public List<Long> getTags() {
        return tags;
    }

    public void setTags(List<Long> tags) {
        this.tags = tags;
    }

    public List<String> getStats() {
        return stats;
    }

    public void setStats(List<String> stats) {
        this.stats = stats;
    }

    public FormParameter getFormParam() {
        return formParam;
    }

    public void setFormParam(FormParameter formParam) {
        this.formParam = formParam;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public List<SimpleTaskFormLink> getTaskFormLinks() {
        return taskFormLinks;
    }

    public void setTaskFormLinks(List<SimpleTaskFormLink> taskFormLinks) {
        this.taskFormLinks = taskFormLinks;
    }

    public Long getSysMenuId() {
        return sysMenuId;
    }

    public void setSysMenuId(Long sysMenuId) {
        this.sysMenuId = sysMenuId;
    }

    public String getSysMenuType() {
        return sysMenuType;
    }

    public void setSysMenuType(String sysMenuType) {
        this.sysMenuType = sysMenuType;
    }

    public int getIntroCount() {
        return introCount;
    }

    public void setIntroCount(int introCount) {
        this.introCount = introCount;
    }

    public SimpleConfiguration getConfig() {
        return config;
    }

    public void setConfig(SimpleConfiguration config) {
        this.config = config;
    }

    public List<FieldOption> getFieldOptions() {
        return fieldOptions;
    }

    public void setFieldOptions(List<FieldOption> fieldOptions) {
        this.fieldOptions = fieldOptions;
    }

    public List<SimpleProduction> getProductions() {
        return productions;
    }

    public void setProductions(List<SimpleProduction> productions) {
        this.productions = productions;
    }

    public List<SimpleMarketactivity> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<SimpleMarketactivity> activitys) {
        this.activitys = activitys;
    }

    public List<SimpleCompetitor> getCompetitors() {
        return competitors;
    }

    public void setCompetitors(List<SimpleCompetitor> competitors) {
        this.competitors = competitors;
    }

    public List<SimpleContract> getContracts() {
        return contracts;
    }

    public void setContracts(List<SimpleContract> contracts) {
        this.contracts = contracts;
    }

    public List<SimpleSaleChance> getSaleChances() {
        return saleChances;
    }

    public void setSaleChances(List<SimpleSaleChance> saleChances) {
        this.saleChances = saleChances;
    }

    public Map<Long, Map<String, Object>> getKpiflows() {
        return kpiflows;
    }

    public void setKpiflows(Map<Long, Map<String, Object>> kpiflows) {
        this.kpiflows = kpiflows;
    }

    public List<SimpleQuote> getQuotes() {
        return quotes;
    }

    public void setQuotes(List<SimpleQuote> quotes) {
        this.quotes = quotes;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Long getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(Long currentStep) {
        this.currentStep = currentStep;
    }

	public Long getFieldOptionId() {
		return fieldOptionId;
	}

	public void setFieldOptionId(Long fieldOptionId) {
		this.fieldOptionId = fieldOptionId;
	}

	public Long getOptionId() {
		return optionId;
	}

	public void setOptionId(Long optionId) {
		this.optionId = optionId;
	}

    public Integer getSelectedTimes() {
		return selectedTimes;
	}

	public void setSelectedTimes(Integer selectedTimes) {
		this.selectedTimes = selectedTimes;
	}

	public List<Map<String, Object>> getOptionInfoList() {
		return optionInfoList;
	}

	public void setOptionInfoList(List<Map<String, Object>> optionInfoList) {
		this.optionInfoList = optionInfoList;
	}

	public List<Long> getEmployeeIds() {
        return employeeIds;
    }

    public void setEmployeeIds(List<Long> employeeIds) {
        this.employeeIds = employeeIds;
    }

    public Map<Long, String> getEmployeeMap() {
        return employeeMap;
    }

    public void setEmployeeMap(Map<Long, String> employeeMap) {
        this.employeeMap = employeeMap;
    }

    public List<Long> getDeptIds() {
        return deptIds;
    }

    public void setDeptIds(List<Long> deptIds) {
        this.deptIds = deptIds;
    }

    public Map<Long, String> getDepartmentMap() {
        return departmentMap;
    }

    public void setDepartmentMap(Map<Long, String> departmentMap) {
        this.departmentMap = departmentMap;
    }

    public Integer getIsHasMaxRow() {
        return isHasMaxRow;
    }

    public void setIsHasMaxRow(Integer isHasMaxRow) {
        this.isHasMaxRow = isHasMaxRow;
    }

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public String getOwnership() {
        return ownership;
    }

    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }

    public List<FormCategory> getFormCategories() {
        return formCategories;
    }

    public void setFormCategories(List<FormCategory> formCategories) {
        this.formCategories = formCategories;
    }

    public List<RelateDataTable> getRelateDataTables() {
        return relateDataTables;
    }

    public void setRelateDataTables(List<RelateDataTable> relateDataTables) {
        this.relateDataTables = relateDataTables;
    }

    /**
     * Returns the live map, so lists fetched from it and changed by the caller are changed here
     * too.
     */
    public Map<String, List<FormField>> getFieldMap() {
        return fieldMap;
    }

    public void setFieldMap(Map<String, List<FormField>> fieldMap) {
        this.fieldMap = fieldMap;
    }

    public Long getConfigId() {
        return configId;
    }

    public void setConfigId(Long configId) {
        this.configId = configId;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public List<SimpleEmployee> getAttendEmps() {
        return attendEmps;
    }

    public void setAttendEmps(List<SimpleEmployee> attendEmps) {
        this.attendEmps = attendEmps;
    }

    public String getAttendFilter() {
        return attendFilter;
    }

    public void setAttendFilter(String attendFilter) {
        this.attendFilter = attendFilter;
    }

    public String getAttendDateType() {
        return attendDateType;
    }

    public void setAttendDateType(String attendDateType) {
        this.attendDateType = attendDateType;
    }

    public Map<Long, AttendSummaryVo> getAttendMap() {
        return attendMap;
    }

    public void setAttendMap(Map<Long, AttendSummaryVo> attendMap) {
        this.attendMap = attendMap;
    }

    public String getSubMaxKey() {
        return subMaxKey;
    }

    public void setSubMaxKey(String subMaxKey) {
        this.subMaxKey = subMaxKey;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getUnUsedDeptIds() {
        return unUsedDeptIds;
    }

    public void setUnUsedDeptIds(String unUsedDeptIds) {
        this.unUsedDeptIds = unUsedDeptIds;
    }

    public List<FormFunc> getFormFuncs() {
		return formFuncs;
	}

	public void setFormFuncs(List<FormFunc> formFuncs) {
		this.formFuncs = formFuncs;
	}

    public RelateConfig getRelateConfig() {
        return relateConfig;
    }

    public void setRelateConfig(RelateConfig relateConfig) {
        this.relateConfig = relateConfig;
    }

    /**
     * Returns Client.pc unless another value has been set.
     */
    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the live map; with the default in place this is the empty HashMap created with the
     * entity, never null until replaced.
     */
    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    /**
     * Replaces the map reference without copying, so later changes to the passed map show through
     * here; passing null makes getCustomParam return null.
     */
    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }

    public boolean getIsCopy() {
        return isCopy;
    }

    public void setCopy(boolean copy) {
        isCopy = copy;
    }

    public Long getPermissionId() {
        return permissionId;
    }

    public void setPermissionId(Long permissionId) {
        this.permissionId = permissionId;
    }

    public String getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }

    public List<String> getFormFieldIds() {
        return formFieldIds;
    }

    public void setFormFieldIds(List<String> formFieldIds) {
        this.formFieldIds = formFieldIds;
    }

    /**
     * A boolean getter with the get prefix rather than is; Jackson accepts it, so the property is
     * statisticsData.
     */
    public boolean getStatisticsData() {
        return statisticsData;
    }

    public void setStatisticsData(boolean statisticsData) {
        this.statisticsData = statisticsData;
    }

    /**
     * Typed Map<String, Object>, while getFilterParams further down reads a separate Object field;
     * they share no state.
     */
    public Map<String, Object> getFilterParam() {
        return filterParam;
    }

    public void setFilterParam(Map<String, Object> filterParam) {
        this.filterParam = filterParam;
    }

    public List<Long> getPermissionIds() {
        return permissionIds;
    }

    public void setPermissionIds(List<Long> permissionIds) {
        this.permissionIds = permissionIds;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public FormStyle getFormStyle() {
        return formStyle;
    }

    public void setFormStyle(FormStyle formStyle) {
        this.formStyle = formStyle;
    }

    public List<FieldLayout> getFieldLayoutList() {
        return fieldLayoutList;
    }

    public void setFieldLayoutList(List<FieldLayout> fieldLayoutList) {
        this.fieldLayoutList = fieldLayoutList;
    }

    public String getQueryStr() {
        return queryStr;
    }

    public void setQueryStr(String queryStr) {
        this.queryStr = queryStr;
    }

    public Long getObjId() {
        return objId;
    }

    public void setObjId(Long objId) {
        this.objId = objId;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public FilterVariableParam getFilterVariableParam() {
        return filterVariableParam;
    }

    public void setFilterVariableParam(FilterVariableParam filterVariableParam) {
        this.filterVariableParam = filterVariableParam;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<FormdataTemplateDetails> getTemplateDetailsList() {
        return templateDetailsList;
    }

    public void setTemplateDetailsList(List<FormdataTemplateDetails> templateDetailsList) {
        this.templateDetailsList = templateDetailsList;
    }

    public FormdataTemplateDetails getFormdataTemplateDetails() {
        return formdataTemplateDetails;
    }

    public void setFormdataTemplateDetails(FormdataTemplateDetails formdataTemplateDetails) {
        this.formdataTemplateDetails = formdataTemplateDetails;
    }

    public FormdataTemplate getFormDataTemplate() {
        return formDataTemplate;
    }

    public void setFormDataTemplate(FormdataTemplate formDataTemplate) {
        this.formDataTemplate = formDataTemplate;
    }

    public List<FormdataTemplate> getFormdataTemplatesList() {
        return formdataTemplatesList;
    }

    public void setFormdataTemplatesList(List<FormdataTemplate> formdataTemplatesList) {
        this.formdataTemplatesList = formdataTemplatesList;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public String getFormInitTempLate() {
        return formInitTempLate;
    }

    public void setFormInitTempLate(String formInitTempLate) {
        this.formInitTempLate = formInitTempLate;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public String getLanguageDetail() {
        return languageDetail;
    }

    public void setLanguageDetail(String languageDetail) {
        this.languageDetail = languageDetail;
    }

    public Page<FormdataTemplate> getTemplatePage() {
        return templatePage;
    }

    public void setTemplatePage(Page<FormdataTemplate> templatePage) {
        this.templatePage = templatePage;
    }

    public Page<FormdataTemplateDetails> getDetailsPage() {
        return detailsPage;
    }

    public void setDetailsPage(Page<FormdataTemplateDetails> detailsPage) {
        this.detailsPage = detailsPage;
    }

    public Long getTemplateDetailsId() {
        return templateDetailsId;
    }

    public void setTemplateDetailsId(Long templateDetailsId) {
        this.templateDetailsId = templateDetailsId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getDetailsLevel() {
        return detailsLevel;
    }

    public void setDetailsLevel(String detailsLevel) {
        this.detailsLevel = detailsLevel;
    }

    public List<Long> getDetailDefaultId() {
        return detailDefaultId;
    }

    public void setDetailDefaultId(List<Long> detailDefaultId) {
        this.detailDefaultId = detailDefaultId;
    }

    public List<FormDataDetail> getDataDetails() {
        return dataDetails;
    }

    public void setDataDetails(List<FormDataDetail> dataDetails) {
        this.dataDetails = dataDetails;
    }

    public List<Long> getFuncIds() {
        return funcIds;
    }

    public void setFuncIds(List<Long> funcIds) {
        this.funcIds = funcIds;
    }

    public List<Long> getDataIndexs() {
        return dataIndexs;
    }

    public void setDataIndexs(List<Long> dataIndexs) {
        this.dataIndexs = dataIndexs;
    }

    public Long getQrCodeId() {
        return qrCodeId;
    }

    public void setQrCodeId(Long qrCodeId) {
        this.qrCodeId = qrCodeId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCheckAddress() {
        return checkAddress;
    }

    public void setCheckAddress(String checkAddress) {
        this.checkAddress = checkAddress;
    }

    /**
     * Returns an Object, so callers must cast to whatever their producer stored; a cast to the
     * wrong type fails with ClassCastException at the call site.
     */
    public Object getFilterParams() {
        return filterParams;
    }

    public void setFilterParams(Object filterParams) {
        this.filterParams = filterParams;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getDataFileName() {
        return dataFileName;
    }

    public void setDataFileName(String dataFileName) {
        this.dataFileName = dataFileName;
    }

    public String getDataContentType() {
        return dataContentType;
    }

    public void setDataContentType(String dataContentType) {
        this.dataContentType = dataContentType;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public int getNowChunk() {
        return nowChunk;
    }

    public void setNowChunk(int nowChunk) {
        this.nowChunk = nowChunk;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public ImageFile getImageFile() {
        return imageFile;
    }

    public void setImageFile(ImageFile imageFile) {
        this.imageFile = imageFile;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getChunks() {
        return chunks;
    }

    public void setChunks(String chunks) {
        this.chunks = chunks;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFieldIdStr() {
        return fieldIdStr;
    }

    public void setFieldIdStr(String fieldIdStr) {
        this.fieldIdStr = fieldIdStr;
    }


    /**
     * java.io.File only names a path, so storing one here opens nothing and does not check that
     * the file exists.
     */
    public File getExcel() {
        return excel;
    }

    public void setExcel(File excel) {
        this.excel = excel;
    }

    public Integer getImportExcelRow() {
        return importExcelRow;
    }

    public void setImportExcelRow(Integer importExcelRow) {
        this.importExcelRow = importExcelRow;
    }

    public List<SheetData> getSheetDatas() {
        return sheetDatas;
    }

    public void setSheetDatas(List<SheetData> sheetDatas) {
        this.sheetDatas = sheetDatas;
    }

    public String getExcelFileName() {
        return excelFileName;
    }

    public void setExcelFileName(String excelFileName) {
        this.excelFileName = excelFileName;
    }

    public String getRateKey() {
        return rateKey;
    }

    public void setRateKey(String rateKey) {
        this.rateKey = rateKey;
    }

    public ImportRate getImportRate() {
        return importRate;
    }

    public void setImportRate(ImportRate importRate) {
        this.importRate = importRate;
    }

    public Integer getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(Integer sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    public Integer getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(Integer rowIndex) {
        this.rowIndex = rowIndex;
    }

    public List<ColumnData> getColumnDatas() {
        return columnDatas;
    }

    public void setColumnDatas(List<ColumnData> columnDatas) {
        this.columnDatas = columnDatas;
    }

    public Map<Integer, FormField> getFormFieldMap() {
        return formFieldMap;
    }

    public void setFormFieldMap(Map<Integer, FormField> formFieldMap) {
        this.formFieldMap = formFieldMap;
    }

    /**
     * Returns the live list, empty by default, so additions go straight into this entity.
     */
    public List<FormDataDetail> getDetailList() {
        return detailList;
    }

    /**
     * Replaces the list reference; passing null drops the empty default, and later callers of
     * getDetailList get null.
     */
    public void setDetailList(List<FormDataDetail> detailList) {
        this.detailList = detailList;
    }

    public Integer getImprotRow() {
        return improtRow;
    }

    public void setImprotRow(Integer improtRow) {
        this.improtRow = improtRow;
    }

    public boolean isNeedConvert() {
        return isNeedConvert;
    }

    public void setNeedConvert(boolean needConvert) {
        isNeedConvert = needConvert;
    }

    public boolean isRelateField() {
        return relateField;
    }

    public void setRelateField(boolean relateField) {
        this.relateField = relateField;
    }

    public EntityType getUploadModule() {
        return uploadModule;
    }

    public void setUploadModule(EntityType uploadModule) {
        this.uploadModule = uploadModule;
    }

    public FieldChartParam getChartParam() {
        return chartParam;
    }

    public void setChartParam(FieldChartParam chartParam) {
        this.chartParam = chartParam;
    }

    /**
     * Returns the statistics search parameter object, not the String map returned by getParams.
     */
    public FormDataStatSearchParam getParam() {
        return param;
    }

    public void setParam(FormDataStatSearchParam param) {
        this.param = param;
    }

    /**
     * Returns null until setxField is called; there is no default FormField.
     */
    public FormField getxField() {
        return xField;
    }

    public void setxField(FormField xField) {
        this.xField = xField;
    }

    public FormField getxFieldSecond() {
        return xFieldSecond;
    }

    public void setxFieldSecond(FormField xFieldSecond) {
        this.xFieldSecond = xFieldSecond;
    }

    public List<FieldChartData> getFieldChartDatas() {
        return fieldChartDatas;
    }

    public void setFieldChartDatas(List<FieldChartData> fieldChartDatas) {
        this.fieldChartDatas = fieldChartDatas;
    }

    public List<StatFieldChartData> getChardataListTemp() {
        return chardataListTemp;
    }

    public void setChardataListTemp(List<StatFieldChartData> chardataListTemp) {
        this.chardataListTemp = chardataListTemp;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public Page<Map<String, String>> getPageDatas() {
        return pageDatas;
    }

    public void setPageDatas(Page<Map<String, String>> pageDatas) {
        this.pageDatas = pageDatas;
    }

    public List<Map<String, String>> getFieldDatas() {
        return fieldDatas;
    }

    public void setFieldDatas(List<Map<String, String>> fieldDatas) {
        this.fieldDatas = fieldDatas;
    }

    public String getComponetKey() {
        return componetKey;
    }

    public void setComponetKey(String componetKey) {
        this.componetKey = componetKey;
    }

    /**
     * Returns "0" until setNumberTotal is called; whatever text is set later is returned as is.
     */
    public String getNumberTotal() {
        return numberTotal;
    }

    public void setNumberTotal(String numberTotal) {
        this.numberTotal = numberTotal;
    }

    public List<FixedField> getFixedFields() {
        return fixedFields;
    }

    public void setFixedFields(List<FixedField> fixedFields) {
        this.fixedFields = fixedFields;
    }

    public List<FormField> getFormFieldList() {
        return formFieldList;
    }

    public void setFormFieldList(List<FormField> formFieldList) {
        this.formFieldList = formFieldList;
    }

    public List<FormStatPermission> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<FormStatPermission> permissionList) {
        this.permissionList = permissionList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public List<RowData> getRowDatas() {
        return rowDatas;
    }

    public void setRowDatas(List<RowData> rowDatas) {
        this.rowDatas = rowDatas;
    }

    public List<CellData> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<CellData> titleList) {
        this.titleList = titleList;
    }

    public String getImportType() {
        return importType;
    }

    public void setImportType(String importType) {
        this.importType = importType;
    }

    public ReportFlow getFlowRequest() {
        return flowRequest;
    }

    public void setFlowRequest(ReportFlow flowRequest) {
        this.flowRequest = flowRequest;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public boolean isDefaultDetail() {
        return defaultDetail;
    }

    public void setDefaultDetail(boolean defaultDetail) {
        this.defaultDetail = defaultDetail;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean getIsOverlay() {
        return isOverlay;
    }

    public void setIsOverlay(boolean overlay) {
        isOverlay = overlay;
    }

    public boolean isHasPerimssion() {
        return hasPerimssion;
    }

    public void setHasPerimssion(boolean hasPerimssion) {
        this.hasPerimssion = hasPerimssion;
    }

    public String getSplitStr() {
        return splitStr;
    }

    public void setSplitStr(String splitStr) {
        this.splitStr = splitStr;
    }

    public List<UserImportCoverRule> getCoverRules() {
        return coverRules;
    }

    public void setCoverRules(List<UserImportCoverRule> coverRules) {
        this.coverRules = coverRules;
    }

    /**
     * Returns the live list, empty by default; setComponentList(null) removes that default.
     */
    public List<EditableComponent> getComponentList() {
        return componentList;
    }

    public void setComponentList(List<EditableComponent> componentList) {
        this.componentList = componentList;
    }

    /**
     * Returns the live list, empty by default, so ids added through it are kept in this entity.
     */
    public List<Long> getRequestIdList() {
        return requestIdList;
    }

    public void setRequestIdList(List<Long> requestIdList) {
        this.requestIdList = requestIdList;
    }

    public List<ImportRule> getDatarules() {
        return datarules;
    }

    public void setDatarules(List<ImportRule> datarules) {
        this.datarules = datarules;
    }

    public List<ImportRule> getImportRules() {
        return importRules;
    }

    public void setImportRules(List<ImportRule> importRules) {
        this.importRules = importRules;
    }

    public Map<String, Integer> getSubMaxRowMap() {
        return subMaxRowMap;
    }

    public void setSubMaxRowMap(Map<String, Integer> subMaxRowMap) {
        this.subMaxRowMap = subMaxRowMap;
    }

    public String getImUid() {
        return imUid;
    }

    public void setImUid(String imUid) {
        this.imUid = imUid;
    }

    public String getImCid() {
        return imCid;
    }

    public void setImCid(String imCid) {
        this.imCid = imCid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    /**
     * Returns the text as stored, null until set.
     */
    public String getIsSingle() {
        return isSingle;
    }

    public void setIsSingle(String isSingle) {
        this.isSingle = isSingle;
    }

    public String getStrMsg() {
        return strMsg;
    }

    public void setStrMsg(String strMsg) {
        this.strMsg = strMsg;
    }

    public String getModuleStr() {
        return moduleStr;
    }

    public void setModuleStr(String moduleStr) {
        this.moduleStr = moduleStr;
    }

    public String getFormIdSign() {
        return formIdSign;
    }

    public void setFormIdSign(String formIdSign) {
        this.formIdSign = formIdSign;
    }

    public boolean isVirtualForm() {
        return virtualForm;
    }

    public void setVirtualForm(boolean virtualForm) {
        this.virtualForm = virtualForm;
    }

    public FormSearchEntity getFormSearchEntity() {
        return formSearchEntity;
    }

    public void setFormSearchEntity(FormSearchEntity formSearchEntity) {
        this.formSearchEntity = formSearchEntity;
    }

    /**
     * Returns the raw Long; the string form from the field annotation exists only in Jackson
     * output.
     */
    public Long getCustomTargetId() {
        return customTargetId;
    }

    public void setCustomTargetId(Long customTargetId) {
        this.customTargetId = customTargetId;
    }

    public String getTemplateDescribe() {
        return templateDescribe;
    }

    public void setTemplateDescribe(String templateDescribe) {
        this.templateDescribe = templateDescribe;
    }

    /**
     * Returns null until set, so compare with equals or unbox only after a null check.
     */
    public Integer getPhysicalTable() {
        return physicalTable;
    }

    public void setPhysicalTable(Integer physicalTable) {
        this.physicalTable = physicalTable;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Reads subFormName, which is set independently of subFormId; nothing here derives one from
     * the other.
     */
    public String getSubFormName() {
        return subFormName;
    }

    public void setSubFormName(String subFormName) {
        this.subFormName = subFormName;
    }

    public Boolean getNewFormDesign() {
        return newFormDesign;
    }

    public void setNewFormDesign(Boolean newFormDesign) {
        this.newFormDesign = newFormDesign;
    }

    /**
     * relationId has no ToStringSerializer, so Jackson writes it as a plain JSON number, unlike
     * formId and customTargetId.
     */
    public Long getRelationId() {
        return relationId;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
    }
}
