// Stand-in for the form library's layout field look-up service (service).
package com.zalmevel.common.form.layout.business;

import com.zalmevel.common.form.param.layout.business.FormLayoutBusinessParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.Set;

@Service
public class FormLayoutBusinessService {
    public Set<Long> listLayoutFieldIdByParam(FormLayoutBusinessParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
