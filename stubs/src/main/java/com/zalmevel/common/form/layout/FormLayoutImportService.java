// Stand-in for the form library's layout import service (service): page designer pages taken in as a form's layout.
package com.zalmevel.common.form.layout;

import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.dto.layout.FormLayoutImportDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.param.FormLayoutImportParam;
import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.ebuilder.designer.api.rest.PageLayoutRest;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import javax.annotation.Resource;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class FormLayoutImportService {

    @Resource
    private FormLayoutVersionService layouts;
    @Resource
    private PageLayoutRest pageLayoutRest;

    public List<FormLayoutImportDto> getFields(FormLayoutImportParam param, SimpleEmployee employee) {
        return layouts.fields(layouts.form(param.getFormId(), employee).getId(), employee).stream().map(f -> {
            FormLayoutImportDto dto = new FormLayoutImportDto();
            dto.setFieldId(String.valueOf(f.getId()));
            dto.setTitle(f.getTitle());
            dto.setComponentKey(f.getComponentKey());
            dto.setSubFormId(f.getSubForm() == null ? null : String.valueOf(f.getSubForm().getId()));
            return dto;
        }).collect(Collectors.toList());
    }

    /** The page designer's layouts of the page (of the terminal, or of each terminal). */
    public List<PageLayoutEntity> listPageLayoutEntity(FormLayoutImportParam param, SimpleEmployee employee) {
        List<PageLayoutEntity> pages = new ArrayList<>();
        for (TerminalType t : param.getTerminalType() == null ? TerminalType.values() : new TerminalType[] {param.getTerminalType()}) {
            pages.addAll(pageLayoutRest.listLayoutsByPageId(param.getPageId(), t));
        }
        if (pages.isEmpty()) {
            throw new FormException("页面布局不存在: " + param.getPageId());
        }
        return pages;
    }

    /** Stores the given pages (else the page designer's page) bound to the form's fields as a layout's new version. */
    public FormLayoutVersion saveFormLayout(FormLayoutImportParam param, SimpleEmployee employee) {
        Form form = layouts.form(param.getFormId(), employee);
        TerminalType terminal = param.getTerminalType() == null ? TerminalType.PC : param.getTerminalType();
        List<PageLayoutEntity> given = param.getPageLayouts() == null || param.getPageLayouts().isEmpty()
                ? listPageLayoutEntity(param, employee) : param.getPageLayouts();
        List<PageLayoutEntity> pages = new ArrayList<>(Arrays.asList(RecordStore.copy(given.stream()
                .filter(p -> p.getTerminalType() == null || p.getTerminalType() == terminal).collect(Collectors.toList()), PageLayoutEntity[].class)));
        if (pages.isEmpty()) {
            throw new FormException("没有该终端的页面布局: " + terminal);
        }
        FormLayoutMultiple m = param.getLayoutMultiId() == null ? layouts.createMultiple(form, StringUtils.defaultIfBlank(param.getName(),
                StringUtils.defaultIfBlank(pages.get(0).getName(), "导入布局")), terminal, pages.get(0).getLayoutType(), employee)
                : layouts.multipleOf(param.getLayoutMultiId(), employee);
        if (!Objects.equals(m.getFormId(), form.getId())) {
            throw new FormException("布局不属于该表单: " + param.getLayoutMultiId());
        }
        return layouts.saveVersion(m, layouts.bindFields(pages, form.getId(), employee), employee);
    }
}
