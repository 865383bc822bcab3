// Stand-in for the form engine's service that decrypts form data logs.
package com.zalmevel.common.form.fieldmanage.encrypt;

import com.zalmevel.common.form.data.log.FormDataLog;
import com.zalmevel.common.form.data.log.FormDataRecordLog;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class FormDataLogEncryptService {
    public void batchFormDataRecordLogDecryptsReturnDecryptValues(List<FormDataRecordLog> records, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void batchFormDataRecordLogDecryptsReturnDecryptValues(Long sourceCountryId, List<FormDataRecordLog> records,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void batchFormDataLogDecryptsReturnDecryptValues(List<FormDataLog> logs, List<FormField> decryptFields, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void batchFormDataLogDecryptsReturnDecryptValues(Long sourceCountryId, List<FormDataLog> logs, List<FormField> decryptFields,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
