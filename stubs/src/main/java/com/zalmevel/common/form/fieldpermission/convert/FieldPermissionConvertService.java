// Stand-in for the form library's old-to-new field permission conversion service: old permissions are the stored
// field permissions tied to a layout (layoutId set); converted ones are the form's own (layoutId empty).
package com.zalmevel.common.form.fieldpermission.convert;

import com.zalmevel.common.form.dto.field.permission.FieldPermissionConvertDto;
import com.zalmevel.common.form.fieldpermission.FieldPermission;
import com.zalmevel.common.form.param.field.permission.FieldPermissionConvertParam;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FieldPermissionConvertService {

    @Autowired
    private RecordStores stores;

    private List<FieldPermission> permissions(Long formId, SimpleEmployee employee) {
        return stores.of(FieldPermission.class).list(employee, p -> formId == null || Objects.equals(p.getFormId(), formId));
    }

    public List<FieldPermissionConvertDto> check(String module, List<FieldPermissionConvertParam> params, SimpleEmployee employee) {
        return params.stream().map(param -> {
            List<FieldPermission> all = permissions(param.getFormId(), employee);
            FieldPermissionConvertDto dto = new FieldPermissionConvertDto();
            dto.setFormId(param.getFormId());
            dto.setModule(module);
            dto.setOldCount((int) all.stream().filter(p -> p.getLayoutId() != null).count());
            dto.setNewCount(all.size() - dto.getOldCount());
            dto.setNeedConvert(dto.getOldCount() > 0);
            return dto;
        }).collect(Collectors.toList());
    }

    /** Makes the forms' layout permissions the forms' own; true when any was converted. */
    public Boolean convertData(List<FieldPermissionConvertParam> params, SimpleEmployee employee) {
        boolean converted = false;
        for (FieldPermissionConvertParam param : params) {
            for (FieldPermission p : permissions(param.getFormId(), employee)) {
                if (p.getLayoutId() != null) {
                    p.setLayoutId(null);
                    stores.of(FieldPermission.class).save(p, employee);
                    converted = true;
                }
            }
        }
        return converted;
    }

    public List<Long> listOldPermissionFormId(SimpleEmployee employee) {
        return permissions(null, employee).stream().filter(p -> p.getLayoutId() != null).map(FieldPermission::getFormId)
                .distinct().collect(Collectors.toList());
    }
}
