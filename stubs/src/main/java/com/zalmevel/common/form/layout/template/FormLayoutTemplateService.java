// Stand-in for the form library's layout template service (service): a layout as a template in a module style.
package com.zalmevel.common.form.layout.template;

import com.zalmevel.common.form.dto.layout.template.TemplateExpDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.metadata.style.FormModuleStyle;
import com.zalmevel.common.form.metadata.style.FormModuleStyleProcessService;
import com.zalmevel.common.form.param.layout.template.TemplateEasyParam;
import com.zalmevel.common.form.setting.layout.export.FlExportService;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Map;
import javax.annotation.Resource;
import org.springframework.stereotype.Service;

@Service
public class FormLayoutTemplateService {

    @Resource
    private FormLayoutVersionService layouts;
    @Resource
    private FlExportService flExportService;
    @Resource
    private FormModuleStyleProcessService formModuleStyleProcessService;

    /** The layout's template with the module style named by styleKey (its id or name) in place of the layout's own. */
    public TemplateExpDto exportByFormStyle(TemplateEasyParam param, SimpleEmployee employee) {
        FormLayoutVersion v = flExportService.version(param.getLayoutId(), null, param.getFormId(), employee);
        FormLayoutMultiple m = layouts.multipleOf(v.getLayoutMultiId(), employee);
        Map<String, Object> template = FlExportService.template(m, v);
        if (param.getStyleKey() != null) {
            FormModuleStyle style = formModuleStyleProcessService.styles().list(employee, s -> param.getStyleKey().equals(String.valueOf(s.getId()))
                    || param.getStyleKey().equals(s.getConfig().get("name"))).stream().findFirst()
                    .orElseThrow(() -> new FormException("样式不存在: " + param.getStyleKey()));
            template.put("style", FormModuleStyleProcessService.view(style));
        }
        TemplateExpDto dto = new TemplateExpDto();
        dto.setName(m.getName());
        dto.setTemplate(template);
        return dto;
    }
}
