package com.zalmevel.form.api.defimpl;

import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.common.form.browser.service.option.FormOptionDataService;
import com.zalmevel.common.form.constant.layout.template.LayoutTemplateLogOperateType;
import com.zalmevel.common.form.dto.layout.template.TemplateAdvancedDto;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.template.LayoutTemplateLog;
import com.zalmevel.common.form.param.FormViewAttrParam;
import com.zalmevel.common.form.param.layout.template.FormInitStyleParam;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.form.api.rest.RemoteLayoutTemplateService;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A layout template is a stored layout version (FormLayoutVersion); operations on templates are logged in the store
 * of LayoutTemplateLog records.
 */
@Service
public class RemoteLayoutTemplateServiceImpl implements RemoteLayoutTemplateService {
    protected static final Logger logger = LoggerFactory.getLogger(RemoteLayoutTemplateServiceImpl.class);

    @Autowired
    private RecordStores stores;

    /**
     * Stores a log entry of the operation (by whom, when, in which module); answers whether it was stored.
     */
    @Override
    public Boolean addTemplateOperateLog(LayoutTemplateLogOperateType type, FormInitStyleParam params, SimpleEmployee employee) {
        LayoutTemplateLog log = new LayoutTemplateLog();
        log.setOperateType(type);
        log.setModule(params == null ? null : params.getModule());
        log.setOperator(employee == null ? null : employee.getId());
        log.setCreateTime(new Date());
        return stores.of(LayoutTemplateLog.class).save(log, employee).getId() != null;
    }

    /**
     * The template (layout version) named by its id with the layouts of the form; null when there is no such template.
     */
    @Override
    public TemplateAdvancedDto getTemplateAdvancedData(Long formId, String tempId, SimpleEmployee employee) {
        FormLayoutVersion template = stores.of(FormLayoutVersion.class).get(NumberUtils.createLong(tempId), employee);
        if (template == null) {
            return null;
        }
        TemplateAdvancedDto dto = new TemplateAdvancedDto();
        dto.setFormId(formId);
        dto.setTemplateId(template.getId());
        dto.setTemplateName(template.getName());
        dto.setLayouts(stores.of(FormLayoutMultiple.class).list(employee, l -> Objects.equals(formId, l.getFormId())));
        return dto;
    }

    /**
     * Copies of the page layouts of the template named by viewAttrParam.layoutId, each with a new id.
     */
    @Override
    public List<PageLayoutEntity> generateLayoutByTemplate(FormViewAttrParam viewAttrParam, SimpleEmployee employee) {
        FormLayoutVersion template = stores.of(FormLayoutVersion.class).get(viewAttrParam.getLayoutId(), employee);
        List<PageLayoutEntity> layouts = new ArrayList<>();
        if (template != null && template.getPageLayouts() != null) {
            for (PageLayoutEntity page : FormOptionDataService.copyList(template.getPageLayouts(), PageLayoutEntity.class)) {
                page.setId(IdGenerator.generate());
                layouts.add(page);
            }
        }
        return layouts;
    }
}
