// Stand-in for the form library's layout version service (service).
package com.zalmevel.common.form.layout;

import com.zalmevel.common.form.component.base.Component;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.Map;

@Service
public class FormLayoutVersionService {
    public Map<String, Component> buildComponentMap(FormLayoutVersion layout, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, String> buildPageLayoutConfigMap(Long layoutId, boolean onlyField, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormLayoutVersion> findHistoryVersions(Long layoutMultiId, LayoutType layoutType,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormLayoutVersion getByFormId(Long formId) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormLayoutVersion getById(Long id, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
