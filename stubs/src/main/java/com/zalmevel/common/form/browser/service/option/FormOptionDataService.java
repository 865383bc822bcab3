// Stand-in for the form-engine library service FormOptionDataService (data-source templates and their option details).
package com.zalmevel.common.form.browser.service.option;

import com.zalmevel.common.form.datasource.FormdataTemplate;
import com.zalmevel.common.form.datasource.FormdataTemplateDetails;
import com.zalmevel.common.form.dto.datasource.FormDataTemplateDetailDto;
import com.zalmevel.common.form.dto.datasource.FormDataTemplateDto;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class FormOptionDataService {

    public Map<Long, List<FormdataTemplateDetails>> listDataDetailMapByParentIds(List<Long> parentIds, Long templateId,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, List<FormDataTemplateDetailDto>> listDataDetailMapByTemplateAndParentIds(List<String> parentIds,
            Long templateId, SimpleEmployee employee, Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormdataTemplateDetails> queryAllDetailsByTemplateId(FormdataTemplateDetails details) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormdataTemplateDetails> queryDataDetailsByDetails(FormdataTemplateDetails details, List<?> detailDefaultIds) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormDataTemplateDetailDto> queryDataDetailsDtoByDetails(FormDataTemplateDetailDto detail, List<?> detailDefaultIds,
            SimpleEmployee employee, Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormdataTemplate> queryDataListByLevelType(FormdataTemplate template, SimpleEmployee employee,
            Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormDataTemplateDto queryDataSourcesByTemplateId(FormdataTemplate template, SimpleEmployee employee,
            Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormdataTemplateDetails> queryDetailsByEntityPage(FormdataTemplateDetails details,
            Page<FormdataTemplateDetails> page, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormdataTemplate queryDetailsByIds(FormdataTemplate template, List<Long> detailIds) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormDataTemplateDto queryDetailsByIdsAndValueKeys(Long templateId, boolean needDelete, List<String> valueKeys,
            SimpleEmployee employee, Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormdataTemplateDetails> queryDetailsByValueKeysAndTemplateId(Long templateId, List<String> valueKeys,
            boolean needDelete, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
