package com.zalmevel.form.api.defimpl;

import com.zalmevel.common.form.datasource.FormDataTemplateRel;
import com.zalmevel.common.form.datasource.FormdataTemplate;
import com.zalmevel.common.form.datasource.FormdataTemplateDetails;
import com.zalmevel.common.form.dto.datasource.FormDataTemplateDetailDto;
import com.zalmevel.common.form.dto.datasource.FormDataTemplateDetailExtraDto;
import com.zalmevel.common.form.dto.datasource.FormDataTemplateDto;
import com.zalmevel.common.form.excel.model.SearchRelateEntity;
import com.zalmevel.common.form.param.FormDataTemplateParam;
import com.zalmevel.common.form.param.OptionResetValueKeyParam;
import com.zalmevel.common.form.searchentity.FormDataTemplateSearchEntity;
import com.zalmevel.form.api.rest.RemoteDataSourcesService;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Every method in this class returns null, not an empty list, map, page or DTO. Callers that
 * iterate, look up keys or read fields must check for null first, or they will get a
 * NullPointerException. No arguments are read, so null or empty ids, parameter maps and employees
 * all give the same result.
 */
@Service
public class RemoteDataSourcesServiceImpl implements RemoteDataSourcesService {
    @Override
    public List<FormdataTemplateDetails> queryDataDetailsByDetails(
            FormdataTemplateDetails details, List<Long> parentDetailId) {
        // The parent id list is ignored. Null comes back even when the list is empty or holds
        // duplicates.
        return null;
    }

    @Override
    public List<FormdataTemplateDetails> queryAllDetailsByTempdateId(FormdataTemplateDetails details) {
        return null;
    }

    @Override
    public List<FormdataTemplateDetails> queryAllDetailsByTempdateIdAndEmployee(FormdataTemplateDetails details, SimpleEmployee simpleEmployee) {
        return null;
    }

    @Override
    public FormdataTemplate queryDataSourcesByTemplate(
            FormdataTemplate formdataTemplate) {
        return null;
    }

    @Override
    public List<FormdataTemplateDetails> queryDetailsByParentId(Long id) {
        return null;
    }

    @Override
    public FormdataTemplateDetails queryDetailByTemplateIdAndName(Long id, String valueKey) {
        return null;
    }

    /**
     * Although a template is passed in, it is not returned or filled in. Callers get null, not
     * their own object back.
     */
    @Override
    public FormdataTemplate queryDetailsByIds(FormdataTemplate template, List<Long> idList) {
        return null;
    }

    /**
     * These string ids are not parsed or matched against names. Null comes back for any input,
     * including an empty list.
     */
    @Override
    public FormdataTemplate queryDetailsByIdsOrName(FormdataTemplate template, List<String> idList) {
        return null;
    }

    @Override
    public List<FormdataTemplateDetails> queryGroupDetailsByTempId(Long id) {
        return null;
    }

    @Override
    public List<FormdataTemplateDetails> queryDetailsByIds( List<Long> idList) {
        return null;
    }
    
    @Override
    public Map<Long, List<FormdataTemplateDetails>>  listDataDetailMapByParentIds(List<Long> parentIds, Long templateId, SimpleEmployee employees) {
        return null;
    }

    @Override
    public List<FormdataTemplateDetails> listDataSourceDetailsByEntity(FormDataTemplateSearchEntity searchEntity, SimpleEmployee employee){
        return null;
    }

    /**
     * Nothing is saved and no generated id is assigned. Callers reading the returned relation must
     * handle null.
     */
    @Override
    public FormDataTemplateRel saveFormDataTemplateRel(FormDataTemplateRel formDataTemplateRelParam, SimpleEmployee employee) {
        return null;
    }

    @Override
    public List<FormdataTemplate> listDataSourceByIds(List<Long> ids, SimpleEmployee simpleEmployee) {
        return null;
    }



    @Override
    public List<FormdataTemplate> queryDataListByLevelType(FormdataTemplate template,
            SimpleEmployee employee, Map<String, Object> params) {
        return null;
    }

    @Override
    public FormDataTemplateDto queryDataSourcesByTemplateId(FormdataTemplate template,
            SimpleEmployee employee, Map<String, Object> param) {
        return null;
    }

    /**
     * The isLazy flag and parentId are ignored, so lazy and full loading behave the same way and
     * both return null.
     */
    @Override
    public FormDataTemplateDto queryDetailsDtoByTemplateIdAndParentId(Long templateId,
            Boolean isLazy, String parentId, SimpleEmployee employee,
            Map<String, Object> param) {
        return null;
    }

    @Override
    public FormDataTemplateDto queryDetailsByIdsAndValueKeys(Long templateId,
            Boolean isLazy, List<String> valueKeys, SimpleEmployee employee,
            Map<String, Object> param) {
        return null;
    }

