/*
 * Manages a form's copy-data installation: saving it, reading it, reading its state and deleting
 * it, each through FormDataCopyService with the current user. Save, read and delete first
 * authenticate against the form, mapping the request's source module to a ModuleSource through
 * SpringContext.convertModule and choosing an authentication type per operation. These three wrap
 * their work in a try block and turn any exception, including an unknown module name, into a
 * failed result carrying the exception message; an authentication refusal instead returns that
 * refusal's message. The state query passes the service's result through as is.
 */
package com.zalmevel.form.controller.setting;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.auth.FormAuthenticationService;
import com.zalmevel.common.form.context.SpringContext;
import com.zalmevel.common.form.dto.auth.FormAuthenticationDto;
import com.zalmevel.common.form.dto.setting.FormDataCopyDetailDto;
import com.zalmevel.common.form.dto.setting.FormDataCopyDto;
import com.zalmevel.common.form.enums.auth.FormAuthenticationEnum;
import com.zalmevel.common.form.formmanage.basesetting.FormDataCopyService;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.param.auth.FormAuthenticationParam;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@WeaPermission(publicPermission = true)
@RequestMapping(value = {"/api/{module}/form/setting/dataCopy", "/api/{module}/{type}/form/setting/dataCopy"})
public class FormSettingDataCopyController extends FormBaseController {

    private final static Logger log = LoggerFactory.getLogger(FormSettingDataCopyController.class);

    @Autowired
    private FormDataCopyService formDataCopyService;
    @Autowired
    private FormAuthenticationService formAuthenticationService;

    /**
     * 保存复制安装
     */
    @PostMapping("/saveCopyDataInstall")
    public WeaResult<FormDataCopyDto> saveCopyDataInstall(@RequestBody FormDataCopyDto param) {
        try {
            // A request without an id counts as a new installation and is checked as
            // FORM_COPY_DATA_CREATE; any id, even one with no stored record, is checked as
            // FORM_COPY_DATA_UPDATE.
            FormAuthenticationEnum formAuthenticationEnum = param.getId() == null ?
                    FormAuthenticationEnum.FORM_COPY_DATA_CREATE : FormAuthenticationEnum.FORM_COPY_DATA_UPDATE;
            // ModuleSource.valueOf throws IllegalArgumentException when the converted name matches
            // no constant, which the catch below reports as a failed result.
            WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(new FormAuthenticationParam(
                    ModuleSource.valueOf(SpringContext.convertModule(param.getSourceModule())), param.getFormId(), formAuthenticationEnum, null), getCurrentUser());
            if (!authentication.isStatus()) {
                return WeaResult.fail(authentication.getMsg(), true);
            }

            // After a successful save the request DTO itself is returned, as it stands after
            // saveCopyDataInstall.
            formDataCopyService.saveCopyDataInstall(param, getCurrentUser());
            return WeaResult.success(param);
        } catch (Exception e) {
            log.error("saveCopyDataInstall error：", e);
            return WeaResult.fail("saveCopyDataInstall error" + e.getMessage(), false);
        }
    }

    /**
     * 获取复制安装
     */
    @PostMapping("/getCopyDataInstall")
    public WeaResult<FormDataCopyDto> getCopyDataInstallDto(@RequestBody FormDataCopyDto param) {
        try {
            // Reading the installation needs FORM_COPY_DATA_SELECT, a separate authentication type
            // from the create and update checks used when saving.
            WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(new FormAuthenticationParam(
                    ModuleSource.valueOf(SpringContext.convertModule(param.getSourceModule())), param.getFormId(), FormAuthenticationEnum.FORM_COPY_DATA_SELECT, null), getCurrentUser());
            if (!authentication.isStatus()) {
                return WeaResult.fail(authentication.getMsg(), true);
            }

            SimpleEmployee employee = getCurrentUser();
            FormDataCopyDto formDataCopyDto = formDataCopyService.getCopyDataInstallDto(param, employee);

            // When no installation is stored yet, a default DTO is built instead of returning
            // null: it carries only the request's form id and the field detail list from
            // getCopyDataFieldDetailList, so the client gets a DTO either way.
            if (formDataCopyDto == null) {
                formDataCopyDto = new FormDataCopyDto();
                formDataCopyDto.setFormId(param.getFormId());
                List<FormDataCopyDetailDto> copyDataFieldDetailList = formDataCopyService.getCopyDataFieldDetailList(param.getFormId(), employee);
                formDataCopyDto.setDetailDtoList(copyDataFieldDetailList);
            }
            return WeaResult.success(formDataCopyDto);
        } catch (Exception e) {
            log.error("getCopyDataInstall error：", e);
            return WeaResult.fail("getCopyDataInstall error" + e.getMessage(), false);
        }
    }

    /**
     * 获取复制安装状态
     */
    @PostMapping("/getCopyDataInstallState")
    public WeaResult<String> getCopyDataInstallState(@RequestBody FormDataCopyDto param) {
        // The service's WeaResult, status included, is returned unchanged.
        SimpleEmployee employee = getCurrentUser();
        return formDataCopyService.getCopyDataInstallState(param, employee);
    }

    /**
     * 删除复制安装
     */
    @PostMapping("/delateCopyDataInstall")
    public WeaResult<FormDataCopyDto> delateCopyDataInstall(@RequestBody FormDataCopyDto param) {
        SimpleEmployee employee = getCurrentUser();
        try {
            // Deleting reuses the FORM_COPY_DATA_UPDATE check rather than a dedicated delete type.
            WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(new FormAuthenticationParam(
                    ModuleSource.valueOf(SpringContext.convertModule(param.getSourceModule())), param.getFormId(), FormAuthenticationEnum.FORM_COPY_DATA_UPDATE, null), employee);
            if (!authentication.isStatus()) {
                return WeaResult.fail(authentication.getMsg(), true);
            }
            formDataCopyService.deleteCopyDataInstall(param, employee);
        } catch (Exception e) {
            return WeaResult.fail("delateCopyDataInstall error" + e.getMessage(), false);
        }
        // Success is returned after the try block, so it is reached only when authentication
        // passed and deleteCopyDataInstall did not throw; the request DTO is echoed back.
        return WeaResult.success(param);
    }


}
