// Stand-in for the platform's complex (combined) field service ComplexFieldService.
package com.zalmevel.common.form.metadata.complex;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import org.springframework.stereotype.Service;

@Service
public class ComplexFieldService {

    public Integer getComboSelectChildComponentLevel(Long complexFieldId, Long fieldId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
