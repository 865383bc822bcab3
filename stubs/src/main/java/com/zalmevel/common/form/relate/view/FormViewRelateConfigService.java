// Stand-in for the form library's view relation configuration service (service): the view relations of a layout.
package com.zalmevel.common.form.relate.view;

import com.zalmevel.common.form.dto.relate.FormViewAttrDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.param.FormViewAttrParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import javax.annotation.Resource;
import org.springframework.stereotype.Service;

@Service
public class FormViewRelateConfigService {

    @Resource
    private FormLayoutVersionService layouts;

    /** The form's layout (or layout of the version) with this id. */
    public FormLayoutMultiple layout(Long formId, Long layoutId, SimpleEmployee employee) {
        FormLayoutMultiple m = layouts.multipleOf(layoutId, employee);
        if (!Objects.equals(m.getFormId(), formId)) {
            throw new FormException("布局不属于该表单: " + layoutId);
        }
        return m;
    }

    public FormViewAttrDto getConfig(FormViewAttrParam param, SimpleEmployee employee) {
        FormLayoutMultiple m = layout(param.getFormId(), param.getLayoutId(), employee);
        FormViewAttrDto dto = new FormViewAttrDto();
        dto.setFormId(m.getFormId());
        dto.setLayoutId(param.getLayoutId());
        dto.setConfigs(m.getViewRelateConfigs() == null ? List.of() : m.getViewRelateConfigs());
        dto.setFields(layouts.fields(m.getFormId(), employee));
        return dto;
    }

    /** Replaces the layout's view relations; one that names a field must name a field of the form. */
    public void saveFormViewRelateConfig(Long formId, Long layoutId, List<Map<String, Object>> configs, SimpleEmployee employee) {
        FormLayoutMultiple m = layout(formId, layoutId, employee);
        Set<String> fields = layouts.fields(formId, employee).stream().map(f -> String.valueOf(f.getId())).collect(Collectors.toSet());
        for (Map<String, Object> config : configs) {
            if (config.get("fieldId") != null && !fields.contains(String.valueOf(config.get("fieldId")))) {
                throw new FormException("字段不存在: " + config.get("fieldId"));
            }
        }
        m.setViewRelateConfigs(new ArrayList<>(configs));
        layouts.multiples().save(m, employee);
    }
}
