/*
 * Declares remote lookups of flow layout templates (FlowTemplateEntity). The two batch methods
 * take the same List<Long>, but one keys its result map by Long and the other by String.
 */
package com.zalmevel.form.api.rest;

import com.zalmevel.common.form.layout.flowtemplate.FlowTemplateEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public interface RemoteFlowLayoutTemplateService{
    FlowTemplateEntity getById(Long templateId, SimpleEmployee simpleEmployee);

    Map<Long,FlowTemplateEntity> listTemplateNameByIds(List<Long> templateId, SimpleEmployee simpleEmployee);

    Map<String,FlowTemplateEntity> listTemplateNameByIdList(List<Long> templateId, SimpleEmployee simpleEmployee);
}
