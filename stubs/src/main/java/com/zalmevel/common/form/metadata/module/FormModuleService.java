// Stand-in for the platform's form module service FormModuleService (modules whose forms a module may pick).
package com.zalmevel.common.form.metadata.module;

import com.zalmevel.common.form.context.SpringContext;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class FormModuleService {

    /** The module, the form module serving it and the module its forms are stored under (none for no module). */
    public List<String> listBusinessModule(String module, Map<String, Object> customParam, SimpleEmployee employee) {
        List<String> modules = new ArrayList<>();
        if (module != null) {
            for (String name : new String[] {module, SpringContext.convertModule(module), FormService.moduleKey(module)}) {
                if (!modules.contains(name)) {
                    modules.add(name);
                }
            }
        }
        return modules;
    }
}
