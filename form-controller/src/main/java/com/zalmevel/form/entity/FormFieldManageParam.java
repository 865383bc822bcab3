/*
 * Carries the inputs of field-management requests as one mutable bean: form and sub-form identity,
 * paging, search criteria, single and batched fields, groups, columns, layout options and lists of
 * ids to delete. Every member is a plain field with a getter and setter that neither checks nor
 * copies, so a reader gets back exactly what was set, null included. Three fields start non-null:
 * module as formdatareport, formTableFieldList as an empty ArrayList and customParam as an empty
 * HashMap. No field is derived from another, so pairs such as formId and form, or subFormId and
 * subForm, stay consistent only if the caller sets both.
 */
package com.zalmevel.form.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.form.component.base.FieldType;
import com.zalmevel.common.form.dto.data.OrderDataDto;
import com.zalmevel.common.form.dto.form.FormInitLayoutMultipleDto;
import com.zalmevel.common.form.dto.form.FormTableDto;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.RelateDataTable;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldGroup;
import com.zalmevel.common.form.metadata.field.FormFieldTemplate;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.physical.entity.FormTable;
import com.zalmevel.common.form.physical.entity.FormTableField;
import com.zalmevel.common.form.searchentity.FormFieldSearchEntity;
import com.zalmevel.common.form.stat.column.FormColumn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Java serialization of an instance also needs every non-null value it references, such as the
 * Form, SubForm, lists and maps, to be serializable, or writing it throws
 * NotSerializableException.
 */
public class FormFieldManageParam implements Serializable{
    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable after fields are
     * added or removed; changing it makes those instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6493024115350984131L;
    /**
     * ToStringSerializer makes Jackson write formId as a JSON string, so 9007199254740993 reaches
     * a client as "9007199254740993" instead of a number that a reader using doubles would turn
     * into 9007199254740992; the other Long ids in this class carry no such annotation.
     */
    @JsonSerialize(using= ToStringSerializer.class)
    private Long formId;

    /**
     * 表单主体信息
     */
    private Form form;

    /**
     * 添加控件到子表时，子表的信息
     */
    private SubForm subForm;

    /**
     * 添加控件到子表时，子表对应的子表ID
     */
    private Long subFormId;

    private Long groupId;

    /**
     * pageNo and pageSize are primitive ints, so a request that sends no paging leaves both at 0
     * rather than null, and a reader cannot tell an omitted value from an explicit 0.
     */
    private int pageNo;

    private int pageSize;

    /**
     * Starts as ModuleSource.formdatareport, so a request that never sets module still carries
     * that source; setModule(null) clears it, and readers then get null.
     */
    private ModuleSource module = ModuleSource.formdatareport;

    private FormTable formTable;

    private String keyWords;

    private String dataKey;

    /**
     * jsonObj is kept as raw text and nothing in this class parses it; jsonObjList is a separate
     * field, not built from jsonObj.
     */
    private String jsonObj;
    private FieldType fieldType;
    private List<String> jsonObjList;

    private List<Long> ids;

    /**
     * The deletion lists deleteGroupIds, delSubFormIds and delFormTableIdList start null, so code
     * that iterates them without a null check throws NullPointerException when the caller sent
     * none.
     */
    private List<Long> deleteGroupIds; //要删除的组ID

    private List<Long> delSubFormIds;

    private FormFieldSearchEntity formFieldSearchEntity;

    private FormTableField formTableField;

    private FormFieldGroup formFieldGroup;

    private FormFieldTemplate fieldTemplate;

    /**
     * Starts as an empty ArrayList so readers can iterate or add without a null check; the setter
     * stores the caller's own list, which may be null or shared with the caller.
     */
    private List<FormTableField> formTableFieldList = new ArrayList<>();

    private List<FormField> fieldList;

    private List<FormFieldGroup> groups;

    private List<FormColumn> formColumns;

    private FormColumn formColumn;

    private List<FormTableDto> forms;

    private List<OrderDataDto> orderConfig;

    private Map<String, Object> labelObj;

    private String tableName;

    /**
     * moduleCode is independent of mouldCode below: setting one leaves the other unchanged, so a
     * reader has to use whichever field the caller actually filled.
     */
    private String moduleCode;

    /**
     * 模块的code
     */
    private String mouldCode;

    private List<Long> delFormTableIdList;

    private List<FormTable> formTableList;

