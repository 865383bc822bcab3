/*
 * Exposes three POST endpoints, check, convert and reset, each passing the request body and the
 * user from the inherited getCurrentUser to the FormConvertService method of the same name and
 * returning that result unchanged. Every handler catches any exception, logs it with its stack
 * trace and turns it into a failed WeaResult that carries the exception message, so no exception
 * leaves the controller. The class answers under two base paths, with or without an extra {type}
 * segment, and no handler reads module or type.
 */
package com.zalmevel.form.controller.form.convert;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.form.convert.FormConvertDto;
import com.zalmevel.common.form.formmanage.convert.FormConvertService;
import com.zalmevel.common.form.param.form.convert.FormConvertParam;
import com.zalmevel.form.controller.FormBaseController;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({ "/api/{module}/form/convert", "/api/{module}/{type}/form/convert" })
public class FormConvertController extends FormBaseController {
	
	protected static final Logger logger = LoggerFactory.getLogger(FormConvertController.class);

	// Injected by the container; all three handlers delegate to this one service.
	@Resource
	private FormConvertService formConvertService;

	@PostMapping(value = "/check")
	public WeaResult<FormConvertDto> check(@RequestBody FormConvertParam param) {
        try {
            return formConvertService.check(param, getCurrentUser());
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            // An exception built without a message gives null here, and that null is passed to
            // fail as the text.
            return WeaResult.fail(e.getMessage(), false);
        }
    }
	
	@PostMapping(value = "/convert")
	public WeaResult<FormConvertDto> convert(@RequestBody FormConvertParam param) {
        try {
            return formConvertService.convert(param, getCurrentUser());
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return WeaResult.fail(e.getMessage(), false);
        }
    }
	
	@PostMapping(value = "/reset")
	public WeaResult<FormConvertDto> reset(@RequestBody FormConvertParam param) {
        try {
            return formConvertService.reset(param, getCurrentUser());
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return WeaResult.fail(e.getMessage(), false);
        }
    }
}
