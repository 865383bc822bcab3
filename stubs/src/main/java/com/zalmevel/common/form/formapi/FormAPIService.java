// Stand-in for the form library's form creation API (service).
package com.zalmevel.common.form.formapi;

import com.zalmevel.common.form.base.FormStatus;
import com.zalmevel.common.form.exception.FormDataException;
import com.zalmevel.common.form.formmanage.service.FormManageService;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormType;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Date;
import java.util.HashMap;
import javax.annotation.Resource;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class FormAPIService {

    @Resource
    private FormManageService formManageService;
    @Resource
    private FormLayoutVersionService layouts;

    public Form createOldFormAndInitFormLayout(Form form, SimpleEmployee employee) {
        return create(form, form.getOwnership() == null ? FormType.personal : form.getOwnership(), employee);
    }

    public Form createShareFormAndInitFormLayout(Form form, SimpleEmployee employee) {
        return create(form, FormType.company, employee);
    }

    /** Stores a new form as form management does (new id, its data table), with a default PC and mobile layout. */
    private Form create(Form form, FormType ownership, SimpleEmployee employee) {
        if (StringUtils.isBlank(form.getName())) {
            throw new FormDataException("表单名称不能为空");
        }
        form.setId(null);
        form.setOwnership(ownership);
        form.setModule(form.getModule() == null ? ModuleSource.formdatareport : form.getModule());
        form.setStatus(FormStatus.enable);
        form.setTenantKey(employee.getTenantKey());
        form.setOperator(employee);
        form.setCreateTime(new Date());
        form.setUpdateTime(form.getCreateTime());
        formManageService.saveManageForm(form, employee, new HashMap<>());
        for (TerminalType terminal : TerminalType.values()) {
            layouts.defaultMultiple(form.getId(), terminal, employee, true);
        }
        return form;
    }
}