    @Override
    public List<FormDataTemplateDetailDto> queryDetailsByTemplateIdAndIds(
            Long templateId, List<String> ids, SimpleEmployee employee,
            Map<String, Object> param) {
        return null;
    }

    @Override
    public List<FormDataTemplateDetailDto> queryDataDetailsDtoByDetails(
            FormDataTemplateDetailDto detail, List<String> detailDefaultId,
            SimpleEmployee employee, Map<String, Object> param) {
        return null;
    }

    @Override
    public Map<String, List<FormDataTemplateDetailDto>> listDataDetailMapByTemplateAndParentIds(
            List<String> parentIds, Long templateId,
            SimpleEmployee employeeId, Map<String, Object> param) {
        return null;
    }

    @Override
    public Map<String, Map<String, String>> listOptionStyleConfig(
            List<Long> templateIdList) {
        return null;
    }

    /**
     * The extra boolean flag has no effect on the result.
     */
    @Override
    public FormDataTemplateDto queryDetailsByIdsAndValueKeysForCascader(
            Long templateId, Boolean isLazy, List<String> valueKeys,
            boolean value, SimpleEmployee employee, Map<String, Object> param) {
        return null;
    }

    @Override
    public List<FormdataTemplateDetails> listDataDetailsByTemplateIdAndParam(
            Long decimals, List<String> parentDetailId, List<String> date,
            Map<String, Object> param, SimpleEmployee employeeId) {
        return null;
    }

    @Override
    public FormDataTemplateDetailExtraDto getTemplateExtraDto(Long templateId,
            String optionValueKey, SimpleEmployee employee,
            Map<String, Object> param) {
        return null;
    }

    @Override
    public List<FormDataTemplateDetailDto> queryDataDetailsDtoByDetails4DataSource(
            FormDataTemplateDetailDto detail, List<String> detailDefaultId,
            SimpleEmployee employee, Map<String, Object> param) {
        return null;
    }


    @Override
    public Map<Long, List<FormdataTemplateDetails>> listDataDetailsByTemplateIds(
            List<Long> templateIds, boolean needTrans, boolean valueKeyJson,
            FormdataTemplateDetails detailEntity, Map<String, Object> param,
            SimpleEmployee employee) {
        return null;
    }

    @Override
    public Map<Long, Map<String, String>> getValueKeyByTemplateId(
            List<SearchRelateEntity> searchRelateList, boolean needMultiLanguage,
            SimpleEmployee employee, Map<String, Object> param) {
        return null;
    }

    @Override
    public List<FormdataTemplateDetails> queryDetailsByValueKeysAndTemplateId(
            Long optionSourceId, List<String> optionValue, boolean needTrans,
            SimpleEmployee employee) {
        return null;
    }

    /**
     * The page object is not filled with rows or totals. Its contents stay exactly as the caller
     * passed them.
     */
    @Override
    public List<FormdataTemplateDetails> queryDetailsByEntityPage(FormdataTemplateDetails entity,
            Page<FormdataTemplateDetails> page, SimpleEmployee employee) {
        return null;
    }
    /**
     * This returns null, not the page passed in. Callers must not chain calls on the result
     * without a check.
     */
    @Override
    public Page<FormdataTemplateDetails> queryDetailsPageByEntity(FormdataTemplateDetails entity,
            Page<FormdataTemplateDetails> page, SimpleEmployee employee){
        return null;
    }

    @Override
    public List<FormdataTemplateDetails> listFormDataTemplateDetailByIds(List<Long> detailIds, Integer deless,
            SimpleEmployee simpleEmployee, Map<String, Object> otherParam) {
        return null;
    }

    @Override
    public List<FormdataTemplate> listFormDataTemplate(List<Long> tempIds, boolean isByValueKey,
            SimpleEmployee simpleEmployee, Map<String, Object> otherParam) {
        return null;
    }

    @Override
    public List<FormdataTemplate> listFormDataTemplateFilter(List<Long> tempIds, Integer deless,
            boolean isByValueKey,
            SimpleEmployee simpleEmployee, Map<String, Object> otherParam) {
        return null;
    }

    /**
     * Two overloads share this name. Each returns null, so neither overload reports which
     * templates or keys changed.
     */
    @Override
    public List<FormdataTemplate> updateTemplateOptionValueKeys(FormDataTemplateParam formDataTemplateParam,
            SimpleEmployee simpleEmployee, Map<String, Object> otherParam) {
        return null;
    }

    @Override
    public List<OptionResetValueKeyParam> updateTemplateOptionValueKeys(OptionResetValueKeyParam optionResetValueKeyParam,
            SimpleEmployee simpleEmployee, Map<String, Object> otherParam) {
        return null;
    }

    /**
     * No relations are saved in the batch. Null comes back even for an empty input list.
     */
    @Override
    public List<FormDataTemplateRel> batchSaveFormDataTemplateRel(List<FormDataTemplateRel> formDataTemplateRelList, SimpleEmployee simpleEmployee) {
        return null;
    }
}
