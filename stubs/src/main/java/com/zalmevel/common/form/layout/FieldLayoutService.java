// Stand-in for the form library's per-field layout service (service).
package com.zalmevel.common.form.layout;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.store.RecordStores;
import javax.annotation.Resource;
import org.springframework.stereotype.Service;

@Service
public class FieldLayoutService {

    @Resource
    private RecordStores stores;
    @Resource
    private FormLayoutVersionService layouts;

    /** The field's component in the current version of its form's default PC layout; null when it shows in none. */
    public FieldLayout getNewByFieldId(Long fieldId) {
        FormField field = stores.of(FormField.class).get(fieldId);
        if (field == null) {
            return null;
        }
        FormLayoutVersion v = layouts.getByFormId(field.getFormId());
        return FormLayoutVersionService.components(v).stream().filter(c -> fieldId.toString().equals(FormLayoutVersionService.fieldId(c)))
                .findFirst().map(c -> {
                    FieldLayout layout = new FieldLayout();
                    layout.setId(v.getId());
                    layout.setFieldId(fieldId);
                    layout.setLayoutDetail(JSON.toJSONString(c));
                    return layout;
                }).orElse(null);
    }
}
