// Stand-in for the form-engine library type FormOptionDataDto (request for option data; value type, the code only names it).
package com.zalmevel.common.form.browser.data;

public class FormOptionDataDto {

    public FormOptionDataDto() {
    }
}
