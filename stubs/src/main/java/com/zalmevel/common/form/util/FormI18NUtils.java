// Stand-in for the form-engine library's multi-language helper FormI18NUtils (static helper).
package com.zalmevel.common.form.util;

import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

public final class FormI18NUtils {

    private FormI18NUtils() {
    }

    /** Puts each form's name in the employee's language. */
    public static void dealFormI18n(List<Form> forms, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    /** Puts each sub-form's title in the employee's language. */
    public static void dealSubFormI18n(List<SubForm> subForms, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
