/*
 * Serves the attachment settings of a form over REST. The endpoints read the attachment form and
 * its data, list attachment field configs, save configs and evaluate folder configs. Each endpoint
 * first asks FormAuthenticationService to authorize the current user for the form, using an
 * operation-specific FormAuthenticationEnum. If the check is refused, the endpoint returns a
 * failure result carrying the check's message before any service call. The module for that check
 * comes either from the request's module string, converted and mapped to a ModuleSource constant,
 * or from the stored form's own module. The body-based reads go to the service resolved for the
 * module through getRealService; the other endpoints use the injected formAttachmentConfigService.
 */
package com.zalmevel.form.controller.setting.attachment;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.component.form.WeaForm;
import com.zalmevel.common.form.auth.FormAuthenticationService;
import com.zalmevel.common.form.context.SpringContext;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.dto.auth.FormAuthenticationDto;
import com.zalmevel.common.form.enums.auth.FormAuthenticationEnum;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.param.FormParam;
import com.zalmevel.common.form.param.auth.FormAuthenticationParam;
import com.zalmevel.common.form.setting.attachment.dto.FormFolderConfigDto;
import com.zalmevel.common.form.setting.attachment.param.FormAttachmentParam;
import com.zalmevel.common.form.setting.attachment.po.FormAttachmentConfig;
import com.zalmevel.common.form.setting.attachment.service.FormAttachmentConfigService;
import com.zalmevel.form.controller.FormBaseController;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 附件相关的控制层
 *
 */
@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({"/api/{module}/form/setting/attachment", "/api/{module}/{type}/form/setting/attachment"})
public class FormAttachmentController extends FormBaseController {
    // Bean picked by name, used by the query-parameter endpoints, the save endpoints and
    // testFolderConfig whatever the module.
    @Resource(name = "formAttachmentConfigService")
    private FormAttachmentConfigService formAttachmentConfigService;
    @Autowired
    private FormAuthenticationService formAuthenticationService;
    // Used only to load the form so that its module can feed the permission check.
    @Autowired
    private FormService formService;

