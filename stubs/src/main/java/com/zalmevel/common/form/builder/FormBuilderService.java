// Stand-in for the form engine's form builder service (forms saved together with their layouts).
package com.zalmevel.common.form.builder;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.builder.dto.FormBuilderDto;
import com.zalmevel.common.form.builder.entity.FormFieldExistComps;
import com.zalmevel.common.form.dto.form.FormInitDto;
import com.zalmevel.common.form.dto.layout.designer.FormLayoutDesignerDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.layout.LayoutType;
import com.zalmevel.common.form.layout.designer.FormLayoutDesignerParam;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.param.FormBuilderParam;
import com.zalmevel.common.form.param.FormParam;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;
import com.zalmevel.ebuilder.common.module.designer.entity.LayoutComponentEntity;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class FormBuilderService {

    /** Kinds of field that a list search cannot filter on. */
    private static final Set<String> UNSEARCHABLE = Set.of("FileComponent", "ImageComponent", "AudioRecord",
            "VideoRecord", "SignatureComponent", "HandwritingSignature");

    @Resource
    private FormLayoutVersionService layouts;
    @Resource
    private RecordStores stores;

    private static FormBuilderDto dto(Form form, FormLayoutVersion layout, FormLayoutMultiple multiple) {
        FormBuilderDto dto = new FormBuilderDto();
        dto.setForm(form);
        dto.setFormLayout(layout);
        dto.setFormLayoutMultiple(multiple);
        return dto;
    }

    private static Long formId(FormBuilderParam params) {
        return params.getFormId() != null || params.getForm() == null ? params.getFormId() : params.getForm().getId();
    }

    /** The layout of the form with this id, else the form's default layout for the terminal. */
    private FormLayoutMultiple multiple(Long formId, Long layoutMultiId, TerminalType terminal, SimpleEmployee employee) {
        if (layoutMultiId == null) {
            return layouts.defaultMultiple(formId, terminal, employee, true);
        }
        FormLayoutMultiple m = layouts.multipleOf(layoutMultiId, employee);
        if (!Objects.equals(m.getFormId(), formId)) {
            throw new FormException("布局不属于该表单: " + layoutMultiId);
        }
        return m;
    }

    private static TerminalType terminal(FormLayoutVersion layout) {
        return layout != null && layout.getLayoutType() == LayoutType.mobile ? TerminalType.MOBILE : TerminalType.PC;
    }

    public WeaResult<FormBuilderDto> saveFormAndLayout(FormBuilderParam params, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> {
            Form form = layouts.form(formId(params), employee);
            if (StringUtils.isNotBlank(params.getForm().getName())) {
                form.setName(params.getForm().getName());
            }
            if (params.getForm().getDescribe() != null) {
                form.setDescribe(params.getForm().getDescribe());
            }
            form.setUpdateTime(new Date());
            stores.of(Form.class).save(form, employee);
            FormLayoutVersion in = params.getFormLayout();
            if (in.getPageLayouts() == null || in.getPageLayouts().isEmpty()) {
                throw new FormException("布局内容不能为空");
            }
            FormLayoutMultiple m = multiple(form.getId(), in.getLayoutMultiId(), terminal(in), employee);
            return dto(form, layouts.saveVersion(m, in.getPageLayouts(), employee), m);
        });
    }

    /** Per field of the form (or only the given field): the layouts whose current version shows it. */
    public List<FormFieldExistComps> fieldExistComps(Long formId, Long fieldId, SimpleEmployee employee) {
        List<FormLayoutMultiple> multiples = layouts.multiplesOf(formId, null, employee);
        Map<Long, Set<Long>> shown = new LinkedHashMap<>();
        multiples.forEach(m -> shown.put(m.getId(), FormLayoutVersionService.fieldIds(layouts.current(m, employee))));
        return layouts.fields(formId, employee).stream().filter(f -> fieldId == null || fieldId.equals(f.getId())).map(f -> {
            FormFieldExistComps c = new FormFieldExistComps();
            c.setFieldId(String.valueOf(f.getId()));
            c.setTitle(f.getTitle());
            c.setComponentKey(f.getComponentKey());
            c.setLayoutIds(shown.entrySet().stream().filter(e -> e.getValue().contains(f.getId()))
                    .map(e -> String.valueOf(e.getKey())).collect(Collectors.toList()));
            return c;
        }).collect(Collectors.toList());
    }

    public WeaResult<List<FormFieldExistComps>> getFormFieldExist(FormBuilderParam params, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> fieldExistComps(layouts.form(formId(params), employee).getId(), null, employee));
    }

    public WeaResult<FormBuilderDto> getFormLayout(FormBuilderParam params, SimpleEmployee employee) {
        try {
            Form form = layouts.form(formId(params), employee);
            FormLayoutVersion in = params.getFormLayout();
            FormLayoutVersion version = in == null || in.getId() == null ? null : layouts.getById(in.getId(), employee);
            FormLayoutMultiple m = version != null ? layouts.multipleOf(version.getLayoutMultiId(), employee)
                    : multiple(form.getId(), in != null && in.getLayoutMultiId() != null
                    ? in.getLayoutMultiId() : params.getLayoutMultiId(), terminal(in), employee);
            if (!Objects.equals(m.getFormId(), form.getId())) {
                throw new FormException("布局不属于该表单: " + in.getId());
            }
            return WeaResult.success(dto(form, layouts.synced(version == null ? layouts.current(m, employee) : version, m, employee), m));
        } catch (FormException e) {
            return WeaResult.fail(404, e.getMessage(), null, true);
        }
    }

    /** Makes a saved version the current one of its layout. */
    public WeaResult<FormBuilderDto> enablePageLayout(FormParam params, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> {
            FormLayoutVersion version = layouts.getById(params.getLayoutId(), employee);
            if (version == null || params.getFormId() != null && !params.getFormId().equals(version.getFormId())) {
                throw new FormException("布局版本不存在: " + params.getLayoutId());
            }
            FormLayoutMultiple m = layouts.multipleOf(version.getLayoutMultiId(), employee);
            layouts.enable(m, version, employee);
            return dto(layouts.form(version.getFormId(), employee), version, m);
        });
    }

    public WeaResult<FormBuilderDto> getFirstEntry(FormBuilderParam params, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> layouts.multiplesOf(formId(params), null, employee).stream()
                .filter(m -> Boolean.TRUE.equals(m.getFirstEntry())).findFirst()
                .map(m -> dto(null, null, m)).orElseThrow(() -> new FormException("未设置入口")));
    }

    /** Makes the layout the one a form of its terminal opens with. */
    public void saveFirstEntry(FormBuilderParam params, SimpleEmployee employee) {
        FormLayoutMultiple entry = multiple(formId(params), params.getLayoutMultiId(), null, employee);
        for (FormLayoutMultiple m : layouts.multiplesOf(entry.getFormId(), entry.getTerminalType(), employee)) {
            m.setFirstEntry(m.getId().equals(entry.getId()));
            layouts.multiples().save(m, employee);
        }
    }

    private WeaResult<FormBuilderDto> fields(FormBuilderParam params, SimpleEmployee employee, boolean mainOnly,
            Set<String> leftOut) {
        return FormLayoutVersionService.run(() -> {
            Form form = layouts.form(formId(params), employee);
            FormBuilderDto dto = dto(form, null, null);
            dto.setFields(layouts.fields(form.getId(), employee).stream()
                    .filter(f -> !(mainOnly && f.getSubForm() != null) && !leftOut.contains(f.getComponentKey()))
                    .collect(Collectors.toList()));
            dto.setSubForms(mainOnly ? null : layouts.subForms(form.getId(), employee));
            return dto;
        });
    }

    /** The main table's fields, which relations can point at. */
    public WeaResult<FormBuilderDto> queryRelateConfigField(FormBuilderParam params, SimpleEmployee employee) {
        return fields(params, employee, true, Set.of());
    }

    public WeaResult<FormBuilderDto> queryFormFieldByFormId(FormBuilderParam params, SimpleEmployee employee) {
        return fields(params, employee, false, Set.of());
    }

    public WeaResult<FormBuilderDto> findAllSearchField(FormBuilderParam params, SimpleEmployee employee) {
        return fields(params, employee, true, UNSEARCHABLE);
    }

    /** The designer's address for each of the form's layouts. */
    public WeaResult<FormLayoutDesignerDto> listFormLayoutDesignerUrl(FormLayoutDesignerParam params, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> {
            Form form = layouts.form(params.getFormId(), employee);
            FormLayoutDesignerDto dto = new FormLayoutDesignerDto();
            dto.setUrls(layouts.multiplesOf(form.getId(), null, employee).stream().map(m -> {
                Map<String, String> url = new LinkedHashMap<>();
                url.put("layoutMultiId", String.valueOf(m.getId()));
                url.put("name", m.getName());
                url.put("terminalType", m.getTerminalType().name());
                url.put("url", String.format("/sp/%s/form/designer/%s?layoutMultiId=%s&terminalType=%s",
                        params.getModule(), form.getId(), m.getId(), m.getTerminalType()));
                return url;
            }).collect(Collectors.toList()));
            return dto;
        });
    }

    /** Puts the given components into the layout's current content (same id: replaced) as a new version. */
    public FormLayoutVersion updateCompsByInitDto(FormInitDto formInitDto, SimpleEmployee employee) {
        Long formId = formInitDto.getForm().getId();
        FormLayoutVersion in = formInitDto.getFormLayout();
        FormLayoutMultiple m = multiple(formId, in == null ? null : in.getLayoutMultiId(), formInitDto.getTerminalType(), employee);
        FormLayoutVersion v = layouts.synced(layouts.current(m, employee), m, employee);
        List<LayoutComponentEntity> comps = v.getPageLayouts().get(0).getComponents();
        for (LayoutComponentEntity c : formInitDto.getComps() == null ? new ArrayList<LayoutComponentEntity>() : formInitDto.getComps()) {
            boolean replaced = false;
            for (PageLayoutEntity page : v.getPageLayouts()) {
                page.getComponents().replaceAll(o -> Objects.equals(o.getId(), c.getId()) ? c : o);
                replaced |= page.getComponents().contains(c);
            }
            if (!replaced) {
                comps.add(c);
            }
        }
        return layouts.saveVersion(m, v.getPageLayouts(), employee);
    }
}
