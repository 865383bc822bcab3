/*
 * Maps five POST endpoints onto FormLayoutConvertService, each passing the current user and the
 * request body and returning the service's WeaResult as is. Paths and service methods differ in
 * name: convertToFlow calls convertExcelToFlow, bathConvertToFlow calls bathConvertExcelToFlow,
 * updateFormStyle calls updateFormStyleTemp and saveSourceCode calls saveSourceCodeTemp, while
 * convertToFlowEdit keeps its name. No handler catches anything, so a failure in getCurrentUser or
 * in the service leaves the method and is handled, if at all, outside this class.
 */
package com.zalmevel.form.controller.formlayout;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.layout.convert.FormLayoutConvertDto;
import com.zalmevel.common.form.layout.convert.FormLayoutConvertService;
import com.zalmevel.common.form.param.layout.convert.FormLayoutConvertParam;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({ "/api/{module}/form/layout/convert", "/api/{module}/{type}/form/layout/convert" })
public class FormLayoutConvertController extends FormBaseController {

	protected static final Logger logger = LoggerFactory.getLogger(FormLayoutConvertController.class);

	@Resource
	private FormLayoutConvertService formLayoutConvertService;

	@PostMapping(value = "/convertToFlow")
	public WeaResult<FormLayoutConvertDto> convertToFlow(@RequestBody FormLayoutConvertParam param) {
		// The user is resolved through the inherited getCurrentUser before delegating, and every
		// handler below repeats this step.
		SimpleEmployee employee = getCurrentUser();
		return formLayoutConvertService.convertExcelToFlow(param, employee);
	}

	@PostMapping(value = "/convertToFlowEdit")
	public WeaResult<FormLayoutConvertDto> convertToFlowEdit(@RequestBody FormLayoutConvertParam param) {
		SimpleEmployee employee = getCurrentUser();
		return formLayoutConvertService.convertToFlowEdit(param, employee);
	}

	// The path is bathConvertToFlow exactly as spelled, so clients must send that segment; the
	// service method it reaches uses the same spelling.
	@PostMapping(value = "/bathConvertToFlow")
	public WeaResult<FormLayoutConvertDto> bathConvertToFlow(@RequestBody FormLayoutConvertParam param) {
		SimpleEmployee employee = getCurrentUser();
		return formLayoutConvertService.bathConvertExcelToFlow(param, employee);
	}

	@PostMapping(value = "/updateFormStyle")
	public WeaResult<FormLayoutConvertDto> updateFormStyle(@RequestBody FormLayoutConvertParam param) {
		SimpleEmployee employee = getCurrentUser();
		return formLayoutConvertService.updateFormStyleTemp(param, employee);
	}

	@PostMapping(value = "/saveSourceCode")
	public WeaResult<FormLayoutConvertDto> saveSourceCode(@RequestBody FormLayoutConvertParam param) {
		SimpleEmployee employee = getCurrentUser();
		return formLayoutConvertService.saveSourceCodeTemp(param, employee);
	}
}
