// Stand-in for the platform's option of a business field BusinessFieldOption (value type).
package com.zalmevel.common.form.biz.field;

public class BusinessFieldOption {

    private String id;
    private String name;

    public BusinessFieldOption() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static BusinessFieldOption createOption(String id, String name) {
        BusinessFieldOption option = new BusinessFieldOption();
        option.setId(id);
        option.setName(name);
        return option;
    }
}
