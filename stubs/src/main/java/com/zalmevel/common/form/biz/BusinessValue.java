// Stand-in for the platform's business value BusinessValue (value type).
package com.zalmevel.common.form.biz;

public class BusinessValue {

    private String value;
    private String name;

    public BusinessValue() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
