// Stand-in for the form library's form table service (service).
package com.zalmevel.common.form.physical.service;

import com.zalmevel.common.form.param.FormTableParam;
import com.zalmevel.common.form.physical.entity.FormTable;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormTableService {
    public void pageByFormIdsAndDeleteState(FormTableParam param, Page<FormTable> page, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
