// Stand-in for the form engine's option filter template configuration service.
package com.zalmevel.common.form.fieldmanage.option;

import com.zalmevel.common.form.browser.service.option.FormOptionDataService;
import com.zalmevel.common.form.datasource.FormdataTemplate;
import com.zalmevel.common.form.exception.FormDataException;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** One configuration per field: the data-source template its options are filtered by. */
@Service
public class FormOptionTemplateConfigService {

    @Autowired
    private RecordStores stores;

    private RecordStore<FormOptionTemplateConfig> configs() {
        return stores.of(FormOptionTemplateConfig.class);
    }

    private FormOptionTemplateConfig fill(FormOptionTemplateConfig config, SimpleEmployee employee) {
        FormOptionTemplateConfig copy = RecordStore.copy(config, FormOptionTemplateConfig.class);
        FormdataTemplate template = stores.of(FormdataTemplate.class).get(config.getTemplateId(), employee);
        copy.setTemplateName(template == null ? null : template.getName());
        return copy;
    }

    public List<FormOptionTemplateConfig> listByFormId(Long formId, SimpleEmployee employee) {
        return configs().list(employee, c -> Objects.equals(formId, c.getFormId())).stream().map(c -> fill(c, employee))
                .collect(Collectors.toList());
    }

    /** Stores the field's configuration (replacing an earlier one); its template must exist. */
    public void save(FormOptionTemplateConfig config, SimpleEmployee employee) {
        if (config.getFieldId() == null || stores.of(FormdataTemplate.class).get(config.getTemplateId(), employee) == null) {
            throw new FormDataException("a template configuration needs a field and an existing template");
        }
        deleteByFieldId(config.getFieldId(), employee);
        configs().save(config, employee);
    }

    public FormOptionTemplateConfig getByFieldIdFillTemplateInfo(Long fieldId, SimpleEmployee employee) {
        return configs().list(employee, c -> fieldId.equals(c.getFieldId())).stream().findFirst().map(c -> fill(c, employee)).orElse(null);
    }

    public void deleteByFieldId(Long fieldId, SimpleEmployee employee) {
        configs().list(employee, c -> fieldId.equals(c.getFieldId())).forEach(c -> configs().remove(c.getId(), employee));
    }
}
