// Stand-in for the form library's old-to-new field permission conversion service (service).
package com.zalmevel.common.form.fieldpermission.convert;

import com.zalmevel.common.form.dto.field.permission.FieldPermissionConvertDto;
import com.zalmevel.common.form.param.field.permission.FieldPermissionConvertParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.List;

@Service
public class FieldPermissionConvertService {
    public List<FieldPermissionConvertDto> check(String module, List<FieldPermissionConvertParam> params,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Boolean convertData(List<FieldPermissionConvertParam> params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<Long> listOldPermissionFormId(SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
