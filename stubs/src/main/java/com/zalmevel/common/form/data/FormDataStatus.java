// Stand-in for the form engine's form data status (enum).
package com.zalmevel.common.form.data;

public enum FormDataStatus {
    submit
}
