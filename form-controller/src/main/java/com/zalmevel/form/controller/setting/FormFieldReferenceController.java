/*
 * Routes field-reference requests for a form to FormReferenceService, passing the current user
 * each time. One handler synchronizes references and answers with a fixed string, one returns a
 * page of reference DTOs, and one hands the service's own WeaResult straight back to the client.
 */
package com.zalmevel.form.controller.setting;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.reference.FormReferenceDto;
import com.zalmevel.common.form.reference.FormReferenceSearchEntity;
import com.zalmevel.common.form.reference.FormReferenceService;
import com.zalmevel.form.controller.FormBaseController;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@WeaPermission(publicPermission = true)
@RequestMapping(value = {"/api/{module}/form/setting/field/reference", "/api/{module}/{type}/form/setting/field/reference"})
public class FormFieldReferenceController extends FormBaseController {

    @Autowired
    private FormReferenceService fieldReferenceService;

    // Runs synchronizeFormReference for the search entity and then returns the constant text
    // "fieldReferences", not any data from the synchronization.
    @RequestMapping("/test")
    public WeaResult<String> checkFieldReferenceList(@RequestBody FormReferenceSearchEntity param) {
        fieldReferenceService.synchronizeFormReference(param, getCurrentUser());
        return WeaResult.success("fieldReferences");
    }

    @RequestMapping("/getFieldReferenceDtoList")
    public WeaResult<IPage<FormReferenceDto>> getFieldReferenceDtoList(@RequestBody FormReferenceSearchEntity param) {
        IPage<FormReferenceDto> fieldReferences = fieldReferenceService.getFormReferenceDtoList(param, getCurrentUser());
        return WeaResult.success(fieldReferences);
    }

    @RequestMapping("/synchronize")
    public WeaResult<IPage<FormReferenceDto>> synchronize(@RequestBody FormReferenceSearchEntity param) {
        // The service builds the whole WeaResult here, so its success or failure status reaches
        // the client unchanged.
        return fieldReferenceService.synchronize(param, getCurrentUser());
    }
}
