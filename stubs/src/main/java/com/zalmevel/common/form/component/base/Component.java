// Stand-in for the form-engine library's layout component base type Component (value type).
package com.zalmevel.common.form.component.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class Component {

    private ComponentType componentKey;

    private String fieldId;

    private String title;

    private boolean required;

    private Integer componentLevel;

    private String templateId;

    public Component() {
    }

    /**
     * Builds a component of this object's class from its layout JSON; callers reach it by reflection.
     * A column config that names its kind under "type" instead of "componentKey" gets that kind.
     */
    public Component toComponent(String json) {
        JSONObject object = JSON.parseObject(json);
        Component component = object.toJavaObject(getClass());
        if (component.getComponentKey() == null) {
            component.setComponentKey(ComponentType.valueOfNew(object.getString("type")));
        }
        return component;
    }

    public ComponentType getComponentKey() {
        return componentKey;
    }

    public void setComponentKey(ComponentType componentKey) {
        this.componentKey = componentKey;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public Integer getComponentLevel() {
        return componentLevel;
    }

    public void setComponentLevel(Integer componentLevel) {
        this.componentLevel = componentLevel;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
