// Stand-in for the platform's helper that hands out the form engine facade for a module, FreeFormAssistService.
package com.zalmevel.common.form;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FreeFormAssistService {

    @Autowired
    private FreeFormService freeFormService;

    /** The one FreeFormService serves every module; the module travels in the parameters of each call. */
    public FreeFormService buildFreeFormService(String module) {
        return freeFormService;
    }
}