    // Query-parameter variant of getWeaFormAndData: all four values are required request
    // parameters, and it calls the injected service rather than the module-resolved one.
    @GetMapping("/getAttachForm")
    @Deprecated
    public WeaResult<WeaForm> getFormData(@RequestParam(name = "formId") Long formId, @RequestParam(name = "type") String type, @RequestParam(name = "fieldId") Long fieldId, @RequestParam(name = "module") String module) {
        // ModuleSource.valueOf throws IllegalArgumentException when the converted module name
        // matches no constant, so an unknown module fails here instead of returning a failure
        // result; no custom parameters are passed to the check.
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
                new FormAuthenticationParam(ModuleSource.valueOf(SpringContext.convertModule(module)), formId, FormAuthenticationEnum.FORM_ATTACH_CONFIG_SELECT, null), getCurrentUser());
        if (!authentication.isStatus()) {
            // Returns the check's message as the failure, and the service is not called.
            return WeaResult.fail(authentication.getMsg(), true);
        }
        // Rebuilds the request parameters into the same param type that the body-based endpoint
        // receives, so both reach getWeaFormAndData with the same shape.
        FormAttachmentParam param = new FormAttachmentParam();
        param.setType(type);
        param.setModule(module);
        param.setFormId(formId);
        param.setFieldId(fieldId);
        return WeaResult.success(formAttachmentConfigService.getWeaFormAndData(param, getCurrentUser()));
    }

    // Lists the attachment configs of one form, with only formId set in the query param.
    @GetMapping("/getAttachList")
    @Deprecated
    public WeaResult<List<FormAttachmentConfig>> getAttachList(@RequestParam(name = "formId") Long formId) {
        // The module is taken from the stored form; if getById returns null, the check receives a
        // null module rather than failing here.
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(new FormAuthenticationParam(Optional.ofNullable(formService.getById(formId, getCurrentUser())).map(Form::getModule).orElse(null), formId, FormAuthenticationEnum.FORM_ATTACH_CONFIG_SELECT_LIST, null), getCurrentUser());
        if (!authentication.isStatus()) {
            return WeaResult.fail(authentication.getMsg(), true);
        }
        // The builder sets nothing but formId, so any other param fields reach the service unset.
        return WeaResult.success(formAttachmentConfigService.listConfigDetailByParam(new FormAttachmentParam.Builder().formId(formId).build(), getCurrentUser()));
    }
    
    // Body-based read of the attachment form and its data; the request's customParam is forwarded
    // to the permission check as well.
    @RequestMapping("/getWeaFormAndData")
    public WeaResult<WeaForm> getWeaFormAndData(@RequestBody FormAttachmentParam param) {
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
                new FormAuthenticationParam(ModuleSource.valueOf(SpringContext.convertModule(param.getModule())), param.getFormId(), FormAuthenticationEnum.FORM_ATTACH_CONFIG_SELECT, param.getCustomParam()), getCurrentUser());
        if (!authentication.isStatus()) {
            return WeaResult.fail(authentication.getMsg(), true);
        }
        // The implementation is resolved for the request's module, using the service name and
        // interface type.
        return WeaResult.success(
                getRealService(param.getModule(), "FormAttachmentConfigService", FormAttachmentConfigService.class)
                        .getWeaFormAndData(param, getCurrentUser()));
    }

    // Lists attachment field configs for the form named in the body, checked with the list-select
    // permission.
    @RequestMapping("/listAttachFields")
    public WeaResult<List<FormAttachmentConfig>> listAttachFields(@RequestBody FormAttachmentParam param) {
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
                new FormAuthenticationParam(ModuleSource.valueOf(SpringContext.convertModule(param.getModule())), param.getFormId(), FormAuthenticationEnum.FORM_ATTACH_CONFIG_SELECT_LIST, param.getCustomParam()), getCurrentUser());
        if (!authentication.isStatus()) {
            return WeaResult.fail(authentication.getMsg(), true);
        }
        // Unlike getAttachList, the whole body param is passed on, so fields beyond formId reach
        // the service.
        List<FormAttachmentConfig> attachmentConfigs = getRealService(param.getModule(), "FormAttachmentConfigService", FormAttachmentConfigService.class).listConfigDetailByParam(param, getCurrentUser());
        return WeaResult.success(attachmentConfigs);
    }

    // Saves one attachment config and returns the service's integer result; requires the update
    // permission on the config's form.
    @PostMapping("/insertOrUpdateAttachmentForm")
    public WeaResult<Integer> insertOrUpdateAttachment(@RequestBody FormAttachmentConfig formAttachmentConfig) {
        // The form id is read from the config itself, and the module comes from the stored form,
        // null when the form is not found.
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(new FormAuthenticationParam(Optional.ofNullable(formService.getById(formAttachmentConfig.getFormId(), getCurrentUser())).map(Form::getModule).orElse(null), formAttachmentConfig.getFormId(), FormAuthenticationEnum.FORM_ATTACH_CONFIG_UPDATE, null), getCurrentUser());
        if (!authentication.isStatus()) {
            return WeaResult.fail(authentication.getMsg(), true);
        }
        return WeaResult.success(formAttachmentConfigService.insertOrUpdateAttachmentForm(formAttachmentConfig, getCurrentUser()));
    }

    // Saves through the list method of the service while binding a single FormAttachmentConfig
    // from the body; authorization matches insertOrUpdateAttachment.
    @PostMapping("/insertOrUpdateAttachmentFormList")
    public WeaResult<Integer> insertOrUpdateAttachmentFormList(@RequestBody FormAttachmentConfig formAttachmentConfigs) {
        // Loaded once and used only for its module in the check.
        Form form = formService.getById(formAttachmentConfigs.getFormId(), getCurrentUser());
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(new FormAuthenticationParam(Optional.ofNullable(form).map(Form::getModule).orElse(null), formAttachmentConfigs.getFormId(), FormAuthenticationEnum.FORM_ATTACH_CONFIG_UPDATE, null), getCurrentUser());
        if (!authentication.isStatus()) {
            return WeaResult.fail(authentication.getMsg(), true);
        }
        return WeaResult.success(formAttachmentConfigService.insertOrUpdateAttachmentFormList(formAttachmentConfigs, getCurrentUser()));
    }

    // Evaluates the form's folder configs against one set of form values and returns the resulting
    // FormFolderConfigDto list.
    @PostMapping("/testFolderConfig")
    public WeaResult<List<FormFolderConfigDto>> testFolderConfig(@RequestBody FormAttachmentParam param) {
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
                new FormAuthenticationParam(ModuleSource.valueOf(SpringContext.convertModule(param.getModule())), param.getFormId(), FormAuthenticationEnum.FORM_ATTACH_CONFIG_SELECT, param.getCustomParam()), getCurrentUser());
        if (!authentication.isStatus()) {
            return WeaResult.fail(authentication.getMsg(), true);
        }
        // Consulted only on the path that loads stored data.
        FormParam formParam = new FormParam();
        formParam.setFormId(param.getFormId());
        // The request's fieldId is used as the id of the data record to load.
        formParam.setDataId(param.getFieldId());
        // Values supplied under the customParam key "dataDetails" take precedence, so the folder
        // configs are evaluated against them and no stored record is loaded.
        if (Objects.nonNull(param.getCustomParam()) && Objects.nonNull(param.getCustomParam().get("dataDetails"))) {
            // Round-trips the untyped map value through a JSON string to convert it into
            // FormDataDetail objects.
            List<FormDataDetail> dataDetails = JSON.parseArray(JSON.toJSONString(param.getCustomParam().get("dataDetails")), FormDataDetail.class);
            return WeaResult.success(formAttachmentConfigService.queryFolderConfigByParam(param, dataDetails, getCurrentUser()));
        }
        // Fetches the stored record through the form engine of the request's module, keyed by
        // formId and the data id set above.
        FormData formData = getFormEngineApi(ModuleSource.valueOf(SpringContext.convertModule(param.getModule()))).getFormDataByParams(formParam, getCurrentUser());
        return WeaResult.success(formAttachmentConfigService.queryFolderConfigByParam(param, formData.getDataDetails(), getCurrentUser()));
    }
}
