// Stand-in for the form library's per-field layout service (service).
package com.zalmevel.common.form.layout;

import org.springframework.stereotype.Service;

@Service
public class FieldLayoutService {
    public FieldLayout getNewByFieldId(Long fieldId) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
