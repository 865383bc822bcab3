// Stand-in for the form library's layout field look-up service (service).
package com.zalmevel.common.form.layout.business;

import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.param.layout.business.FormLayoutBusinessParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Set;
import javax.annotation.Resource;
import org.springframework.stereotype.Service;

@Service
public class FormLayoutBusinessService {

    @Resource
    private FormLayoutVersionService layouts;

    /** The ids of the fields that the layout (the version asked for, else the form's default PC layout) shows. */
    public Set<Long> listLayoutFieldIdByParam(FormLayoutBusinessParam param, SimpleEmployee employee) {
        if (param.getLayoutId() != null && layouts.getById(param.getLayoutId(), employee) != null) {
            return FormLayoutVersionService.fieldIds(layouts.getById(param.getLayoutId(), employee));
        }
        FormLayoutMultiple m = param.getLayoutId() != null ? layouts.multipleOf(param.getLayoutId(), employee)
                : layouts.defaultMultiple(param.getFormId(), null, employee, false);
        return FormLayoutVersionService.fieldIds(layouts.current(m, employee));
    }
}
