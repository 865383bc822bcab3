// Stand-in for the form engine's import rule (value type).
package com.zalmevel.common.form.excel;

public class ImportRule {
    public ImportRule() {
    }
}
