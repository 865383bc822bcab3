// Stand-in for the form library's form recycling record service (service).
package com.zalmevel.common.form.recycling.service;

import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormRecyclingRecordService {
    public int countRecord(Integer status, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
