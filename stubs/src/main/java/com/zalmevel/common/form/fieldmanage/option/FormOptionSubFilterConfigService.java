// Stand-in for the form engine's option sub-field filter configuration service.
package com.zalmevel.common.form.fieldmanage.option;

import com.zalmevel.common.form.dto.field.FormFieldDto;
import com.zalmevel.common.form.metadata.option.FieldOption;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class FormOptionSubFilterConfigService {
    public List<FormFieldDto> listConfigurableByFormAndMainField(Long formId, Long subFormId, Long fieldId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void deleteByMainField(Long formId, Long mainFieldId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormOptionSubFilterConfigBusiness> listByFormId(Long formId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void save(Long formId, FormOptionSubFilterConfigBusiness config, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FieldOption> listSubFieldOption(Long fieldId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
