// Stand-in for the form engine's custom list column service.
package com.zalmevel.common.form.fieldmanage.service;

import com.zalmevel.common.form.stat.column.FormColumn;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class FormCustomColumnService {
    public void batchSaveFieldTemplateCustomColumns(List<FormColumn> formColumns, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormColumn> listFieldTemplateCustomColumn(FormColumn column, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormColumn> listFieldTemplateCustomColumn(FormColumn column, boolean onlyDefault, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
