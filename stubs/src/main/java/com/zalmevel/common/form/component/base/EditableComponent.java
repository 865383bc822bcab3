// Stand-in for the form-engine library's fillable field component EditableComponent (value type).
package com.zalmevel.common.form.component.base;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class EditableComponent extends Component {

    private String subFormId = "";

    private Object content;

    private List<Option> options;

    public EditableComponent() {
    }

    /** Checks the content set on this component; callers reach it by reflection. */
    public CheckMessage checkValue() {
        String value = contentText().trim();
        if (value.isEmpty()) {
            return isRequired() ? new CheckMessage(false, getTitle() + " 不能为空") : new CheckMessage(true, null);
        }
        return checkFilledValue(value);
    }

    /** Checks a non-blank content; kinds with rules of their own override it. */
    protected CheckMessage checkFilledValue(String value) {
        return new CheckMessage(true, null);
    }

    /** Every name must be one of the options (under the given parent, if any) or fall into an "other" option. */
    protected CheckMessage checkOptionNames(String[] names, String parent) {
        List<Option> list = getOptions();
        if (list == null || list.isEmpty()) {
            return new CheckMessage(true, null);
        }
        for (String name : names) {
            String trimmed = name.trim();
            boolean found = false;
            for (Option option : list) {
                boolean parentFree = option.getParent() == null || option.getParent().isEmpty()
                        || "null".equals(option.getParent());
                boolean underParent = parentFree || parent == null || option.getParent().equals(parent);
                if (underParent && (trimmed.equals(option.getName()) || option.getOther())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return new CheckMessage(false, getTitle() + " 没有选项: " + trimmed);
            }
        }
        return new CheckMessage(true, null);
    }

    protected String contentText() {
        if (content == null) {
            return "";
        }
        return content instanceof String ? (String) content : JSON.toJSONString(content);
    }

    public String getSubFormId() {
        return subFormId;
    }

    public void setSubFormId(String subFormId) {
        this.subFormId = subFormId;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }
}