    /**
     * relationId is a plain Long with no string serialization, unlike formId.
     */
    private Long relationId;
    /**
     * Starts as an empty HashMap and the getter returns that same map, so entries a caller puts
     * through getCustomParam() land in this object; setCustomParam(null) removes it, and later
     * puts through the getter then throw NullPointerException.
     */
    private Map<String, Object> customParam=new HashMap<>();

    /**
     * 是否创建默认表单布局
     */
    private Boolean createFormLayout;

    private FormInitLayoutMultipleDto layoutMultipleDto;

    /**
     * layoutMultipleId and sourceLayoutMultipleId are separate ids; neither is filled from the
     * other or from layoutMultipleDto.
     */
    private Long layoutMultipleId;

    private Long sourceLayoutMultipleId;

    public Long getSourceLayoutMultipleId() {
        return sourceLayoutMultipleId;
    }

    public void setSourceLayoutMultipleId(Long sourceLayoutMultipleId) {
        this.sourceLayoutMultipleId = sourceLayoutMultipleId;
    }

    public Long getLayoutMultipleId() {
        return layoutMultipleId;
    }

    public void setLayoutMultipleId(Long layoutMultipleId) {
        this.layoutMultipleId = layoutMultipleId;
    }

    /**
     * Returns the wrapper, which is null when the request omitted it, so an unboxing test such as
     * if (getCreateFormLayout()) throws NullPointerException; Boolean.TRUE.equals(...) treats null
     * as false.
     */
    public Boolean getCreateFormLayout() {
        return createFormLayout;
    }

    public void setCreateFormLayout(Boolean createFormLayout) {
        this.createFormLayout = createFormLayout;
    }

    /**
     * 新建表单布局信息
     */
    public FormInitLayoutMultipleDto getLayoutMultipleDto() {
        return layoutMultipleDto;
    }

    public void setLayoutMultipleDto(FormInitLayoutMultipleDto layoutMultipleDto) {
        this.layoutMultipleDto = layoutMultipleDto;
    }

    public List<Long> getDelFormTableIdList() {
        return delFormTableIdList;
    }

    public void setDelFormTableIdList(List<Long> delFormTableIdList) {
        this.delFormTableIdList = delFormTableIdList;
    }

    public List<FormTable> getFormTableList() {
        return formTableList;
    }

    public void setFormTableList(List<FormTable> formTableList) {
        this.formTableList = formTableList;
    }

    public List<Long> getDeleteGroupIds() {
        return deleteGroupIds;
    }

    public void setDeleteGroupIds(List<Long> deleteGroupIds) {
        this.deleteGroupIds = deleteGroupIds;
    }

