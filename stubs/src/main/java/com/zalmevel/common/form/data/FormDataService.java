// Stand-in for the form engine's form data service.
package com.zalmevel.common.form.data;

import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import org.springframework.stereotype.Service;

@Service
public class FormDataService {
    public String getDetailContent(FormDataDetail detail, Map<Long, FormField> fields) {
        if (detail == null) {
            return "";
        }
        if (detail.getDataText() != null && detail.getDataText().getContent() != null) {
            return detail.getDataText().getContent();
        }
        if (detail.getDataOptions() != null && !detail.getDataOptions().isEmpty()) {
            return detail.getDataOptions().stream().map(FormDataOption::getContent).filter(Objects::nonNull)
                    .collect(Collectors.joining(","));
        }
        return detail.getContent() == null ? "" : detail.getContent();
    }

    public Long getSourceCountryValue(Long formId, Long formDataId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
