/*
 * Declares remote layout-template operations: recording a template operation, reading a form's
 * advanced template settings, and generating page layout entities from view attributes.
 */
package com.zalmevel.form.api.rest;

import com.zalmevel.common.form.constant.layout.template.LayoutTemplateLogOperateType;
import com.zalmevel.common.form.dto.layout.template.TemplateAdvancedDto;
import com.zalmevel.common.form.param.FormViewAttrParam;
import com.zalmevel.common.form.param.layout.template.FormInitStyleParam;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

public interface RemoteLayoutTemplateService {


    /**
     * Returns a boxed Boolean, so a caller that unboxes the result must allow for null.
     */
    Boolean addTemplateOperateLog(LayoutTemplateLogOperateType operateType, FormInitStyleParam initStyleParam, SimpleEmployee simpleEmployee);

    /**
     * The form id is a Long, while the template id is passed as a String.
     */
    TemplateAdvancedDto getTemplateAdvancedData(Long formId, String tempId, SimpleEmployee simpleEmployee);

    List<PageLayoutEntity> generateLayoutByTemplate(FormViewAttrParam param, SimpleEmployee simpleEmployee);
}
