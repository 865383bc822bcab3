// Stand-in for the form engine's list of fixed column names of physical form tables.
package com.zalmevel.common.form.fieldmanage.utils;

import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class FieldFixColumnExtNamesService {
    public List<String> getFieldFixColumnExtNames() {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
