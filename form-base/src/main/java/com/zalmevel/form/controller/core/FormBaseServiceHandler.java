/*
 * Resolves the FreeFormService for a module. A Spring bean registered under a module-specific name
 * wins; otherwise the assist service builds one.
 */
package com.zalmevel.form.controller.core;

import com.zalmevel.common.form.FreeFormAssistService;
import com.zalmevel.common.form.FreeFormService;
import com.zalmevel.common.form.context.SpringContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FormBaseServiceHandler {

    protected static final Logger logger = LoggerFactory.getLogger(FormBaseServiceHandler.class);

    @Autowired
    private FreeFormAssistService freeFormAssistService;

    private static final String SERVICE_NAME = FreeFormService.class.getSimpleName();

    public FreeFormService getService(String module) {
        // For module "crm" the key is "crm_FreeFormService"; a null module joins as
        // "null_FreeFormService".
        String serviceKey = String.join("_", module, SERVICE_NAME);
        try {
            if (SpringContext.containsBean(serviceKey)) {
                return (FreeFormService) SpringContext.getBean(serviceKey);
            }
        } catch (Exception e) {
            // A failed lookup or cast is only logged, so control falls through to building a
            // service instead of propagating the error.
            logger.error("error {}", e.getMessage(), e);
        }
        return freeFormAssistService.buildFreeFormService(module);
    }
}
