// Stand-in for the form library's layout style initialisation service (service).
package com.zalmevel.common.form.layout.template.initstyle;

import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.param.layout.template.FormInitStyleParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.LinkedHashMap;
import javax.annotation.Resource;
import org.springframework.stereotype.Service;

@Service
public class FormLayoutInitStyleService {

    @Resource
    private FormLayoutVersionService layouts;

    /** Gives the form's chosen layouts (all when none are named) the style. */
    public void initStyleLayoutByList(FormInitStyleParam param, SimpleEmployee employee) {
        if (param.getStyle() == null || param.getStyle().isEmpty()) {
            throw new FormException("样式不能为空");
        }
        for (FormLayoutMultiple m : layouts.multiplesOf(layouts.form(param.getFormId(), employee).getId(), null, employee)) {
            if (param.getLayoutIds() == null || param.getLayoutIds().isEmpty() || param.getLayoutIds().contains(m.getId())) {
                m.setStyle(new LinkedHashMap<>(param.getStyle()));
                layouts.multiples().save(m, employee);
            }
        }
    }
}
