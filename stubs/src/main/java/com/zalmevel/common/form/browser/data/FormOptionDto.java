// Stand-in for the form-engine library type FormOptionDto (one option of a select field; value type, the code only names it).
package com.zalmevel.common.form.browser.data;

public class FormOptionDto {

    public FormOptionDto() {
    }
}
