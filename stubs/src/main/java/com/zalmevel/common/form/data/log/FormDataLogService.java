// Stand-in for the form engine's form data log service.
package com.zalmevel.common.form.data.log;

import com.zalmevel.common.form.data.FormDataService;
import com.zalmevel.common.form.metadata.option.FieldOption;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormDataLogService {

    @Autowired
    private FormDataService formDataService;

    @Autowired
    private RecordStores stores;

    /** Readies logs for display: the field's title, and option names in place of the chosen option ids. */
    public void processFormDataLog(List<Long> formDataIds, List<FormDataLog> logs, SimpleEmployee employee) {
        for (FormDataLog log : logs) {
            log.setFieldName(formDataService.field(log.getFieldId()).getTitle());
            Map<String, String> names = stores.of(FieldOption.class).list(employee, o -> log.getFieldId().equals(o.getFieldId()))
                    .stream().collect(Collectors.toMap(o -> String.valueOf(o.getId()), FieldOption::getName, (a, b) -> a));
            if (!names.isEmpty()) {
                log.setContent(names(log.getContent(), names));
                log.setNewContent(names(log.getNewContent(), names));
            }
        }
    }

    private static String names(String ids, Map<String, String> names) {
        return ids == null ? null : Arrays.stream(ids.split(",")).map(id -> names.getOrDefault(id.trim(), id.trim()))
                .collect(Collectors.joining(","));
    }
}
