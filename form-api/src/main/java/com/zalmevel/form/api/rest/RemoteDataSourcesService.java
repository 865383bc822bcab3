/*
 * Declares the remote contract for reading and changing data-source templates (FormdataTemplate),
 * their detail rows (FormdataTemplateDetails) and template relations (FormDataTemplateRel). Only
 * signatures are given here, so every result depends on the implementing class. Many methods take
 * a SimpleEmployee for the acting user, and many also take a returnExtraMap of type Map<String,
 * Object>, which is an open side channel whose keys this contract does not fix. Results come back
 * either as entity types or as Dto types. Some lookups identify rows by Long ids, while others use
 * String option ids or value keys.
 */
package com.zalmevel.form.api.rest;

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
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public interface RemoteDataSourcesService {
    /**
     * Takes a details object as the query criteria together with a list of Long template ids, and
     * returns entity rows. The Dto-returning counterparts below take String value keys instead of
     * ids.
     */
    List<FormdataTemplateDetails> queryDataDetailsByDetails(FormdataTemplateDetails details,List<Long> templateIds);
    List<FormdataTemplateDetails> queryAllDetailsByTempdateId(FormdataTemplateDetails details);
    List<FormdataTemplateDetails> queryAllDetailsByTempdateIdAndEmployee(FormdataTemplateDetails details, SimpleEmployee simpleEmployee);
    FormdataTemplate queryDataSourcesByTemplate(FormdataTemplate template);
    List<FormdataTemplateDetails> queryDetailsByParentId(Long parentId);
    /**
     * The first argument is a Long, but the option is passed as a String, so callers holding a
     * numeric option id must convert it to text.
     */
    FormdataTemplateDetails queryDetailByTemplateIdAndName(Long id, String optionId);
    /**
     * Overloaded by parameter list with the queryDetailsByIds(List<Long>) method below. Java picks
     * the overload from the argument types, and this form returns a single FormdataTemplate rather
     * than a list.
     */
    FormdataTemplate queryDetailsByIds(FormdataTemplate template,List<Long> detailIds);
    /**
     * Same shape as the overload above, but it takes String value keys in place of Long detail
     * ids.
     */
    FormdataTemplate queryDetailsByIdsOrName(FormdataTemplate template, List<String> valueKeys);
    List<FormdataTemplateDetails> queryGroupDetailsByTempId(Long templateId);
    List<FormdataTemplateDetails> queryDetailsByIds(List<Long> ids);
    /**
     * The result groups detail lists under Long keys. The lone currentDetailId and the employee
     * are passed alongside the id list.
     */
    Map<Long, List<FormdataTemplateDetails>> listDataDetailMapByParentIds(List<Long> ids, Long currentDetailId, SimpleEmployee simpleEmployee);
    List<FormdataTemplateDetails> listDataSourceDetailsByEntity(FormDataTemplateSearchEntity searchEntity, SimpleEmployee simpleEmployee);

    /**
     * Returns a FormDataTemplateRel rather than void, so callers should use the returned object
     * after saving. The batch form at the end of the interface does the same for lists.
     */
    FormDataTemplateRel saveFormDataTemplateRel(FormDataTemplateRel formDataTemplateRel, SimpleEmployee simpleEmployee);

    List<FormdataTemplate> listDataSourceByIds(List<Long> existIds,  SimpleEmployee simpleEmployee);

    List<FormdataTemplate> queryDataListByLevelType(FormdataTemplate template, SimpleEmployee simpleEmployee, Map<String, Object> returnExtraMap);

    FormDataTemplateDto queryDataSourcesByTemplateId(FormdataTemplate template, SimpleEmployee simpleEmployee, Map<String, Object> returnExtraMap);

    /**
     * useAuth is a boxed Boolean, so null can be passed. How null is treated is decided by the
     * implementation.
     */
    FormDataTemplateDto queryDetailsDtoByTemplateIdAndParentId(Long templateId, Boolean useAuth, String optionId, SimpleEmployee simpleEmployee, Map<String, Object> returnExtraMap);

    FormDataTemplateDto queryDetailsByIdsAndValueKeys(Long templateId,Boolean useAuth,List<String> valueKeys,SimpleEmployee simpleEmployee, Map<String, Object> returnExtraMap);

    List<FormDataTemplateDetailDto> queryDetailsByTemplateIdAndIds(Long templateId, List<String> optionIds,SimpleEmployee simpleEmployee,Map<String,Object> returnExtraMap);

    List<FormDataTemplateDetailDto> queryDataDetailsDtoByDetails(FormDataTemplateDetailDto details,List<String> optionValueKeys,SimpleEmployee simpleEmployee, Map<String, Object> returnExtraMap);

    /**
     * Keys the result by String, unlike the Long-keyed maps above, which matches the String value
     * keys it takes as input.
     */
    Map<String, List<FormDataTemplateDetailDto>> listDataDetailMapByTemplateAndParentIds(List<String> allParentOptionValueKey, Long templateId, SimpleEmployee simpleEmployee, Map<String, Object> returnExtraMap);

    /**
     * 查询数据选项关联的选项风格配置
     * @param optionIds
     * @return key:optionId, value:{(key:配置项，value:值)}
     */
    Map<String, Map<String,String>> listOptionStyleConfig(List<Long> optionIds);

    /**
     * Mixes a boxed useAuth with a primitive useAll, so only useAuth may be null.
     */
    FormDataTemplateDto queryDetailsByIdsAndValueKeysForCascader(Long templateId, Boolean useAuth, List<String> valueKeys, boolean useAll, SimpleEmployee employee, Map<String, Object> returnExtraMap);

    List<FormdataTemplateDetails> listDataDetailsByTemplateIdAndParam(Long templateId, List<String> dataDetailValueKeys, List<String> templateDetailValueKeys, Map<String, Object> returnExtraMap, SimpleEmployee simpleEmployee);

    FormDataTemplateDetailExtraDto getTemplateExtraDto(Long templateId, String optionIds, SimpleEmployee simpleEmployee, Map<String, Object> specialHandleMap);

    List<FormDataTemplateDetailDto> queryDataDetailsDtoByDetails4DataSource(FormDataTemplateDetailDto details, List<String> optionValueKeys, SimpleEmployee simpleEmployee, Map<String, Object> returnExtraMap);

    /**
     * The two primitive flags cannot be null. The ddtemplate object is passed in as extra criteria
     * beside the template id list.
     */
    Map<Long, List<FormdataTemplateDetails>> listDataDetailsByTemplateIds(List<Long> templateIds, boolean filterType, boolean optionChild, FormdataTemplateDetails ddtemplate, Map<String, Object> returnExtraMap, SimpleEmployee simpleEmployee);


    /**
     * Returns a nested map: each Long key maps to its own String-to-String map.
     */
    Map<Long, Map<String,String>> getValueKeyByTemplateId(List<SearchRelateEntity> searchRelates,boolean optionChild,SimpleEmployee simpleEmployee,Map<String, Object> returnExtraMap);

    List<FormdataTemplateDetails> queryDetailsByValueKeysAndTemplateId(Long templateId, List<String> valueKeys, boolean optionParent, SimpleEmployee employee);

    /**
     * This method and the next take identical arguments. This one returns only the row list, while
     * the next returns a Page.
     */
    List<FormdataTemplateDetails> queryDetailsByEntityPage(FormdataTemplateDetails searchEntity, Page<FormdataTemplateDetails> page, SimpleEmployee employee);
    Page<FormdataTemplateDetails> queryDetailsPageByEntity(FormdataTemplateDetails searchEntity, Page<FormdataTemplateDetails> page, SimpleEmployee employee);

    List<FormdataTemplateDetails> listFormDataTemplateDetailByIds(List<Long> templateIds,Integer type,SimpleEmployee simpleEmployee,Map<String,Object> returnExtraMap);

    List<FormdataTemplate> listFormDataTemplate(List<Long> templateIds, boolean isReturnValueKey, SimpleEmployee simpleEmployee,Map<String,Object> returnExtraMap);

    List<FormdataTemplate> updateTemplateOptionValueKeys(FormDataTemplateParam param, SimpleEmployee simpleEmployee,Map<String,Object> returnExtraMap);

    /**
     * Overloads updateTemplateOptionValueKeys by parameter type. Passing an
     * OptionResetValueKeyParam selects this form, which returns the params rather than templates.
     */
    List<OptionResetValueKeyParam> updateTemplateOptionValueKeys(OptionResetValueKeyParam param, SimpleEmployee simpleEmployee,Map<String,Object> returnExtraMap);

    List<FormdataTemplate> listFormDataTemplateFilter(List<Long> templateIds, Integer type, boolean isReturnValueKey, SimpleEmployee simpleEmployee, Map<String, Object> returnExtraMap);

    List<FormDataTemplateRel> batchSaveFormDataTemplateRel(List<FormDataTemplateRel> formDataTemplateRels, SimpleEmployee simpleEmployee);
}
