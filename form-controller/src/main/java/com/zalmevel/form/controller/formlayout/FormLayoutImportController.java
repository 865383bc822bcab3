/*
 * Serves three POST endpoints for importing form layouts: listing fields, saving a layout and
 * listing page layout entities. It has no injected service; instead every handler reads the
 * ModuleSource from the request body and asks the inherited getRealService for a
 * FormLayoutImportService using that module's enum name and the fixed name below, so the
 * implementation used can differ from one request to the next. Results are wrapped with
 * WeaResult.success. saveFormLayout and listPageLayoutEntity turn a FormException into a failed
 * result with its message, while getFields catches nothing.
 */
package com.zalmevel.form.controller.formlayout;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.layout.FormLayoutImportDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutImportService;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.param.FormLayoutImportParam;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({ "/api/{module}/form/layout/import", "/api/{module}/{type}/form/layout/import" })
public class FormLayoutImportController extends FormBaseController {
	
	protected static final Logger logger = LoggerFactory.getLogger(FormLayoutImportController.class);
	// This key is combined with the module name in every getRealService call, so changing it
	// changes what every handler resolves.
	private static final String FORM_LAYOUT_IMPORT_SERVICE_NAME = "FormLayoutImportService";

	@PostMapping(value = "/getFields")
	public WeaResult<List<FormLayoutImportDto>> getFields(@RequestBody FormLayoutImportParam params) {
		SimpleEmployee employee = this.getCurrentUser();
		// The body must carry a module, because a null one makes module.name() throw
		// NullPointerException, and no handler here catches that.
		ModuleSource module = params.getModule();
		List<FormLayoutImportDto> fieldMap = getRealService(module.name(), FORM_LAYOUT_IMPORT_SERVICE_NAME, FormLayoutImportService.class).getFields(params, employee);
		return WeaResult.success(fieldMap);
	}

	@PostMapping(value = "/saveFormLayout")
	public WeaResult<FormLayoutVersion> saveFormLayout(@RequestBody FormLayoutImportParam params) {
		SimpleEmployee employee = this.getCurrentUser();
		ModuleSource module = params.getModule();
		try {
			FormLayoutVersion layout = getRealService(module.name(), FORM_LAYOUT_IMPORT_SERVICE_NAME, FormLayoutImportService.class).saveFormLayout(params, employee);
			return WeaResult.success(layout);
		} catch (FormException e) {
			return WeaResult.fail(e.getMessage(), true);
		}
	}
	
	@PostMapping(value = "/listPageLayoutEntity")
	public WeaResult<List<PageLayoutEntity>> listPageLayoutEntity(@RequestBody FormLayoutImportParam params) {
		SimpleEmployee employee = this.getCurrentUser();
		ModuleSource module = params.getModule();
		try {
			List<PageLayoutEntity> pageLayouts = getRealService(module.name(), FORM_LAYOUT_IMPORT_SERVICE_NAME, FormLayoutImportService.class).listPageLayoutEntity(params, employee);
			return WeaResult.success(pageLayouts);
		} catch (FormException e) {
			return WeaResult.fail(e.getMessage(), true);
		}
	}
}
