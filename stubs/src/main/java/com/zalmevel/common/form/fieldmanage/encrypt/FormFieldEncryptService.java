// Stand-in for the form engine's field encryption service.
package com.zalmevel.common.form.fieldmanage.encrypt;

import com.zalmevel.common.form.data.log.FormDataLog;
import com.zalmevel.common.form.data.log.FormDataRecordLog;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class FormFieldEncryptService {
    public FormFieldEncryptConfig getEncryptFieldConfig(Long formId, Long fieldId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormFieldEncryptConfig> getEncryptFieldConfigs(Long formId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void setEncryptFieldConfig(String mouldCode, Long formId, Long fieldId, FormFieldEncryptConfig config, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormField> filterEncryptedFields(Long formId, List<FormField> fields, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void batchDelete(String module, List<Long> fieldIds, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormField> getDecryptList(Long formDataId, List<Long> fieldIds, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public com.baomidou.mybatisplus.extension.plugins.pagination.Page<FormDataRecordLog> desensitization(
            com.baomidou.mybatisplus.extension.plugins.pagination.Page<FormDataRecordLog> page, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Page<FormDataLog> desensitization(Page<FormDataLog> page, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
