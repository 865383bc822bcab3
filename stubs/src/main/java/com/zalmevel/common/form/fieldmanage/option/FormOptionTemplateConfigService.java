// Stand-in for the form engine's option filter template configuration service.
package com.zalmevel.common.form.fieldmanage.option;

import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class FormOptionTemplateConfigService {
    public List<FormOptionTemplateConfig> listByFormId(Long formId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void save(FormOptionTemplateConfig config, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormOptionTemplateConfig getByFieldIdFillTemplateInfo(Long fieldId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void deleteByFieldId(Long fieldId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
