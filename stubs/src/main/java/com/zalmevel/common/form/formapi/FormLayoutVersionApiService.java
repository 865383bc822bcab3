// Stand-in for the form library's layout initialisation API (service).
package com.zalmevel.common.form.formapi;

import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.param.FormViewAttrParam;
import com.zalmevel.common.form.relate.view.FormViewRelateConfigService;
import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;
import com.zalmevel.ebuilder.common.module.page.enums.LayoutType;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import javax.annotation.Resource;
import org.springframework.stereotype.Service;

@Service
public class FormLayoutVersionApiService {

    @Resource
    private FormLayoutVersionService layouts;
    @Resource
    private FormViewRelateConfigService formViewRelateConfigService;

    /**
     * addLayout: a new layout (customParam name, terminalType, layoutType) made from the form's fields; preview: the
     * layout (else a new one) showing the form's fields, nothing stored; else the layout's content brought up to
     * the form's fields as a new version.
     */
    public FormLayoutVersion initLayoutByViewAttr(FormViewAttrParam param, SimpleEmployee employee) {
        Form form = layouts.form(param.getFormId(), employee);
        Map<String, Object> custom = param.getCustomParam() == null ? Map.of() : param.getCustomParam();
        TerminalType terminal = TerminalType.valueOf(Objects.toString(custom.get("terminalType"), "PC"));
        LayoutType layoutType = LayoutType.valueOf(Objects.toString(custom.get("layoutType"), "FLOW"));
        if (param.getLayoutId() == null && param.getPreview()) {
            FormLayoutMultiple draft = new FormLayoutMultiple();
            draft.setFormId(form.getId());
            draft.setTerminalType(terminal);
            draft.setLayoutType(layoutType);
            FormLayoutVersion v = new FormLayoutVersion();
            v.setFormId(form.getId());
            v.setPageLayouts(layouts.syncFields(new ArrayList<>(List.of(FormLayoutVersionService.page(draft))), form.getId(), layoutType, null, employee));
            return v;
        }
        if (param.getAddLayout() && !param.getPreview()) {
            String name = Objects.toString(custom.get("name"), "布局" + (layouts.multiplesOf(form.getId(), terminal, employee).size() + 1));
            return layouts.current(layouts.createMultiple(form, name, terminal, layoutType, employee), employee);
        }
        FormLayoutMultiple m = formViewRelateConfigService.layout(form.getId(), param.getLayoutId(), employee);
        FormLayoutVersion v = layouts.synced(layouts.current(m, employee), m, employee);
        return param.getPreview() ? v : layouts.saveVersion(m, v.getPageLayouts(), employee);
    }
}
