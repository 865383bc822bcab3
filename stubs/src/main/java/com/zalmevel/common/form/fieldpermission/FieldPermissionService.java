// Stand-in for the form library's field permission configuration service (service): per layout, what each field allows.
package com.zalmevel.common.form.fieldpermission;

import com.zalmevel.common.form.dto.relate.FormViewAttrDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.param.FormViewAttrParam;
import com.zalmevel.common.form.relate.view.FormViewRelateConfigService;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import javax.annotation.Resource;
import org.springframework.stereotype.Service;

/** A field is "edit" (editable), "view" (read only) or "hidden"; a layout without a record leaves every field editable. */
@Service
public class FieldPermissionService {

    private static final Set<String> LEVELS = Set.of("edit", "view", "hidden");

    @Resource
    private RecordStores stores;
    @Resource
    private FormLayoutVersionService layouts;
    @Resource
    private FormViewRelateConfigService formViewRelateConfigService;

    private RecordStore<FieldPermission> permissions() {
        return stores.of(FieldPermission.class);
    }

    private FieldPermission stored(Long formId, Long layoutId, SimpleEmployee employee) {
        return permissions().list(employee, p -> Objects.equals(p.getFormId(), formId) && Objects.equals(p.getLayoutId(), layoutId))
                .stream().findFirst().orElse(null);
    }

    public FormViewAttrDto getFieldPermissionConfig(FormViewAttrParam param, SimpleEmployee employee) {
        formViewRelateConfigService.layout(param.getFormId(), param.getLayoutId(), employee);
        List<FormField> fields = layouts.fields(param.getFormId(), employee);
        FieldPermission permission = stored(param.getFormId(), param.getLayoutId(), employee);
        if (permission == null) {
            permission = new FieldPermission();
            permission.setFormId(param.getFormId());
            permission.setLayoutId(param.getLayoutId());
            permission.setPermissions(fields.stream().collect(Collectors.toMap(f -> String.valueOf(f.getId()), f -> "edit",
                    (a, b) -> a, LinkedHashMap::new)));
        }
        FormViewAttrDto dto = new FormViewAttrDto();
        dto.setFormId(param.getFormId());
        dto.setLayoutId(param.getLayoutId());
        dto.setFields(fields);
        dto.setFieldPermission(permission);
        return dto;
    }

    /** Stores (replaces) the layout's permissions; each must name a field of the form and a known level. */
    public FieldPermission saveFieldPermissionConfig(FormViewAttrParam param, SimpleEmployee employee) {
        formViewRelateConfigService.layout(param.getFormId(), param.getLayoutId(), employee);
        Set<String> fields = layouts.fields(param.getFormId(), employee).stream().map(f -> String.valueOf(f.getId())).collect(Collectors.toSet());
        if (param.getPermissions() == null || param.getPermissions().isEmpty()) {
            throw new FormException("字段权限不能为空");
        }
        for (Map.Entry<String, String> e : param.getPermissions().entrySet()) {
            if (!fields.contains(e.getKey()) || !LEVELS.contains(e.getValue())) {
                throw new FormException("字段权限无效: " + e.getKey() + "=" + e.getValue());
            }
        }
        return save(param.getFormId(), param.getLayoutId(), param.getPermissions(), employee);
    }

    private FieldPermission save(Long formId, Long layoutId, Map<String, String> levels, SimpleEmployee employee) {
        FieldPermission permission = stored(formId, layoutId, employee);
        if (permission == null) {
            permission = new FieldPermission();
            permission.setFormId(formId);
            permission.setLayoutId(layoutId);
        }
        permission.setPermissions(new LinkedHashMap<>(levels));
        return permissions().save(permission, employee);
    }

    /** Gives each target layout of the form the source layout's permissions. */
    public FieldPermissionCopyEntity batchCopyByParam(FieldPermissionCopyEntity entity, SimpleEmployee employee) {
        FieldPermission source = stored(entity.getFormId(), entity.getSourceLayoutId(), employee);
        if (source == null) {
            throw new FormException("源布局没有字段权限: " + entity.getSourceLayoutId());
        }
        entity.getTargetLayoutIds().forEach(id -> formViewRelateConfigService.layout(entity.getFormId(), id, employee));
        entity.getTargetLayoutIds().forEach(id -> save(entity.getFormId(), id, source.getPermissions(), employee));
        return entity;
    }
}
