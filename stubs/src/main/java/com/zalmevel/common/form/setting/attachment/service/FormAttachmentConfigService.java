// Stand-in for the form engine's attachment configuration service FormAttachmentConfigService.
package com.zalmevel.common.form.setting.attachment.service;

import com.zalmevel.common.component.form.WeaForm;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.setting.attachment.dto.FormFolderConfigDto;
import com.zalmevel.common.form.setting.attachment.param.FormAttachmentParam;
import com.zalmevel.common.form.setting.attachment.po.FormAttachmentConfig;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class FormAttachmentConfigService {

    public WeaForm getWeaFormAndData(FormAttachmentParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormAttachmentConfig> listConfigDetailByParam(FormAttachmentParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Integer insertOrUpdateAttachmentForm(FormAttachmentConfig config, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Integer insertOrUpdateAttachmentFormList(FormAttachmentConfig config, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormFolderConfigDto> queryFolderConfigByParam(FormAttachmentParam param, List<FormDataDetail> dataDetails, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
