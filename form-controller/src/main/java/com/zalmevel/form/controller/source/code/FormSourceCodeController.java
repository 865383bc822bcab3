/*
 * Exposes one endpoint that finds the source-code service for the module named in the request body
 * and returns that service's list of function tabs. If no service is found, or the lookup or the
 * call throws, the caller still gets a successful result holding an empty list.
 */
package com.zalmevel.form.controller.source.code;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.base.FormBaseRefParam;
import com.zalmevel.common.form.source.code.FormSourceCodeService;
import com.zalmevel.ebuilder.common.module.designer.entity.FunctionTabEntity;
import com.zalmevel.form.controller.FormBaseController;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 源码管理类的控制类
 *
 */
@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({"/api/{module}/form/source/code", "/api/{module}/{type}/form/source/code"})
public class FormSourceCodeController extends FormBaseController {

    // Key passed to getRealService, taken from the interface's simple class name rather than
    // written as a literal.
    private final static String SERVICE_NAME = FormSourceCodeService.class.getSimpleName();

    protected static final Logger logger = LoggerFactory.getLogger(FormSourceCodeController.class);

    // Both class-level path prefixes route here, but the module used for the lookup comes from the
    // request body, not from the {module} path variable.
    @RequestMapping("/listSourceCoreApis")
    public WeaResult<List<FunctionTabEntity>> listSourceCoreApis(@RequestBody FormBaseRefParam param) {
        try {
            FormSourceCodeService sourceCodeService = getRealService(param.getModule(), SERVICE_NAME, FormSourceCodeService.class);
            // A null service falls through to the empty-list result below instead of failing.
            if (Objects.nonNull(sourceCodeService)) {
                return WeaResult.success(sourceCodeService.listSourceCoreApi());
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so the caller cannot tell a failure from an
            // empty list.
            logger.error("error {}", e.getMessage(), e);
        }
        return WeaResult.success(new ArrayList<>());
    }
}
