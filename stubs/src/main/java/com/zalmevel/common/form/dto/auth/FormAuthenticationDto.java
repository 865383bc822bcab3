// Stand-in for the form engine's FormAuthenticationDto (result of a form authentication check; value type).
package com.zalmevel.common.form.dto.auth;

public class FormAuthenticationDto {

    public FormAuthenticationDto() {
    }
}
