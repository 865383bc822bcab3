// Stand-in for the form engine library's request parameter type BaseParam (value type).
package com.zalmevel.common.form.param.form.imports;

public class BaseParam {

    private Long id;
    private String name;

    public BaseParam() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
