// Stand-in for the form engine's service that decrypts form data logs (AES through EncryptionUtils) and masks them.
package com.zalmevel.common.form.fieldmanage.encrypt;

import com.zalmevel.common.form.data.log.FormDataLog;
import com.zalmevel.common.form.data.log.FormDataRecordLog;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.util.EncryptionUtils;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import java.util.Set;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormDataLogEncryptService {

    @Autowired
    private FormFieldEncryptService formFieldEncryptService;

    public void batchFormDataRecordLogDecryptsReturnDecryptValues(List<FormDataRecordLog> records, SimpleEmployee employee) {
        for (FormDataRecordLog record : records) {
            batchFormDataLogDecryptsReturnDecryptValues(record.getLogs(),
                    formFieldEncryptService.getDecryptList(record.getFormDataId(), null, employee), employee);
        }
    }

    /** Masks the encrypted fields' values of the records' logs for viewers outside the data's country. */
    public void batchFormDataRecordLogDecryptsReturnDecryptValues(Long sourceCountryId, List<FormDataRecordLog> records,
            SimpleEmployee employee) {
        for (FormDataRecordLog record : records) {
            batchFormDataLogDecryptsReturnDecryptValues(sourceCountryId, record.getLogs(),
                    formFieldEncryptService.getDecryptList(record.getFormDataId(), null, employee), employee);
        }
    }

    /** Replaces the encrypted values of the listed fields' logs by their plain values. */
    public void batchFormDataLogDecryptsReturnDecryptValues(List<FormDataLog> logs, List<FormField> decryptFields, SimpleEmployee employee) {
        apply(logs, decryptFields, FormDataLogEncryptService::decrypt);
    }

    public void batchFormDataLogDecryptsReturnDecryptValues(Long sourceCountryId, List<FormDataLog> logs, List<FormField> decryptFields,
            SimpleEmployee employee) {
        apply(logs, decryptFields, FormDataLogEncryptService::mask);
    }

    private static void apply(List<FormDataLog> logs, List<FormField> fields, UnaryOperator<String> change) {
        Set<Long> ids = fields.stream().map(FormField::getId).collect(Collectors.toSet());
        for (FormDataLog log : logs) {
            if (ids.contains(log.getFieldId())) {
                log.setContent(log.getContent() == null ? null : change.apply(log.getContent()));
                log.setNewContent(log.getNewContent() == null ? null : change.apply(log.getNewContent()));
            }
        }
    }

    private static String decrypt(String value) {
        try {
            return EncryptionUtils.decryptAES256(value);
        } catch (RuntimeException notEncrypted) {
            return value;
        }
    }

    /** The first and last character kept, the rest as '*'. */
    private static String mask(String value) {
        String plain = decrypt(value);
        return plain.length() <= 2 ? "**" : plain.charAt(0) + "*".repeat(plain.length() - 2) + plain.charAt(plain.length() - 1);
    }
}
