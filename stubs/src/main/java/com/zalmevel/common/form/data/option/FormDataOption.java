// Stand-in for the form engine's selected option of a form data detail (value type).
package com.zalmevel.common.form.data.option;

public class FormDataOption {
    private String content;
    private String optionId;

    public FormDataOption() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }
}
