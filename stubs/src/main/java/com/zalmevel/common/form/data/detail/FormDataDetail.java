// Stand-in for the form engine's form data detail (one field value) (value type).
package com.zalmevel.common.form.data.detail;

import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.data.text.FormDataText;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Date;
import java.util.List;

public class FormDataDetail {
    private String content;
    private Long dataIndex;
    private FormData formData;
    private FormField formField;
    private SubForm subForm;
    private SimpleEmployee operator;
    private List<FormDataOption> dataOptions;
    private FormDataText dataText;
    private Date createTime;
    private Double latitude;
    private Double longitude;

    public FormDataDetail() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getDataIndex() {
        return dataIndex;
    }

    public void setDataIndex(Long dataIndex) {
        this.dataIndex = dataIndex;
    }

    public FormData getFormData() {
        return formData;
    }

    public void setFormData(FormData formData) {
        this.formData = formData;
    }

    public FormField getFormField() {
        return formField;
    }

    public void setFormField(FormField formField) {
        this.formField = formField;
    }

    public SubForm getSubForm() {
        return subForm;
    }

    public void setSubForm(SubForm subForm) {
        this.subForm = subForm;
    }

    public SimpleEmployee getOperator() {
        return operator;
    }

    public void setOperator(SimpleEmployee operator) {
        this.operator = operator;
    }

    public List<FormDataOption> getDataOptions() {
        return dataOptions;
    }

    public void setDataOptions(List<FormDataOption> dataOptions) {
        this.dataOptions = dataOptions;
    }

    public FormDataText getDataText() {
        return dataText;
    }

    public void setDataText(FormDataText dataText) {
        this.dataText = dataText;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
