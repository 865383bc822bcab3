// Stand-in for the form engine library's request parameter type BrowserConfigParam (value type).
package com.zalmevel.common.form.param;

import com.zalmevel.common.form.metadata.ModuleSource;
import java.util.List;

public class BrowserConfigParam {

    private Long fieldId;
    private Long formId;
    private List<Long> formIdList;
    private ModuleSource module;
    private int pageNo;
    private int pageSize;
    private Long targetId;
    private List<String> componentKeys;
    private List<String> relateModules;
    private List<String> relateTypes;

    public BrowserConfigParam() {
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public List<Long> getFormIdList() {
        return formIdList;
    }

    public void setFormIdList(List<Long> formIdList) {
        this.formIdList = formIdList;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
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

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public List<String> getComponentKeys() {
        return componentKeys;
    }

    public void setComponentKeys(List<String> componentKeys) {
        this.componentKeys = componentKeys;
    }

    public List<String> getRelateModules() {
        return relateModules;
    }

    public void setRelateModules(List<String> relateModules) {
        this.relateModules = relateModules;
    }

    public List<String> getRelateTypes() {
        return relateTypes;
    }

    public void setRelateTypes(List<String> relateTypes) {
        this.relateTypes = relateTypes;
    }
}
