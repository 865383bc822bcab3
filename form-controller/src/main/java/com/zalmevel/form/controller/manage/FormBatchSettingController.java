/*
 * Exposes batch form-setting operations under module-scoped paths. Each POST handler takes the
 * shared FormBatchBaseSettingParam and the current user, calls the matching
 * FormBatchSettingService method and maps its WeaResult onto a new one. A successful service
 * result is reshaped into a map, while a failed one is passed on as a failure with the service's
 * message.
 */
package com.zalmevel.form.controller.manage;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.formmanage.FormBatchSettingConfigDto;
import com.zalmevel.common.form.formmanage.service.FormBatchSettingService;
import com.zalmevel.common.form.param.form.setting.FormBatchBaseSettingParam;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @description: 基础管理-表单管理-批量设置
 */
@Controller
@WeaPermission(publicPermission = true)
@RequestMapping(value = {
        "/api/{module}/form/batch/setting",
        "/api/{module}/{submodule}/form/batch/setting"
})
public class FormBatchSettingController extends FormBaseController {

    @Resource
    private FormBatchSettingService formBatchSettingService;

    // Because the class is a plain @Controller, the @ResponseBody on each handler is what writes
    // the WeaResult as the response body instead of resolving a view.
    @PostMapping("/listForm")
    @ResponseBody
    public WeaResult<Map<String, Object>> listForm(@RequestBody FormBatchBaseSettingParam params) {
        SimpleEmployee currentUser = this.getCurrentUser();

        WeaResult<FormBatchSettingConfigDto> result = formBatchSettingService.listForm(params, currentUser);
        if (result.isStatus()) {
            Map<String, Object> returnResult = new HashMap<>();
            // Only the forms of the returned configuration are exposed, under the key forms; other
            // parts of the DTO are dropped.
            returnResult.put("forms", result.getData().getForms());

            return WeaResult.success(returnResult);
        } else {
            return WeaResult.fail(result.getMsg(), true);
        }
    }


    @PostMapping("/batchUpdateFormBaseSetting")
    @ResponseBody
    public WeaResult<Map<String, Object>> batchUpdateFormBaseSetting(@RequestBody FormBatchBaseSettingParam params) {
        SimpleEmployee currentUser = this.getCurrentUser();

        WeaResult<FormBatchSettingConfigDto> result = formBatchSettingService.batchUpdateFormBaseSetting(params, currentUser);
        if (result.isStatus()) {
            // Unlike listForm, the whole updated configuration is converted to a map by the DTO's
            // own helper and returned.
            return WeaResult.success(FormBatchSettingConfigDto.convertToMap(result.getData()));
        } else {
            return WeaResult.fail(result.getMsg(), true);
        }
    }

    @PostMapping("/batchUpdateFormAttachmentConfig")
    @ResponseBody
    public WeaResult<Map<String, Object>> batchUpdateFormAttachmentConfig(@RequestBody FormBatchBaseSettingParam params) {
        SimpleEmployee currentUser = this.getCurrentUser();

        // Same flow as the base-setting update, differing only in the service method that applies
        // the attachment configuration.
        WeaResult<FormBatchSettingConfigDto> result = formBatchSettingService.batchUpdateFormAttachmentConfig(params, currentUser);
        if (result.isStatus()) {
            return WeaResult.success(FormBatchSettingConfigDto.convertToMap(result.getData()));
        } else {
            return WeaResult.fail(result.getMsg(), true);
        }
    }
}
