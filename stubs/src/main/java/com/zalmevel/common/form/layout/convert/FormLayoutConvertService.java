// Stand-in for the form library's layout conversion service (service): table (Excel) layouts into flow layouts.
package com.zalmevel.common.form.layout.convert;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.layout.convert.FormLayoutConvertDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.param.layout.convert.FormLayoutConvertParam;
import com.zalmevel.ebuilder.common.module.designer.entity.LayoutComponentEntity;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.ebuilder.common.module.page.enums.LayoutType;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import javax.annotation.Resource;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.stereotype.Service;

@Service
public class FormLayoutConvertService {

    private static final List<String> CELL_KEYS = List.of("row", "col", "rowSpan", "colSpan");

    @Resource
    private FormLayoutVersionService layouts;

    private FormLayoutMultiple layout(FormLayoutConvertParam param, SimpleEmployee employee) {
        FormLayoutMultiple m = layouts.multipleOf(param.getLayoutId(), employee);
        if (param.getFormId() != null && !param.getFormId().equals(m.getFormId())) {
            throw new FormException("布局不属于该表单: " + param.getLayoutId());
        }
        return m;
    }

    private static FormLayoutConvertDto dto(FormLayoutMultiple m, FormLayoutVersion v, int count) {
        FormLayoutConvertDto dto = new FormLayoutConvertDto();
        dto.setFormLayoutMultiple(m);
        dto.setFormLayout(v);
        dto.setConvertCount(count);
        return dto;
    }

    private static int cell(LayoutComponentEntity c, String key) {
        return NumberUtils.toInt(FormLayoutVersionService.configValue(c, key), Integer.MAX_VALUE);
    }

    /** The table layout's content as a flow: components in reading order (row, then column), cell places dropped. */
    private FormLayoutVersion flow(FormLayoutMultiple m, SimpleEmployee employee) {
        if (m.getLayoutType() != LayoutType.EXCEL) {
            throw new FormException("不是表格式布局: " + m.getName());
        }
        FormLayoutVersion v = layouts.synced(layouts.current(m, employee), m, employee);
        for (PageLayoutEntity page : v.getPageLayouts()) {
            page.setLayoutType(LayoutType.FLOW);
            page.getComponents().sort(Comparator.comparingInt((LayoutComponentEntity c) -> cell(c, "row")).thenComparingInt(c -> cell(c, "col")));
            page.getComponents().stream().filter(c -> c.getConfig() != null).forEach(c -> c.getConfig().keySet().removeAll(CELL_KEYS));
        }
        return v;
    }

    private FormLayoutVersion convert(FormLayoutMultiple m, SimpleEmployee employee) {
        FormLayoutVersion v = flow(m, employee);
        m.setLayoutType(LayoutType.FLOW);
        return layouts.saveVersion(m, v.getPageLayouts(), employee);
    }

    public WeaResult<FormLayoutConvertDto> convertExcelToFlow(FormLayoutConvertParam param, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> {
            FormLayoutMultiple m = layout(param, employee);
            return dto(m, convert(m, employee), 1);
        });
    }

    /** The converted content to edit in the designer; nothing is stored. */
    public WeaResult<FormLayoutConvertDto> convertToFlowEdit(FormLayoutConvertParam param, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> dto(layout(param, employee), flow(layout(param, employee), employee), 0));
    }

    /** Converts every table layout of the forms. */
    public WeaResult<FormLayoutConvertDto> bathConvertExcelToFlow(FormLayoutConvertParam param, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> {
            List<Long> formIds = param.getFormIds() == null || param.getFormIds().isEmpty()
                    ? List.of(Objects.requireNonNull(param.getFormId(), "formId")) : param.getFormIds();
            int count = 0;
            for (Long formId : formIds) {
                for (FormLayoutMultiple m : layouts.multiplesOf(layouts.form(formId, employee).getId(), null, employee)) {
                    if (m.getLayoutType() == LayoutType.EXCEL) {
                        convert(m, employee);
                        count++;
                    }
                }
            }
            return dto(null, null, count);
        });
    }

    private WeaResult<FormLayoutConvertDto> change(FormLayoutConvertParam param, SimpleEmployee employee, Consumer<FormLayoutMultiple> change) {
        return FormLayoutVersionService.run(() -> {
            FormLayoutMultiple m = layout(param, employee);
            change.accept(m);
            return dto(layouts.multiples().save(m, employee), null, 0);
        });
    }

    public WeaResult<FormLayoutConvertDto> updateFormStyleTemp(FormLayoutConvertParam param, SimpleEmployee employee) {
        return change(param, employee, m -> {
            if (param.getStyle() == null) {
                throw new FormException("样式不能为空");
            }
            m.setStyle(new LinkedHashMap<>(m.getStyle() == null ? param.getStyle() : m.getStyle()));
            m.getStyle().putAll(param.getStyle());
        });
    }

    public WeaResult<FormLayoutConvertDto> saveSourceCodeTemp(FormLayoutConvertParam param, SimpleEmployee employee) {
        return change(param, employee, m -> m.setSourceCode(param.getSourceCode()));
    }
}
