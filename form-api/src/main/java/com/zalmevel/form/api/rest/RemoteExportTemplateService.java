/*
 * Declares remote operations on form export templates. Single lookups return a template as a
 * Map<String, String>, listings return fastjson JSONObject items, and templates are deleted by
 * Long id.
 */
package com.zalmevel.form.api.rest;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public interface RemoteExportTemplateService {
    /**
     * 根据表单id，获取表单模板map
     */
    Map<String,String> mapFormTemplateByFormIdAndType(Long formId, String templateId, SimpleEmployee simpleEmployee);

    /**
     * Looks up by the export template's own id, whereas the method above takes a form id plus a
     * String template id.
     */
    Map<String,String> mapFormTemplateById(Long exportTemplateId, SimpleEmployee simpleEmployee);

    List<JSONObject> queryFormExportTemplateList();

    List<JSONObject> queryFormExportTemplateListByIdList(List<Long> formIdList);

    void deleteFormExportTemplateById(Long id);
}
