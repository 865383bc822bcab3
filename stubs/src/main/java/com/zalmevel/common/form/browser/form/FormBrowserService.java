// Stand-in for the form-engine library service FormBrowserService (pages forms for the form picker).
package com.zalmevel.common.form.browser.form;

import com.zalmevel.common.form.dto.form.FormDto;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class FormBrowserService {

    @Resource
    private RecordStores stores;

    /** The tenant's live forms of the modules, matching name, description, table kind, creators and creation time. */
    public Page<Form> pageEntityByParam(FormDto formDto, SimpleEmployee employee) {
        List<String> modules = formDto.getModules() == null ? List.of()
                : formDto.getModules().stream().map(FormService::moduleKey).collect(Collectors.toList());
        List<Form> forms = stores.of(Form.class).list(employee, f -> !FormService.isDeleted(f)
                && (modules.isEmpty() || modules.contains(FormService.moduleKey(f.getModule())))
                && (StringUtils.isBlank(formDto.getName()) || StringUtils.containsIgnoreCase(f.getName(), formDto.getName().trim()))
                && (StringUtils.isBlank(formDto.getDescribe()) || StringUtils.containsIgnoreCase(f.getDescribe(), formDto.getDescribe().trim()))
                && (formDto.getPhysicalTable() == null || formDto.getPhysicalTable() == f.isPhysicalTable())
                && (formDto.getOperatorList() == null || f.getOperator() != null && formDto.getOperatorList().stream()
                        .anyMatch(id -> Objects.equals(String.valueOf(id), String.valueOf(f.getOperator().getId()))))
                && (formDto.getCreateStartTime() == null || f.getCreateTime() != null && !f.getCreateTime().before(formDto.getCreateStartTime()))
                && (formDto.getCreateEndTime() == null || f.getCreateTime() != null && !f.getCreateTime().after(formDto.getCreateEndTime())));
        return RecordStore.page(forms, formDto.getCurrent(), formDto.getPageSize());
    }
}
