// Stand-in for the form library's form data statistics query (value type).
package com.zalmevel.common.form.stat;

public class FormDataStatSearchParam {
    public FormDataStatSearchParam() {
    }
}
