// Stand-in for the form engine's relate value service.
package com.zalmevel.common.form.data;

import com.zalmevel.common.form.component.base.Component;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Map;
import org.springframework.stereotype.Service;

@Service
public class RelateService {
    public FormData fillRelateValue(FormData formData, Map<String, Component> componentMap, boolean onlyEmpty, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
