// Stand-in for the platform's complex (combined) field service ComplexFieldService.
package com.zalmevel.common.form.metadata.complex;

import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ComplexFieldService {

    @Autowired
    private RecordStores stores;

    /** The level (from 1, in the order the inner fields were saved) of the field within the combined field; null when it is not inside. */
    public Integer getComboSelectChildComponentLevel(Long complexFieldId, Long fieldId, SimpleEmployee employee) {
        List<Long> inner = stores.of(FormField.class).list(employee, f -> f.getComplexField() != null
                && complexFieldId.equals(f.getComplexField().getId())).stream().map(FormField::getId).collect(Collectors.toList());
        return inner.contains(fieldId) ? inner.indexOf(fieldId) + 1 : null;
    }
}
