// Stand-in for the form-engine library's data-source option type DataSourceOption (value type).
package com.zalmevel.common.form.component.base;

public class DataSourceOption {

    public DataSourceOption() {
    }
}
