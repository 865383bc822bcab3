// Stand-in for the platform's recycle-bin service for forms and fields, FormFieldTrashService.
package com.zalmevel.common.form.metadata.formtrash;

import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.param.FormTrashParam;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import org.springframework.stereotype.Service;

@Service
public class FormFieldTrashService {

    public Page<Form> pageSourceForms(FormTrashParam param, Page<Form> page, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
