// Stand-in for the platform's field option type FieldOption (value type).
package com.zalmevel.common.form.metadata.option;

public class FieldOption {

    private Long id;
    private Long fieldId;
    private String name;
    private String valueKey;
    private Integer deleteType;

    public FieldOption() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValueKey() {
        return valueKey;
    }

    public void setValueKey(String valueKey) {
        this.valueKey = valueKey;
    }

    public Integer getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(Integer deleteType) {
        this.deleteType = deleteType;
    }

    private String relateDir;

    public String getRelateDir() {
        return relateDir;
    }

    public void setRelateDir(String relateDir) {
        this.relateDir = relateDir;
    }
}
