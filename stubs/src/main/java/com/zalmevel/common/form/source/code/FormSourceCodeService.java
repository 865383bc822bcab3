// Stand-in for the form library's source code API catalogue (service).
package com.zalmevel.common.form.source.code;

import com.zalmevel.ebuilder.common.module.designer.entity.FunctionTabEntity;
import org.springframework.stereotype.Service;

import java.util.List;

@Service
public class FormSourceCodeService {
    public List<FunctionTabEntity> listSourceCoreApi() {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
