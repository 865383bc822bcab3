// Stand-in for the form-engine library type FdBrowserDto (which form a browser-data query is about; value type with builder).
package com.zalmevel.common.form.browser;

public class FdBrowserDto {

    private Long formId;

    public FdBrowserDto() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public static class Builder {

        private Long formId;

        public Builder() {
        }

        public Builder formId(Long formId) {
            this.formId = formId;
            return this;
        }

        public FdBrowserDto build() {
            FdBrowserDto dto = new FdBrowserDto();
            dto.setFormId(formId);
            return dto;
        }
    }
}
