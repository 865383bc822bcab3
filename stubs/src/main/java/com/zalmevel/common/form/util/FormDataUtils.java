// Stand-in for the form-engine library's form data helper FormDataUtils (static helper).
package com.zalmevel.common.form.util;

import com.zalmevel.common.form.data.FormData;

public final class FormDataUtils {

    private FormDataUtils() {
    }

    /** Rewrites the form data in place into the structure used for single-row detail data. */
    public static void formDataToNewFormData(FormData formData) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
