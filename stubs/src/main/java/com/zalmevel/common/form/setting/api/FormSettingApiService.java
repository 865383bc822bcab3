// Stand-in for the form engine's advanced-setting presence check service FormSettingApiService.
package com.zalmevel.common.form.setting.api;

import com.zalmevel.common.form.base.FormBaseRefParam;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.setting.attachment.po.FormAttachmentConfig;
import com.zalmevel.common.form.setting.fdlinkage.po.FdLinkage;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FormSettingApiService {

    /** The linkage type of Excel linkages; every other type is a data linkage. */
    private static final String EXCEL = "excel";

    @Resource
    private RecordStores stores;

    private boolean hasLinkage(FormBaseRefParam param, SimpleEmployee employee, boolean excel) {
        return !stores.of(FdLinkage.class).list(employee, l -> param.getFormId().equals(l.getFormId())
                && EXCEL.equals(l.getLinkageType()) == excel).isEmpty();
    }

    public boolean isExistFdLinkageSetting(FormBaseRefParam param, SimpleEmployee employee) {
        return hasLinkage(param, employee, false);
    }

    public boolean isExistExcelLinkageSetting(FormBaseRefParam param, SimpleEmployee employee) {
        return hasLinkage(param, employee, true);
    }

    /** A layout of the form has view relations. */
    public boolean isExistViewLinkageSetting(FormBaseRefParam param, SimpleEmployee employee) {
        return !stores.of(FormLayoutMultiple.class).list(employee, l -> param.getFormId().equals(l.getFormId())
                && l.getViewRelateConfigs() != null && !l.getViewRelateConfigs().isEmpty()).isEmpty();
    }

    /** An attachment field of the form has a stored configuration. */
    public boolean isExitFileSetting(FormBaseRefParam param, SimpleEmployee employee) {
        return !stores.of(FormAttachmentConfig.class).list(employee, c -> param.getFormId().equals(c.getFormId())).isEmpty();
    }
}
