// Stand-in for the form library's physical table data service (service).
package com.zalmevel.common.form.physical.service;

import com.zalmevel.common.form.dto.data.FormDataRedundancyDto;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.List;

@Service
public class FormTableDataService {
    public void batchSaveRedundancyData(List<FormDataRedundancyDto> redundancyDtos, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
