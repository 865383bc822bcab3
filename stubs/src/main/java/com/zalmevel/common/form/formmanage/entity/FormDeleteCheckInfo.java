// Stand-in for the form engine's form delete check answer (value type).
package com.zalmevel.common.form.formmanage.entity;

public class FormDeleteCheckInfo {
    public FormDeleteCheckInfo() {
    }
}
