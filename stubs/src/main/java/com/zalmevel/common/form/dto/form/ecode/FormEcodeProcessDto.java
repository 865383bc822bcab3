// Stand-in for the form engine's FormEcodeProcessDto (custom-code process result; value type).
package com.zalmevel.common.form.dto.form.ecode;

import java.util.List;
import java.util.Map;

public class FormEcodeProcessDto {

    private Long id;
    private Long formId;
    private String module;
    private String name;
    private String ecodeId;
    private Integer status;
    private Integer showOrder;
    private Map<String, Object> config;
    private List<FormEcodeProcessDto> records;
    private Long total;

    public FormEcodeProcessDto() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEcodeId() {
        return ecodeId;
    }

    public void setEcodeId(String ecodeId) {
        this.ecodeId = ecodeId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(Integer showOrder) {
        this.showOrder = showOrder;
    }

    public Map<String, Object> getConfig() {
        return config;
    }

    public void setConfig(Map<String, Object> config) {
        this.config = config;
    }

    public List<FormEcodeProcessDto> getRecords() {
        return records;
    }

    public void setRecords(List<FormEcodeProcessDto> records) {
        this.records = records;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
