// Stand-in for the form-engine library's enum of field component kinds ComponentType.
package com.zalmevel.common.form.component.base;

public enum ComponentType {

    Text("单行文本"),
    TextArea("多行文本"),
    MultiLanguage("多语言文本"),
    NumberComponent("数字"),
    Money("金额"),
    Select("下拉单选"),
    SelectMultiple("下拉多选"),
    RadioBox("单选框"),
    CheckBox("复选框"),
    Switch("开关"),
    ComboSelect("连接框"),
    Cascader("级联选择"),
    TreeSelect("树形选择"),
    DateComponent("日期"),
    TimeComponent("时间"),
    DateInterval("日期区间"),
    ImageComponent("图片"),
    FileComponent("附件"),
    ImageRadioBox("图片单选"),
    ImageCheckBox("图片多选"),
    AudioRecord("录音"),
    VideoRecord("录像"),
    SignatureComponent("签名"),
    HandwritingSignature("手写签名"),
    SerialNumber("流水号"),
    PositionComponent("地理位置"),
    DataSource("数据源"),
    EinvoiceComponent("电子发票"),
    Employee("人员"),
    Department("部门"),
    Subcompany("分部"),
    EmployeeScope("人员范围"),
    EmployeeOrganization("人员组织多选"),
    EmployeeShare("人员共享"),
    EmployeeAuthShare("人员授权共享"),
    RelateBrowser("关联浏览"),
    FormComponent("关联表单"),
    Workflow("关联流程"),
    Ebuilder("关联应用数据"),
    ModuleComponent("关联模块"),
    ActivityComponent("关联活动"),
    WorkreportComponent("关联工作报告"),
    CompetitorComponent("关联竞争对手"),
    KpiFlowComponent("关联绩效流程"),
    ODocReceiveComponent("公文收文"),
    RelateODoc("关联公文"),
    CashBook("收支账"),
    DrivingRecord("行车记录"),
    MobileInteraction("移动交互"),
    Reserve("预约"),
    MultiTypeField("多类型字段"),
    PaaS("PaaS组件");

    private final String description;

    ComponentType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /** The kind with this name (exact first, then ignoring case), or null when none has it. */
    public static ComponentType valueOfNew(String name) {
        if (name == null) {
            return null;
        }
        String key = name.trim();
        for (ComponentType type : values()) {
            if (type.name().equals(key)) {
                return type;
            }
        }
        for (ComponentType type : values()) {
            if (type.name().equalsIgnoreCase(key)) {
                return type;
            }
        }
        return null;
    }
}
