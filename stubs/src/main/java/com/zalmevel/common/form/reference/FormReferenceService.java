// Stand-in for the form library's field reference service (service).
package com.zalmevel.common.form.reference;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormReferenceService {
    public void synchronizeFormReference(FormReferenceSearchEntity param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public IPage<FormReferenceDto> getFormReferenceDtoList(FormReferenceSearchEntity param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<IPage<FormReferenceDto>> synchronize(FormReferenceSearchEntity param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
