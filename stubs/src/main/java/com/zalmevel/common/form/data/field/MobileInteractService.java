// Stand-in for the form engine's mobile interaction field service.
package com.zalmevel.common.form.data.field;

import com.zalmevel.common.form.data.FormDataService;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MobileInteractService {

    @Autowired
    private FormDataService formDataService;

    /** The field's stored value in the record (in the subform row detailRowId when given), for the mobile view. */
    public Map<String, Object> getMobileInteractData(ModuleSource module, Long dataId, Long fieldId, Long detailRowId, String mode,
            SimpleEmployee employee) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("module", module);
        result.put("dataId", String.valueOf(dataId));
        result.put("fieldId", String.valueOf(fieldId));
        result.put("mode", mode == null ? "view" : mode);
        result.put("title", formDataService.field(fieldId).getTitle());
        formDataService.fieldValues(fieldId, false, employee).stream()
                .filter(r -> Objects.equals(r.get("form_data_id"), dataId) && (detailRowId == null || Objects.equals(r.get("id"), detailRowId)))
                .findFirst().ifPresent(r -> {
                    result.put("detailRowId", String.valueOf(r.get("id")));
                    result.put("value", r.get("value"));
                });
        return result;
    }
}
