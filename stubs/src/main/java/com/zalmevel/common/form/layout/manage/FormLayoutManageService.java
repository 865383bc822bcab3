// Stand-in for the form library's layout management service (service): the layouts of a form.
package com.zalmevel.common.form.layout.manage;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.layout.manage.dto.FormLayoutManageDto;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.param.FormLayoutMultipleParam;
import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import javax.annotation.Resource;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class FormLayoutManageService {

    @Resource
    private FormLayoutVersionService layouts;

    private static FormLayoutManageDto dto(FormLayoutMultiple one, List<FormLayoutMultiple> all) {
        FormLayoutManageDto dto = new FormLayoutManageDto();
        dto.setFormLayoutMultiple(one);
        dto.setFormLayoutMultiples(all);
        return dto;
    }

    private FormLayoutMultiple owned(FormLayoutMultipleParam params, Long id, SimpleEmployee employee) {
        FormLayoutMultiple m = layouts.multiples().get(id, employee);
        if (m == null || params.getFormId() != null && !params.getFormId().equals(m.getFormId())) {
            throw new FormException("布局不存在: " + id);
        }
        return m;
    }

    /** A layout name is unique among the form's layouts of one terminal. */
    private void checkName(Long formId, TerminalType terminal, Long selfId, String name, SimpleEmployee employee) {
        if (StringUtils.isBlank(name)) {
            throw new FormException("布局名称不能为空");
        }
        if (layouts.multiplesOf(formId, terminal, employee).stream()
                .anyMatch(o -> !o.getId().equals(selfId) && name.trim().equals(o.getName()))) {
            throw new FormException("布局名称已存在: " + name);
        }
    }

    public WeaResult<FormLayoutManageDto> list(FormLayoutMultipleParam params, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> dto(null, layouts.multiplesOf(layouts.form(params.getFormId(), employee).getId(),
                params.getTerminalType(), employee).stream().filter(m -> StringUtils.isBlank(params.getName())
                || StringUtils.contains(m.getName(), params.getName().trim())).collect(Collectors.toList())));
    }

    public WeaResult<FormLayoutManageDto> save(FormLayoutMultipleParam params, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> {
            Form form = layouts.form(params.getFormId(), employee);
            TerminalType terminal = params.getTerminalType() == null ? TerminalType.PC : params.getTerminalType();
            checkName(form.getId(), terminal, null, params.getName(), employee);
            FormLayoutMultiple m = layouts.createMultiple(form, params.getName().trim(), terminal, params.getLayoutType(), employee);
            m.setDescribe(params.getDescribe());
            return dto(m, null);
        });
    }

    public WeaResult<FormLayoutManageDto> update(FormLayoutMultipleParam params, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> {
            FormLayoutMultiple m = owned(params, params.getId(), employee);
            if (params.getName() != null) {
                checkName(m.getFormId(), m.getTerminalType(), m.getId(), params.getName(), employee);
                m.setName(params.getName().trim());
            }
            if (params.getDescribe() != null) {
                m.setDescribe(params.getDescribe());
            }
            if (params.getLayoutType() != null) {
                m.setLayoutType(params.getLayoutType());
            }
            return dto(layouts.multiples().save(m, employee), null);
        });
    }

    public WeaResult<FormLayoutManageDto> updateDefault(FormLayoutMultipleParam params, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> {
            FormLayoutMultiple chosen = owned(params, params.getId(), employee);
            List<FormLayoutMultiple> all = layouts.multiplesOf(chosen.getFormId(), chosen.getTerminalType(), employee);
            for (FormLayoutMultiple m : all) {
                m.setDefaultLayout(m.getId().equals(chosen.getId()));
                layouts.multiples().save(m, employee);
            }
            return dto(chosen, all);
        });
    }

    public WeaResult<FormLayoutManageDto> delete(FormLayoutMultipleParam params, SimpleEmployee employee) {
        params.setIds(List.of(Objects.requireNonNull(params.getId(), "id")));
        return batchDelete(params, employee);
    }

    /** Removes the layouts and their versions; a default layout cannot go. */
    public WeaResult<FormLayoutManageDto> batchDelete(FormLayoutMultipleParam params, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> {
            List<FormLayoutMultiple> gone = params.getIds().stream().map(id -> owned(params, id, employee)).collect(Collectors.toList());
            for (FormLayoutMultiple m : gone) {
                if (Boolean.TRUE.equals(m.getDefaultLayout())) {
                    throw new FormException("默认布局不能删除: " + m.getName());
                }
            }
            for (FormLayoutMultiple m : gone) {
                layouts.multiples().remove(m.getId(), employee);
                layouts.versionsOf(m, employee).forEach(v -> layouts.versions().remove(v.getId(), employee));
            }
            return dto(null, gone);
        });
    }
}
