// Stand-in for the form engine's form copy options (value type).
package com.zalmevel.common.form.formmanage.entity;

public class FormManageCopyConfigDto {
    public FormManageCopyConfigDto() {
    }
}
