// Stand-in for the form library's data repair DAO (service).
package com.zalmevel.common.form.init.data;

import org.springframework.stereotype.Service;

@Service
public class FormDataDealDao {
    public void updateFormTableError() {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
