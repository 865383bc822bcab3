/*
 * Handles layout template export and import, and AES-256 encryption of reference ids. Export and
 * import each wrap the current user in a FormUser and pass it with the body to the injected export
 * or import service. They turn exceptions into fail results: form and business errors keep their
 * message, while anything else is logged and replaced by a localized generic message. The two
 * encryption endpoints apply EncryptionUtils to the body's refId, and decryption also requires the
 * caller to be an admin.
 */
package com.zalmevel.form.controller.export;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.base.FormUser;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.param.export.FlExportParam;
import com.zalmevel.common.form.setting.layout.export.FlExportService;
import com.zalmevel.common.form.setting.layout.limport.FlImportService;
import com.zalmevel.common.form.util.EncryptionUtils;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.ebuilder.common.exception.BusinessException;
import com.zalmevel.eteams.file.client.file.FileObj;
import com.zalmevel.form.controller.FormBaseController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({ "/api/{module}/form/layout/export", "/api/{module}/{type}/form/layout/export" })
public class FlExportController extends FormBaseController {

    private static final Logger logger = LoggerFactory.getLogger(FlExportController.class);

    @Autowired
    private FlExportService flExportService;

    @Autowired
    private FlImportService flImportService;


    @RequestMapping("/exportLayout")
    public WeaResult<FileObj> exportLayout(@RequestBody FlExportParam param) {
        try {
            // The service result is wrapped as success directly, so whatever the export service
            // returns, including null, is reported as success.
            return WeaResult.success(flExportService.exportLayout(param, FormUser.createFormUser(this.getCurrentUser())));
        } catch (FormException e) {
            // FormException messages reach the caller with the flag true. Unexpected exceptions
            // get the flag false and only a localized fallback text, with the detail going to the
            // log.
            return WeaResult.fail(e.getMessage(), true);
        } catch (Exception e) {
            logger.error("export error", e);
            return WeaResult.fail(SystemEnv.getHtmlLabelName(143569L, "布局模板导出失败"), false);
        }
    }

    @RequestMapping("/importLayout")
    public WeaResult<FormLayoutVersion> importLayout(@RequestBody FlExportParam param) {
        try {
            return WeaResult.success(flImportService.importLayout(param, FormUser.createFormUser(this.getCurrentUser())));
        } catch (FormException e) {
            return WeaResult.fail(e.getMessage(), true);
        } catch (BusinessException e) {
            return WeaResult.fail(e.getMessage(), true);
        } catch (Exception e) {
            logger.error("export error", e);
            return WeaResult.fail(SystemEnv.getHtmlLabelName(143570L, "布局模板导入失败"), false);
        }
    }


    @RequestMapping("/encryptAES256")
    public WeaResult<String> encryptAES256(@RequestBody FlExportParam param) {
        // Returns the encrypted form of the body's refId as a plain string result.
        return WeaResult.success(EncryptionUtils.encryptAES256(param.getRefId()));
    }

    @RequestMapping("/decryptAES256")
    public WeaResult<String> decryptAES256(@RequestBody FlExportParam param) {
        // Callers who are not admins get a localized fail result and no decrypted value.
        if (!this.getCurrentUser().isAdmin()) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(2012, "无权限"), true);
        }
        return WeaResult.success(EncryptionUtils.decryptAES256(param.getRefId()));
    }

}
