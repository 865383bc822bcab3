// Stand-in for the platform's form module service FormModuleService (modules whose forms a module may pick).
package com.zalmevel.common.form.metadata.module;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class FormModuleService {

    public List<String> listBusinessModule(String module, Map<String, Object> customParam, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
