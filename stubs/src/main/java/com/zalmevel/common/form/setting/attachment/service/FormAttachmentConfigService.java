// Stand-in for the form engine's attachment configuration service FormAttachmentConfigService.
package com.zalmevel.common.form.setting.attachment.service;

import com.zalmevel.common.component.form.WeaForm;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.exception.FormDataException;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.setting.attachment.dto.FormFolderConfigDto;
import com.zalmevel.common.form.setting.attachment.param.FormAttachmentParam;
import com.zalmevel.common.form.setting.attachment.po.FormAttachmentConfig;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * One configuration per attachment field (FileComponent, ImageComponent): the folder rule its files are filed under,
 * a path in which {fieldId} stands for that field's value in the data record.
 */
@Service
public class FormAttachmentConfigService {

    private static final Set<String> FILE_FIELDS = Set.of("FileComponent", "ImageComponent");
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\d+)}");

    @Autowired
    private RecordStores stores;

    private RecordStore<FormAttachmentConfig> configs() {
        return stores.of(FormAttachmentConfig.class);
    }

    /** The setting form of one field: its items and layout, with the stored configuration as data. */
    public WeaForm getWeaFormAndData(FormAttachmentParam param, SimpleEmployee employee) {
        FormAttachmentConfig config = listConfigDetailByParam(param, employee).stream().filter(c -> c.getFieldId().equals(param.getFieldId()))
                .findFirst().orElseThrow(() -> new FormDataException("field " + param.getFieldId() + " is no attachment field of form " + param.getFormId()));
        WeaForm form = new WeaForm();
        Map<String, Object> items = new LinkedHashMap<>();
        items.put("fieldName", Map.of("label", "Field", "type", "TEXT", "readOnly", true));
        items.put("folderRule", Map.of("label", "Folder rule", "type", "INPUT"));
        form.setItems(items);
        form.setLayout(Arrays.asList(items.keySet().toArray()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fieldName", config.getFieldName());
        data.put("folderRule", config.getFolderRule());
        form.setData(data);
        return form;
    }

    /** The form's attachment fields (only param.fieldId when given), each with its stored configuration or an empty one. */
    public List<FormAttachmentConfig> listConfigDetailByParam(FormAttachmentParam param, SimpleEmployee employee) {
        return stores.of(FormField.class).list(employee, f -> Objects.equals(param.getFormId(), f.getFormId())
                && FILE_FIELDS.contains(f.getComponentKey()) && (param.getFieldId() == null || param.getFieldId().equals(f.getId())))
                .stream().map(f -> {
                    FormAttachmentConfig config = configs().list(employee, c -> f.getId().equals(c.getFieldId())).stream().findFirst()
                            .orElseGet(FormAttachmentConfig::new);
                    config.setFormId(f.getFormId());
                    config.setFieldId(f.getId());
                    config.setFieldName(f.getTitle());
                    return config;
                }).collect(Collectors.toList());
    }

    /** Stores the field's configuration (replacing an earlier one); answers the number stored. */
    public Integer insertOrUpdateAttachmentForm(FormAttachmentConfig config, SimpleEmployee employee) {
        FormAttachmentParam param = new FormAttachmentParam();
        param.setFormId(config.getFormId());
        param.setFieldId(config.getFieldId());
        if (config.getFieldId() == null || listConfigDetailByParam(param, employee).isEmpty()) {
            throw new FormDataException("field " + config.getFieldId() + " is no attachment field of form " + config.getFormId());
        }
        configs().list(employee, c -> c.getFieldId().equals(config.getFieldId()) && !c.getId().equals(config.getId()))
                .forEach(c -> configs().remove(c.getId(), employee));
        configs().save(config, employee);
        return 1;
    }

    /** Stores each configuration of config.configs for config.formId. */
    public Integer insertOrUpdateAttachmentFormList(FormAttachmentConfig config, SimpleEmployee employee) {
        int count = 0;
        for (FormAttachmentConfig one : config.getConfigs()) {
            one.setFormId(config.getFormId());
            count += insertOrUpdateAttachmentForm(one, employee);
        }
        return count;
    }

    /** The folder of each configured field of the form, its rule's {fieldId} parts replaced by that field's value in the details. */
    public List<FormFolderConfigDto> queryFolderConfigByParam(FormAttachmentParam param, List<FormDataDetail> dataDetails, SimpleEmployee employee) {
        Map<String, String> values = new LinkedHashMap<>();
        for (FormDataDetail d : dataDetails) {
            if (d.getFormField() != null) {
                String value = d.getDataOptions() != null && !d.getDataOptions().isEmpty()
                        ? d.getDataOptions().stream().map(FormDataOption::getContent).collect(Collectors.joining(","))
                        : d.getDataText() != null ? d.getDataText().getContent() : d.getContent();
                values.put(String.valueOf(d.getFormField().getId()), StringUtils.defaultString(value));
            }
        }
        // param.fieldId carries the data record's id here (see the test endpoint), so every configured field counts
        return listConfigDetailByParam(new FormAttachmentParam.Builder().formId(param.getFormId()).build(), employee).stream()
                .filter(c -> c.getFolderRule() != null).map(c -> {
            Matcher m = PLACEHOLDER.matcher(c.getFolderRule());
            StringBuilder path = new StringBuilder();
            while (m.find()) {
                m.appendReplacement(path, Matcher.quoteReplacement(values.getOrDefault(m.group(1), "")));
            }
            m.appendTail(path);
            FormFolderConfigDto dto = new FormFolderConfigDto();
            dto.setFieldId(c.getFieldId());
            dto.setFolderPath(path.toString());
            return dto;
        }).collect(Collectors.toList());
    }
}
