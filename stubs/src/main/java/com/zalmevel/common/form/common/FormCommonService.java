// Stand-in for the platform's common form service FormCommonService (list statistics formatting).
package com.zalmevel.common.form.common;

import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.math.BigDecimal;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class FormCommonService {

    /** Adds each statistic's field title and writes sums without trailing zeros. */
    public void convertStatDataFormat(ListStatsParam param, SimpleEmployee employee) {
        for (Map<String, String> stat : param.getListStats()) {
            param.getFields().stream().filter(f -> String.valueOf(f.getId()).equals(stat.get("fieldId"))).map(FormField::getTitle)
                    .findFirst().ifPresent(title -> stat.put("title", title));
            if ("sum".equals(stat.get("type"))) {
                stat.put("value", new BigDecimal(stat.get("value")).stripTrailingZeros().toPlainString());
            }
        }
    }
}
