// Stand-in for the form engine's ComponentConfigDto (component configuration; value type with builder).
package com.zalmevel.common.form.dto.layout.component;

public class ComponentConfigDto {

    private String componentKey;
    private String format;
    private Boolean showSeconds;

    public ComponentConfigDto() {
    }

    public String getComponentKey() {
        return componentKey;
    }

    public void setComponentKey(String componentKey) {
        this.componentKey = componentKey;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Boolean getShowSeconds() {
        return showSeconds;
    }

    public void setShowSeconds(Boolean showSeconds) {
        this.showSeconds = showSeconds;
    }

    public static class Builder {

        private final ComponentConfigDto dto = new ComponentConfigDto();

        public Builder() {
        }

        public Builder componentKey(String componentKey) {
            dto.setComponentKey(componentKey);
            return this;
        }

        public Builder format(String format) {
            dto.setFormat(format);
            return this;
        }

        public Builder showSeconds(Boolean showSeconds) {
            dto.setShowSeconds(showSeconds);
            return this;
        }

        public ComponentConfigDto build() {
            ComponentConfigDto result = new ComponentConfigDto();
            result.setComponentKey(dto.getComponentKey());
            result.setFormat(dto.getFormat());
            result.setShowSeconds(dto.getShowSeconds());
            return result;
        }
    }
}
