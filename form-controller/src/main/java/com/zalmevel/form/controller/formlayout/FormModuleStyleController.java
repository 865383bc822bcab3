/*
 * Lists and batch-saves form module styles through FormModuleStyleProcessService and reshapes its
 * WeaResult for the client. On success, list returns a map that holds only the service's
 * formModuleStyles, and batchSave returns an empty map with a success message. On failure, both
 * build a new failed result that carries the service's message with the flag set to true.
 */
package com.zalmevel.form.controller.formlayout;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.style.FormModuleStyleProcessDto;
import com.zalmevel.common.form.metadata.style.FormModuleStyleProcessService;
import com.zalmevel.common.form.param.layout.style.FormModuleStyleParam;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.form.controller.FormBaseController;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({ "/api/{module}/form/module/style", "/api/{module}/{submodule}/form/module/style" })
public class FormModuleStyleController extends FormBaseController {

	@Resource
	private FormModuleStyleProcessService formModuleStyleProcessService;

	@PostMapping(value = "/list")
	public WeaResult<Map<String, Object>> listFormModuleStyle(@RequestBody FormModuleStyleParam param) {
		WeaResult<FormModuleStyleProcessDto> result = formModuleStyleProcessService.listFormModuleStyle(param, getCurrentUser());
		if(result.isStatus()) {
			Map<String, Object> returnResult = new HashMap<>();
			// A successful result is expected to carry non-null data, since otherwise
			// getData().getFormModuleStyles() throws NullPointerException.
			returnResult.put("formModuleStyles", result.getData().getFormModuleStyles());
			return WeaResult.success(returnResult);
		}else {
			return WeaResult.fail(result.getMsg(), true);
		}
	}

	@PostMapping(value = "/batchSave")
	public WeaResult<Map<String, Object>> batchSaveFormModuleStyle(@RequestBody FormModuleStyleParam param) {
		WeaResult<FormModuleStyleProcessDto> result = formModuleStyleProcessService.batchSaveFormModuleStyle(param, getCurrentUser());
		if(result.isStatus()) {
			// The map stays empty and any data the service returned is dropped, so only the
			// message tells the client that the save worked.
			Map<String, Object> returnResult = new HashMap<>();
			// The message text comes from SystemEnv.getHtmlLabelName, called with a numeric id and
			// a literal default text.
			return WeaResult.success(returnResult, SystemEnv.getHtmlLabelName(273297L, "样式设置保存成功"));
		}else {
			return WeaResult.fail(result.getMsg(), true);
		}
	}

}
