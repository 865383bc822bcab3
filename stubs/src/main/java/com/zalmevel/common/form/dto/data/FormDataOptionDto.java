// Stand-in for the form engine's FormDataOptionDto (redundant option value; value type).
package com.zalmevel.common.form.dto.data;

public class FormDataOptionDto {

    private String optionId;
    private String content;
    private Object optionObj;

    public FormDataOptionDto() {
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getOptionObj() {
        return optionObj;
    }

    public void setOptionObj(Object optionObj) {
        this.optionObj = optionObj;
    }
}
