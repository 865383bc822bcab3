// Stand-in for the form engine's linkage function service.
package com.zalmevel.common.form.data;

import com.zalmevel.common.form.component.base.RelateConfig;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class RelateFuncService {
    public RelateConfig getRelateConfigByLayout(Long layoutId, ModuleSource module, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormDataDetail> getRelateDetails(FormData formData, List<Long> funcIds, List<Long> dataIndexs, boolean save,
            boolean fromImport, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
