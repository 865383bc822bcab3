// Stand-in for the form-engine library type FormBrowserDataDto (request for browser data; value type, the code only names it).
package com.zalmevel.common.form.browser.data;

public class FormBrowserDataDto {

    public FormBrowserDataDto() {
    }
}
