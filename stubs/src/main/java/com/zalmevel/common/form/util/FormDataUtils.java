// Stand-in for the form-engine library's form data helper FormDataUtils (static helper).
package com.zalmevel.common.form.util;

import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class FormDataUtils {

    private FormDataUtils() {
    }

    /**
     * Rewrites the form data in place into the structure used for single-row detail data: main values first, then
     * each subform's rows in order, renumbered 0, 1, 2, ... per subform.
     */
    public static void formDataToNewFormData(FormData formData) {
        List<FormDataDetail> details = formData.getDataDetails().stream()
                .sorted(Comparator.comparing((FormDataDetail d) -> d.getSubForm() == null ? Long.MIN_VALUE : d.getSubForm().getId())
                        .thenComparing(d -> d.getDataIndex() == null ? Long.MIN_VALUE : d.getDataIndex()))
                .collect(Collectors.toList());
        Map<Long, Map<Long, Long>> rows = new HashMap<>();
        for (FormDataDetail d : details) {
            if (d.getSubForm() != null) {
                Map<Long, Long> index = rows.computeIfAbsent(d.getSubForm().getId(), k -> new HashMap<>());
                d.setDataIndex(index.computeIfAbsent(d.getDataIndex(), k -> (long) index.size()));
            }
        }
        formData.setDataDetails(details);
    }
}
