// Stand-in for the form engine's FormDataCopyDto (copy-install setting; value type).
package com.zalmevel.common.form.dto.setting;

import java.util.List;

public class FormDataCopyDto {

    private Long id;
    private Long formId;
    private String sourceModule;
    private List<FormDataCopyDetailDto> detailDtoList;

    public FormDataCopyDto() {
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

    public String getSourceModule() {
        return sourceModule;
    }

    public void setSourceModule(String sourceModule) {
        this.sourceModule = sourceModule;
    }

    public List<FormDataCopyDetailDto> getDetailDtoList() {
        return detailDtoList;
    }

    public void setDetailDtoList(List<FormDataCopyDetailDto> detailDtoList) {
        this.detailDtoList = detailDtoList;
    }
}
