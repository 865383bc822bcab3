/*
 * Reports which advanced settings exist for a form by asking FormSettingApiService four yes/no
 * questions with the same parameter and current user. The answers are sent back as a
 * string-to-string map rather than as booleans.
 */
package com.zalmevel.form.controller.setting;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.base.FormBaseRefParam;
import com.zalmevel.common.form.setting.api.FormSettingApiService;
import com.zalmevel.common.form.util.map.MapBuilder;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@WeaPermission(publicPermission = true)
@RequestMapping(value = {"/api/{module}/form/setting/setting", "/api/{module}/{type}/form/setting/setting"})
public class FormSettingController extends FormBaseController {

    @Autowired
    private FormSettingApiService formSettingApiService;

    /**
     * 高级设置
     */
    @PostMapping("/querySettingConfig")
    public WeaResult<Map<String, String>> querySettingConfig(@RequestBody FormBaseRefParam param) {
        SimpleEmployee currentUser = getCurrentUser();

        boolean fdLinkage = formSettingApiService.isExistFdLinkageSetting(param, currentUser);
        boolean excelLinkage = formSettingApiService.isExistExcelLinkageSetting(param, currentUser);
        boolean viewLinkage = formSettingApiService.isExistViewLinkageSetting(param, currentUser);
        boolean file = formSettingApiService.isExitFileSetting(param, currentUser);

        // Each boolean becomes "true" or "false" through string concatenation, so a form with only
        // file settings yields fdLinkage "false", excelLinkage "false", viewLinkage "false" and
        // file "true".
        return WeaResult.success(MapBuilder.create()
                .put("fdLinkage", fdLinkage + "")
                .put("excelLinkage", excelLinkage + "")
                .put("viewLinkage", viewLinkage + "")
                .put("file", file + "")
                .builder());
    }

}
