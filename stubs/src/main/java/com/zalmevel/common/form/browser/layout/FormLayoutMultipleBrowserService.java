// Stand-in for the form-engine library service FormLayoutMultipleBrowserService (pages a form's layouts for the layout picker).
package com.zalmevel.common.form.browser.layout;

import com.zalmevel.common.form.browser.param.FormLayoutMultipleBrowserParam;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import javax.annotation.Resource;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class FormLayoutMultipleBrowserService {

    @Resource
    private FormLayoutVersionService layouts;

    /** The layouts of the form (else of the tab forms) that match the terminal, kind, name and description asked for. */
    public Page<FormLayoutMultiple> pageEntityByParam(FormLayoutMultipleBrowserParam param, SimpleEmployee employee) {
        return RecordStore.page(layouts.multiples().list(employee, m -> (param.getFormId() != null ? param.getFormId().equals(m.getFormId())
                : param.getTabFormIds() == null || param.getTabFormIds().contains(m.getFormId()))
                && (param.getTerminalType() == null || param.getTerminalType() == m.getTerminalType())
                && (param.getLayoutType() == null || param.getLayoutType() == m.getLayoutType())
                && (StringUtils.isBlank(param.getLayoutName()) || StringUtils.containsIgnoreCase(m.getName(), param.getLayoutName().trim()))
                && (StringUtils.isBlank(param.getLayoutDesc()) || StringUtils.containsIgnoreCase(m.getDescribe(), param.getLayoutDesc().trim()))),
                param.getPageNo() == null ? 1 : param.getPageNo(), param.getPageSize() == null ? 20 : param.getPageSize());
    }
}
