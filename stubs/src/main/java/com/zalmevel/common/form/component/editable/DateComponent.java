// Stand-in for the form-engine library's date field component DateComponent (value type).
package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.CheckMessage;
import com.zalmevel.common.form.component.base.EditableComponent;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateComponent extends EditableComponent {

    private String format;

    private String placeholder;

    /** Id of the date range this date belongs to, if any. */
    private String complexId;

    public DateComponent() {
    }

    @Override
    protected CheckMessage checkFilledValue(String value) {
        String pattern = format == null || format.isEmpty() ? "yyyy-MM-dd" : format;
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        dateFormat.setLenient(false);
        try {
            dateFormat.parse(value);
            return new CheckMessage(true, null);
        } catch (ParseException e) {
            return new CheckMessage(false, getTitle() + " 日期格式应为 " + pattern + ": " + value);
        }
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getComplexId() {
        return complexId;
    }

    public void setComplexId(String complexId) {
        this.complexId = complexId;
    }
}
