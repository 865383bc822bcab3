// Stand-in for the form engine's service of the synchronized form data tables.
package com.zalmevel.common.form.data.table;

import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormDataTableService {
    public void syncFormDataTable(Long formId, String tableName, boolean allTables, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void initStatFormData(SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
