package com.zalmevel.form.api.defimpl;

import com.zalmevel.common.form.layout.flowtemplate.FlowTemplateEntity;
import com.zalmevel.form.api.rest.RemoteFlowLayoutTemplateService;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Each lookup returns null whatever the ids are. Map results must be null-checked before keys are
 * read.
 */
@Service
public class RemoteFlowLayoutTemplateServiceImpl implements RemoteFlowLayoutTemplateService {
    @Override
    public FlowTemplateEntity getById(Long id, SimpleEmployee currentUser) {
        return null;
    }

    /**
     * Both name lookups return null, so the Long-keyed and String-keyed maps cannot be told apart
     * by their result.
     */
    @Override
    public Map<Long, FlowTemplateEntity> listTemplateNameByIds(List<Long> ids, SimpleEmployee simpleEmployee) {
        return null;
    }

    @Override
    public Map<String, FlowTemplateEntity> listTemplateNameByIdList(List<Long> ids, SimpleEmployee simpleEmployee) {
        return null;
    }
}
