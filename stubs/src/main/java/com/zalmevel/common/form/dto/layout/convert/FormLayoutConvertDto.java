// Stand-in for the form engine's FormLayoutConvertDto (layout conversion request/result; value type).
package com.zalmevel.common.form.dto.layout.convert;

import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.FormLayoutMultiple;

public class FormLayoutConvertDto {

    public FormLayoutConvertDto() {
    }

    private FormLayoutMultiple formLayoutMultiple;

    public FormLayoutMultiple getFormLayoutMultiple() {
        return formLayoutMultiple;
    }

    public void setFormLayoutMultiple(FormLayoutMultiple formLayoutMultiple) {
        this.formLayoutMultiple = formLayoutMultiple;
    }

    private FormLayoutVersion formLayout;

    public FormLayoutVersion getFormLayout() {
        return formLayout;
    }

    public void setFormLayout(FormLayoutVersion formLayout) {
        this.formLayout = formLayout;
    }

    private Integer convertCount;

    public Integer getConvertCount() {
        return convertCount;
    }

    public void setConvertCount(Integer convertCount) {
        this.convertCount = convertCount;
    }
}
