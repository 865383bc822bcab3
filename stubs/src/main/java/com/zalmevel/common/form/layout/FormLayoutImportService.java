// Stand-in for the form library's layout import service (service).
package com.zalmevel.common.form.layout;

import com.zalmevel.common.form.dto.layout.FormLayoutImportDto;
import com.zalmevel.common.form.param.FormLayoutImportParam;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.List;

@Service
public class FormLayoutImportService {
    public List<FormLayoutImportDto> getFields(FormLayoutImportParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormLayoutVersion saveFormLayout(FormLayoutImportParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<PageLayoutEntity> listPageLayoutEntity(FormLayoutImportParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
