// Stand-in for the platform's form base parameter FormBaseParam (value type; module, form id, custom params).
package com.zalmevel.common.form.base;

public class FormBaseParam extends FormBaseRefParam {

    public FormBaseParam() {
    }
}
