package com.zalmevel.form.api.defimpl;

import com.zalmevel.common.form.constant.layout.template.LayoutTemplateLogOperateType;
import com.zalmevel.common.form.dto.layout.template.TemplateAdvancedDto;
import com.zalmevel.common.form.param.FormViewAttrParam;
import com.zalmevel.common.form.param.layout.template.FormInitStyleParam;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.form.api.rest.RemoteLayoutTemplateService;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Every method here returns a fixed value and has no side effects. The operate-log call reports
 * false and the getters return null.
 */
@Service
public class RemoteLayoutTemplateServiceImpl implements RemoteLayoutTemplateService {
    protected static final Logger logger = LoggerFactory.getLogger(RemoteLayoutTemplateServiceImpl.class);

    /**
     * False is always returned and no log entry is written. Callers that treat false as a failure
     * will always see a failure.
     */
    @Override
    public Boolean addTemplateOperateLog(LayoutTemplateLogOperateType type, FormInitStyleParam params, SimpleEmployee employee) {
        return false;
    }

    /**
     * Null is returned for any obId or context, so advanced template data must be null-checked.
     */
    @Override
    public TemplateAdvancedDto getTemplateAdvancedData(Long obId, String context, SimpleEmployee employee) {
        return null;
    }

    /**
     * No layout is generated. Callers iterating the result need to guard against null.
     */
    @Override
    public List<PageLayoutEntity> generateLayoutByTemplate(FormViewAttrParam viewAttrParam, SimpleEmployee employee) {
        return null;
    }
}
