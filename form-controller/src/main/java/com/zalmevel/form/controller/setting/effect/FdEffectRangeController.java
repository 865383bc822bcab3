/*
 * Exposes two effect-range endpoints for form settings. getWeaFormLayout delegates to the
 * FdEffectRangeService resolved for the request's module. testBuildNoEffectDataLinkage calls the
 * injected FdEffectCrudService directly, whatever the module. Neither endpoint runs a permission
 * check in this class, and both pass the current user on.
 */
package com.zalmevel.form.controller.setting.effect;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.component.form.WeaForm;
import com.zalmevel.common.form.setting.effect.FdEffectRangeService;
import com.zalmevel.common.form.setting.effect.dto.FdEffectDto;
import com.zalmevel.common.form.setting.effect.param.FdEffectParam;
import com.zalmevel.common.form.setting.effect.po.FdEffect;
import com.zalmevel.common.form.setting.effect.service.FdEffectCrudService;
import com.zalmevel.form.controller.FormBaseController;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping({"/api/{module}/fd/effect/range", "/api/{module}/{type}/fd/effect/range"})
@WeaPermission(publicPermission = true)
public class FdEffectRangeController extends FormBaseController {
    @Autowired
    private FdEffectCrudService fdEffectCrudService;

    // Resolves the implementation for the module, with the interface's simple name used as the
    // service name.
    private FdEffectRangeService getService(String module) {
        return getRealService(module, FdEffectRangeService.class.getSimpleName(), FdEffectRangeService.class);
    }

    // Returns the layout form that the module's service builds from the body DTO, wrapped as a
    // success with no failure path here.
    @RequestMapping("/getWeaFormLayout")
    public WeaResult<WeaForm> getWeaFormLayout(@RequestBody FdEffectDto param) {
        WeaForm weaForm = getService(param.getModule()).getWeaFormLayout(param, getCurrentUser());
        return WeaResult.success(weaForm);
    }

    @RequestMapping("/testBuildNoEffectDataLinkage")
    public WeaResult<List<FdEffect>> testBuildNoEffectDataLinkage(@RequestBody FdEffectParam param) {
        // Returns the FdEffect list that the crud service builds from the param, with no module
        // lookup.
        return WeaResult.success(this.fdEffectCrudService.testBuildNoEffectDataLinkage(param, getCurrentUser()));
    }
}
