package com.zalmevel.form.api.defimpl;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.form.api.rest.RemoteExportTemplateService;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Lookups in this class return null and deletion does nothing. Map and list results must be
 * null-checked before use.
 */
@Service
public class RemoteExportTemplateServiceImpl implements RemoteExportTemplateService {


    @Override
    public Map<String, String> mapFormTemplateByFormIdAndType(Long formId, String type, SimpleEmployee simpleEmployee) {
        return null;
    }

    @Override
    public Map<String, String> mapFormTemplateById(Long id, SimpleEmployee simpleEmployee) {
        return null;
    }

    /**
     * Callers get null, not an empty list, when asking for all export templates.
     */
    @Override
    public List<JSONObject> queryFormExportTemplateList() {
        return null;
    }

    @Override
    public List<JSONObject> queryFormExportTemplateListByIdList(List<Long> ids) {
        return null;
    }


    /**
     * No template is removed and no error is raised. An unknown or null relationId is accepted
     * silently.
     */
    @Override
    public void deleteFormExportTemplateById(Long relationId) {

    }
}
