// Stand-in for the form-engine library service BrowserConfigService (data-range configuration of browser fields).
package com.zalmevel.common.form.browser.service.config;

import com.zalmevel.common.form.browser.util.BrowserConfigUtil;
import com.zalmevel.common.form.dto.browser.config.BrowserConfigListDto;
import com.zalmevel.common.form.dto.browser.config.BrowserConfigSetDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.param.BrowserConfigParam;
import com.zalmevel.common.form.physical.service.FormTableFieldService;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BrowserConfigService {
    @Autowired
    private RecordStores recordStores;

    public BrowserConfigListDto getFieldConfig(BrowserConfigParam param, SimpleEmployee employee, Map<String, Object> customParam) {
        FormField field = recordStores.of(FormField.class).get(param.getFieldId(), employee);
        if (field == null || !param.getFormId().equals(FormTableFieldService.formIdOf(field))) {
            throw new FormException("field " + param.getFieldId() + " is not a field of form " + param.getFormId());
        }
        if (!BrowserConfigUtil.getComponentKeyList().contains(field.getComponentKey())) {
            throw new FormException("field " + param.getFieldId() + " is no browser field");
        }
        return config(field);
    }

    public Page<BrowserConfigListDto> listFieldConfigs(Page<BrowserConfigListDto> page, List<FormField> formFields,
            BrowserConfigParam param, SimpleEmployee employee) {
        page.setResult(formFields.stream().map(this::config).collect(Collectors.toList()));
        return page;
    }

    /** A browser field's configuration; its data range can be set when it refers to records of a known module. */
    private BrowserConfigListDto config(FormField field) {
        BrowserConfigListDto dto = new BrowserConfigListDto();
        dto.setFieldId(field.getId());
        dto.setFormId(FormTableFieldService.formIdOf(field));
        dto.setTitle(field.getTitle());
        dto.setComponentKey(field.getComponentKey());
        BrowserConfigSetDto dataRange = new BrowserConfigSetDto();
        dataRange.setSupport(BrowserConfigUtil.getComponentKeyList().contains(field.getComponentKey())
                && (field.getSourceModule() == null
                || BrowserConfigUtil.getSupportRelateModuleList().contains(field.getSourceModule().name())));
        dto.setDataRangeConfig(dataRange);
        return dto;
    }
}
