// Stand-in for the form library's field permission configuration service (service).
package com.zalmevel.common.form.fieldpermission;

import com.zalmevel.common.form.dto.relate.FormViewAttrDto;
import com.zalmevel.common.form.param.FormViewAttrParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FieldPermissionService {
    public FormViewAttrDto getFieldPermissionConfig(FormViewAttrParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FieldPermission saveFieldPermissionConfig(FormViewAttrParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FieldPermissionCopyEntity batchCopyByParam(FieldPermissionCopyEntity entity, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