    public List<FormFieldGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<FormFieldGroup> groups) {
        this.groups = groups;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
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

    public Long getSubFormId() {
        return subFormId;
    }

    public void setSubFormId(Long subFormId) {
        this.subFormId = subFormId;
    }

    public FormFieldSearchEntity getFormFieldSearchEntity() {
        return formFieldSearchEntity;
    }

    public void setFormFieldSearchEntity(FormFieldSearchEntity formFieldSearchEntity) {
        this.formFieldSearchEntity = formFieldSearchEntity;
    }

    public FormTableField getFormTableField() {
        return formTableField;
    }

    public void setFormTableField(FormTableField formTableField) {
        this.formTableField = formTableField;
    }

    public FormFieldGroup getFormFieldGroup() {
        return formFieldGroup;
    }

    public void setFormFieldGroup(FormFieldGroup formFieldGroup) {
        this.formFieldGroup = formFieldGroup;
    }

    public List<FormTableField> getFormTableFieldList() {
        return formTableFieldList;
    }

    public void setFormTableFieldList(List<FormTableField> formTableFieldList) {
        this.formTableFieldList = formTableFieldList;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public FormTable getFormTable() {
        return formTable;
    }

    public void setFormTable(FormTable formTable) {
        this.formTable = formTable;
    }

    public Form getForm() {
        return form;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    public SubForm getSubForm() {
        return subForm;
    }

    public void setSubForm(SubForm subForm) {
        this.subForm = subForm;
    }

    public List<FormField> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<FormField> fieldList) {
        this.fieldList = fieldList;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getJsonObj() {
        return jsonObj;
    }

    public void setJsonObj(String jsonObj) {
        this.jsonObj = jsonObj;
    }

    public FieldType getFieldType() {
        return fieldType;
    }

    public void setFieldType(FieldType fieldType) {
        this.fieldType = fieldType;
    }

    public List<String> getJsonObjList() {
        return jsonObjList;
    }

    public void setJsonObjList(List<String> jsonObjList) {
        this.jsonObjList = jsonObjList;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public FormFieldTemplate getFieldTemplate() {
        return fieldTemplate;
    }

    public void setFieldTemplate(FormFieldTemplate fieldTemplate) {
        this.fieldTemplate = fieldTemplate;
    }

    public List<FormColumn> getFormColumns() {
        return formColumns;
    }

    public void setFormColumns(List<FormColumn> formColumns) {
        this.formColumns = formColumns;
    }

    public FormColumn getFormColumn() {
        return formColumn;
    }

    public void setFormColumn(FormColumn formColumn) {
        this.formColumn = formColumn;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public List<FormTableDto> getForms() {
        return forms;
    }

    public void setForms(List<FormTableDto> forms) {
        this.forms = forms;
    }

    public List<Long> getDelSubFormIds() {
        return delSubFormIds;
    }

    public void setDelSubFormIds(List<Long> delSubFormIds) {
        this.delSubFormIds = delSubFormIds;
    }

    public List<OrderDataDto> getOrderConfig() {
        return orderConfig;
    }

    public void setOrderConfig(List<OrderDataDto> orderConfig) {
        this.orderConfig = orderConfig;
    }

    public Map<String, Object> getLabelObj() {
        return labelObj;
    }

    public void setLabelObj(Map<String, Object> labelObj) {
        this.labelObj = labelObj;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public Long getRelationId() {
        return relationId;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }

    private List<String> fieldTypes;

    public List<String> getFieldTypes() {
        return fieldTypes;
    }

    public void setFieldTypes(List<String> fieldTypes) {
        this.fieldTypes = fieldTypes;
    }

    public String getMouldCode() {
        return mouldCode;
    }

    public void setMouldCode(String mouldCode) {
        this.mouldCode = mouldCode;
    }

    private RelateDataTable ffRelateDataTable;//FormField Relate DataTable

    public RelateDataTable getFfRelateDataTable() {
        return ffRelateDataTable;
    }

    public void setFfRelateDataTable(RelateDataTable ffRelateDataTable) {
        this.ffRelateDataTable = ffRelateDataTable;
    }

    /**
     * needOldData, enableSubDetail, singleEdit and cost are all Boolean wrappers with three
     * states, null, true and false, and none has a default here.
     */
    private Boolean needOldData;

    public Boolean getNeedOldData() {
        return needOldData;
    }

    public void setNeedOldData(Boolean needOldData) {
        this.needOldData = needOldData;
    }

    /**
     * 父子表子表明细关系更改专用--------------------start
     */
    private Long parentSubFormId;//父表记录id
    private Boolean enableSubDetail;//标识是否为子表明细

    /**
     * parentRelateField and subRelateField are stored as given; this class does not check that
     * both are set together or that they match parentSubFormId.
     */
    private String parentRelateField; // 添加组件时的关联字段_父
    private String subRelateField; // 添加组件时的关联字段_子

    public Long getParentSubFormId() {
        return parentSubFormId;
    }

    public void setParentSubFormId(Long parentSubFormId) {
        this.parentSubFormId = parentSubFormId;
    }

    public Boolean getEnableSubDetail() {
        return enableSubDetail;
    }

    public void setEnableSubDetail(Boolean enableSubDetail) {
        this.enableSubDetail = enableSubDetail;
    }

    public String getParentRelateField() {
        return parentRelateField;
    }

    public void setParentRelateField(String parentRelateField) {
        this.parentRelateField = parentRelateField;
    }

    public String getSubRelateField() {
        return subRelateField;
    }

    public void setSubRelateField(String subRelateField) {
        this.subRelateField = subRelateField;
    }

    /**
     * 父子表子表明细关系更改专用--------------------end
     */

    /**
     * 自定义编辑表单的配置
     */
    private Map<String,Object> dialogEditConfig;

    /**
     * The getter returns the stored map itself, so changes through it are visible to every holder
     * of this parameter object.
     */
    public Map<String, Object> getDialogEditConfig() {
        return dialogEditConfig;
    }

    public void setDialogEditConfig(Map<String, Object> dialogEditConfig) {
        this.dialogEditConfig = dialogEditConfig;
    }

    private Boolean singleEdit;

    public Boolean getSingleEdit() {
        return singleEdit;
    }

    public void setSingleEdit(Boolean singleEdit) {
        this.singleEdit = singleEdit;
    }

    private Boolean cost;//标识是否为查询成本表单控件

    public Boolean getCost() {
        return cost;
    }

    public void setCost(Boolean cost) {
        this.cost = cost;
    }
}
