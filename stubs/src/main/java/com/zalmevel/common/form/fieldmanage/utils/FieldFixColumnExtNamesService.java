// Stand-in for the form engine's list of fixed column names of physical form tables.
package com.zalmevel.common.form.fieldmanage.utils;

import com.zalmevel.common.form.store.FormTables;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FieldFixColumnExtNamesService {

    @Autowired
    private FormTables formTables;

    /** The columns every form table and the form_data table have, which no field or table may be named after. */
    public List<String> getFieldFixColumnExtNames() {
        return formTables.jdbc().queryForList("SELECT DISTINCT column_name FROM information_schema.columns WHERE table_name = 'form_data'"
                + " OR (table_name LIKE 'ft\\_%' AND column_name NOT LIKE 'f\\_%')", String.class);
    }
}
