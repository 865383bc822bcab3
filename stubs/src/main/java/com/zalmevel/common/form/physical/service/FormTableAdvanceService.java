// Stand-in for the form library's physical/share table conversion service (service).
package com.zalmevel.common.form.physical.service;

import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormTableAdvanceService {
    public void saveDataToPhysical(Long formId, SimpleEmployee employee, boolean moveData) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void saveDataToShareTable(Long formId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
