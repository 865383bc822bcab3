/*
 * Exports a form layout template for a form style: it passes the request body and the current user
 * to FormLayoutTemplateService.exportByFormStyle and wraps the TemplateExpDto it returns in a
 * successful WeaResult. Any exception is logged and then mapped by its type to a failed result, so
 * exceptions from either the user lookup or the export never leave the method.
 */
package com.zalmevel.form.controller.formlayout.template;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.layout.template.TemplateExpDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.template.FormLayoutTemplateService;
import com.zalmevel.common.form.param.layout.template.TemplateEasyParam;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.ebuilder.common.exception.BusinessException;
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
@RequestMapping({ "/api/{module}/form/layout/template", "/api/{module}/{submodule}/form/layout/template" })
public class FormLayoutTemplateController extends FormBaseController {

	private static final Logger logger = LoggerFactory.getLogger(FormLayoutTemplateController.class);

	@Resource
	private FormLayoutTemplateService formLayoutTemplateService;

	@PostMapping(value = "/exportByFormStyle")
	public WeaResult<TemplateExpDto> exportByFormStyle(@RequestBody TemplateEasyParam param) {
		try {
			// The user lookup sits inside the try, so a failure to resolve the user is logged and
			// mapped like any export failure.
			SimpleEmployee employee = getCurrentUser();
			TemplateExpDto dto = formLayoutTemplateService.exportByFormStyle(param, employee);
			return WeaResult.success(dto);
		} catch (Exception e) {
			logger.error("exportByVersionId error", e);
			// A FormException keeps its own message, and a BusinessException supplies
			// getLogMsgForPage instead of getMessage. Anything else gets a generic localized text
			// with the flag set to false, so the raw message of an unexpected exception is never
			// sent back.
			if (e instanceof FormException) {
				return WeaResult.fail(e.getMessage(), true);
			} else if (e instanceof BusinessException) {
				return WeaResult.fail(((BusinessException) e).getLogMsgForPage(), true);
			} else {
				return WeaResult.fail(SystemEnv.getHtmlLabelName(59896L, "程序异常"), false);
			}
		}
	}

}
