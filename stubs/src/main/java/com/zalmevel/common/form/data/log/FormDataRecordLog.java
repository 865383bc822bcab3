// Stand-in for the form engine's per-detail form data log entry (value type).
package com.zalmevel.common.form.data.log;

public class FormDataRecordLog {
    public FormDataRecordLog() {
    }
}
