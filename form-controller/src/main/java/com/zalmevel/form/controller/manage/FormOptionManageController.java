/*
 * Serves option configuration for one form: batch deletion of field options, sub-field option
 * filter configs, option filter template configs, and the relate direction of an option. Every
 * endpoint resolves the current user, calls one service method, and wraps its return value in
 * WeaResult.success, or an empty string for write calls. Failures are built from a small HashMap
 * holding one entry under actionMsg and sent as its toString text. A FormTableException
 * contributes its own ActionMessage and a fail flag of true; any other exception gets a new
 * ActionMessage with code 100 and flag false.
 */
package com.zalmevel.form.controller.manage;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.field.FormFieldDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.fieldmanage.option.FormOptionSubFilterConfigBusiness;
import com.zalmevel.common.form.fieldmanage.option.FormOptionSubFilterConfigService;
import com.zalmevel.common.form.fieldmanage.option.FormOptionTemplateConfig;
import com.zalmevel.common.form.fieldmanage.option.FormOptionTemplateConfigService;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.metadata.option.FieldOption;
import com.zalmevel.common.form.metadata.option.FieldOptionService;
import com.zalmevel.common.form.physical.exception.FormTableException;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.form.controller.manage.dto.BatchDeleteOptionDto;
import com.zalmevel.teams.core.mvc.ActionMessage;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 描述：选项配置管理
 * 所属包名：com.zalmevel.form.controller.manage
 */
@Controller
@WeaPermission(publicPermission = true)
@RequestMapping(value = {"/api/{module}/form/manage/option/{formId}",
                         "/papi/{module}/form/manage/option/{formId}",
                         "/api/{module}/{submodule}/form/manage/option/{formId}",
                         "/papi/{module}/{type}/form/manage/option/{formId}"})
public class FormOptionManageController extends FormBaseController{

    // Shared by every endpoint; each catch block logs the full stack trace here before the error
    // is turned into a response.
    private static final Logger logger = LoggerFactory.getLogger(FormOptionManageController.class);
    // Backs the subField endpoints and the parentField list; the temp endpoints use
    // FormOptionTemplateConfigService, except temp/configurable/list, which uses FormFieldService.
    @Autowired
    private FormOptionSubFilterConfigService formOptionSubFilterConfigService;
    @Autowired
    private FormFieldService formFieldService;
    @Autowired
    private FormOptionTemplateConfigService formOptionTemplateConfigService;
    // Backs batch deletion and the relate direction lookup.
    @Autowired
    private FieldOptionService fieldOptionService;
    /**
     * 描述：根据fieldId,optionIds该方法，删除对应选项
     * 参数:@param batchDeleteOptionDto
     * 返回值:WeaResult
     */
    @PostMapping( value = "/batch/delete")
    @ResponseBody
    public WeaResult<String> batchDeleteByOptionIds(@PathVariable("module") String module, @PathVariable("formId") Long formId, @RequestBody BatchDeleteOptionDto batchDeleteOptionDto){
        // Built before the try so both catch blocks can fill it; each path puts a single entry
        // under actionMsg, so the capacity of 6 is never outgrown.
        Map<String,Object> result = new HashMap<>(6);
        try {
            // Resolving the user inside the try means an error from getCurrentUser is also
            // reported through the catch blocks rather than escaping the method.
            SimpleEmployee employee = super.getCurrentUser();
            // All three inputs come from the request body; isComplexField is passed through
            // unchanged, so its effect is decided by FieldOptionService.
            fieldOptionService.batchDeleteByOptionIds(batchDeleteOptionDto.getFieldId(), batchDeleteOptionDto.getOptionIds(), batchDeleteOptionDto.getIsComplexField(), employee);
            // The empty string is the whole success reply; no count or echo of the deleted ids is
            // returned.
            return WeaResult.success("");
        } catch (FormTableException e) {
            // Reusing the exception's own ActionMessage keeps whatever code and message the
            // service set, rather than the generic code 100 used below.
            ActionMessage actionMsg = e.getActionMsg();
            result.put("actionMsg", actionMsg);
            logger.error("batchDeleteByOptionIds 异常：",e);
            // HashMap.toString renders the single entry as {actionMsg=...} with ActionMessage's
            // own toString after the equals sign, so the client receives that text, not a
            // structured object.
            return WeaResult.fail(result.toString(), true);
        } catch (Exception e) {
            // Catches everything else, runtime errors included; getMessage can be null, and that
            // null is what is passed to setMessage.
            ActionMessage actionMsg = new ActionMessage(100);
            actionMsg.setMessage(e.getMessage());
            result.put("actionMsg", actionMsg);
            logger.error("batchDeleteByOptionIds 异常：",e);
            // Passing false here, against true in the FormTableException branch, separates the two
            // failure kinds for a caller besides the message text.
            return WeaResult.fail(result.toString(), false);
        }
    }

    /**
     * 选项子字段过滤配置-可配置子表字段
     * 描述：获取sourceSubFormId所在主表可用可用字段；
     * 获取主表可见可编辑字段，字段被多个明细子表关联使用；编辑状态下列出sourceSubFormId所在明细表，做回显
     *
     * @param formId 表单Id
     * @param subFormId 子表单Id
     * @param fieldId 字段Id
     * @return WeaResult
     */
    @GetMapping( value = "/parentField/configurable/list")
    @ResponseBody
    public WeaResult<List<FormFieldDto>> parentFieldConfigurableList(@PathVariable("module") String module,
                                                                     @PathVariable("formId") Long formId,@RequestParam("subFormId") Long subFormId,@RequestParam("fieldId") Long fieldId) {
        // Unlike the other endpoints, the error entry here is the exception's message string, not
        // an ActionMessage, so the reply reads {actionMsg=<message>}.
        Map<String, Object> result = new HashMap<>(6);
        try {
            SimpleEmployee employee = super.getCurrentUser();
            // The service gets formId, subFormId and fieldId together with the user; the list it
            // returns is sent as is.
            return WeaResult.success(formOptionSubFilterConfigService.listConfigurableByFormAndMainField(formId, subFormId,fieldId, employee));
        } catch (FormException e) {
            result.put("actionMsg", e.getMessage());
            logger.error("parentFieldConfigurableList 异常：",e);
            return WeaResult.fail(result.toString(), true);
        }
    }

    /**
     * 方法说明：选项子字段过滤配置 - 删除子字段过滤配置
     * @param formId
     * @param mainFieldId
     * @return
     */
    @GetMapping( value = "/subField/delete")
    @ResponseBody
    public WeaResult<String> deleteByMainField(@PathVariable("module") String module, @PathVariable("formId") Long formId,
                                               @RequestParam("mainFieldId") Long mainFieldId) {
        Map<String, Object> result = new HashMap<>(6);
        try {
            SimpleEmployee employee = super.getCurrentUser();
            // The delete is keyed by formId plus mainFieldId and runs on a GET request, so any
            // client or tool issuing that GET triggers it.
            formOptionSubFilterConfigService.deleteByMainField(formId, mainFieldId, employee);
            return WeaResult.success("");
        } catch (FormTableException e) {
            ActionMessage actionMsg = e.getActionMsg();
            result.put("actionMsg", actionMsg);
            logger.error("getConfigurableSubField 异常：",e);
            return WeaResult.fail(result.toString(), true);
        } catch (Exception e) {
            ActionMessage actionMsg = new ActionMessage(100);
            actionMsg.setMessage(e.getMessage());
            result.put("actionMsg", actionMsg);
            logger.error("getConfigurableSubField 异常：",e);
            return WeaResult.fail(result.toString(), false);
        }
    }

    /**
     * 方法说明：选项子字段过滤配置 - 查询子字段过滤列表
     * @param formId
     * @return
     */
    @GetMapping( value = "/subField/list")
    @ResponseBody
    public WeaResult<List<FormOptionSubFilterConfigBusiness>> listByFormIdForSub(@PathVariable("module") String module, @PathVariable("formId") Long formId) {
        Map<String, Object> result = new HashMap<>(6);
        try {
            SimpleEmployee employee = super.getCurrentUser();
            // Lists the sub-field filter configs of the whole form, keyed by the path formId.
            return WeaResult.success(formOptionSubFilterConfigService.listByFormId(formId, employee));
        } catch (FormTableException e) {
            ActionMessage actionMsg = e.getActionMsg();
            result.put("actionMsg", actionMsg);
            logger.error("getConfigurableSubField 异常：",e);
            return WeaResult.fail(result.toString(), true);
        } catch (Exception e) {
            ActionMessage actionMsg = new ActionMessage(100);
            actionMsg.setMessage(e.getMessage());
            result.put("actionMsg", actionMsg);
            logger.error("getConfigurableSubField 异常：",e);
            return WeaResult.fail(result.toString(), false);
        }
    }

    /**
     * 方法说明：选项子字段过滤配置 - 保存数据
     * @param formId
     * @param formOptionSubFilterConfigBusiness
     * @return
     */
    @PostMapping( value = "/subField/save")
    @ResponseBody
    public WeaResult<String> subFieldSave(@PathVariable("module") String module, @PathVariable("formId") Long formId,
                                                 @RequestBody FormOptionSubFilterConfigBusiness formOptionSubFilterConfigBusiness) {
        Map<String, Object> result = new HashMap<>(6);
        try {
            SimpleEmployee employee = super.getCurrentUser();
            // The path formId is handed to the service as its own argument next to the body and
            // user; @RequestBody by default rejects a missing body before this method runs.
            formOptionSubFilterConfigService.save(formId, formOptionSubFilterConfigBusiness, employee);
            return WeaResult.success("");
        } catch (FormTableException e) {
            ActionMessage actionMsg = e.getActionMsg();
            result.put("actionMsg", actionMsg);
            logger.error("batchSave 异常：",e);
            return WeaResult.fail(result.toString(), true);
        } catch (Exception e) {
            ActionMessage actionMsg = new ActionMessage(100);
            actionMsg.setMessage(e.getMessage());
            result.put("actionMsg", actionMsg);
            logger.error("batchSave 异常：",e);
            return WeaResult.fail(result.toString(), false);
        }
    }

    /**
     * 方法说明：选项子字段过滤配置 - 根据字段id查询对应选项
     * @param formId
     * @param fieldId
     * @return
     */
    @GetMapping( value = "/subField/option/list")
    @ResponseBody
    public WeaResult<List<FieldOption>> listOptionByFieldId(@PathVariable("module") String module, @PathVariable("formId") Long formId,
                                                            @RequestParam("fieldId") Long fieldId) {
        Map<String, Object> result = new HashMap<>(6);
        try {
            SimpleEmployee employee = super.getCurrentUser();
            // Options are looked up by fieldId through the sub-filter service rather than
            // FieldOptionService and returned as FieldOption entities.
            return WeaResult.success(formOptionSubFilterConfigService.listSubFieldOption(fieldId, employee));
        } catch (FormTableException e) {
            ActionMessage actionMsg = e.getActionMsg();
            result.put("actionMsg", actionMsg);
            logger.error("listOptionByFieldId 异常：",e);
            return WeaResult.fail(result.toString(), true);
        } catch (Exception e) {
            ActionMessage actionMsg = new ActionMessage(100);
            actionMsg.setMessage(e.getMessage());
            result.put("actionMsg", actionMsg);
            logger.error("listOptionByFieldId 异常：",e);
            return WeaResult.fail(result.toString(), false);
        }
    }

    /**
     * 方法说明：选项过滤模板配置 - 查询已配置模板的字段
     * @param formId
     * @param fieldId
     * @return
     */
    @GetMapping( value = "/temp/configurable/list")
    @ResponseBody
    public WeaResult<List<FormField>> listConfiguredTemplate(@PathVariable("module") String module, @PathVariable("formId") Long formId,
                                            @RequestParam("fieldId") Long fieldId) {
        Map<String, Object> result = new HashMap<>(6);
        try {
            SimpleEmployee employee = super.getCurrentUser();
            // Answered by FormFieldService rather than a template service: formId and fieldId are
            // both passed, and the FormField entities it returns are sent unchanged, so field
            // metadata, not template rows, reaches the client.
            return WeaResult.success(formFieldService.listConfiguredTemplate(formId, fieldId, employee));
        } catch (FormTableException e) {
            ActionMessage actionMsg = e.getActionMsg();
            result.put("actionMsg", actionMsg);
            logger.error("listOptionByFieldId 异常：",e);
            return WeaResult.fail(result.toString(), true);
        } catch (Exception e) {
            ActionMessage actionMsg = new ActionMessage(100);
            actionMsg.setMessage(e.getMessage());
            result.put("actionMsg", actionMsg);
            logger.error("listOptionByFieldId 异常：",e);
            return WeaResult.fail(result.toString(), false);
        }
    }

    /**
     * 方法说明：选项过滤模板配置 - 查询列表
     * @param formId
     * @return
     */
    @GetMapping( value = "/temp/list")
    @ResponseBody
    public WeaResult<List<FormOptionTemplateConfig>> listByFormIdForTemp(@PathVariable("module") String module, @PathVariable("formId") Long formId) {
        Map<String, Object> result = new HashMap<>(6);
        try {
            SimpleEmployee employee = super.getCurrentUser();
            // Template configs are listed per form, mirroring listByFormIdForSub for sub-field
            // configs.
            return WeaResult.success(formOptionTemplateConfigService.listByFormId(formId, employee));
        } catch (FormTableException e) {
            ActionMessage actionMsg = e.getActionMsg();
            result.put("actionMsg", actionMsg);
            logger.error("getConfigurableSubField 异常：",e);
            return WeaResult.fail(result.toString(), true);
        } catch (Exception e) {
            ActionMessage actionMsg = new ActionMessage(100);
            actionMsg.setMessage(e.getMessage());
            result.put("actionMsg", actionMsg);
            logger.error("getConfigurableSubField 异常：",e);
            return WeaResult.fail(result.toString(), false);
        }
    }

    /**
     * 方法说明：选项过滤模板配置 - 保存
     * @param templateConfig
     * @return
     */
    @PostMapping( value = "/temp/config/save")
    @ResponseBody
    public WeaResult<String> saveOptionTemplate(@PathVariable("module") String module, @PathVariable("formId") Long formId,
                                                          @RequestBody FormOptionTemplateConfig templateConfig) {
        Map<String, Object> result = new HashMap<>(6);
        try {
            SimpleEmployee employee = super.getCurrentUser();
            // Only the body and user reach the service; nothing from the path is passed, so the
            // template saved is whatever templateConfig identifies.
            formOptionTemplateConfigService.save(templateConfig, employee);
            return WeaResult.success("");
        } catch (FormTableException e) {
            ActionMessage actionMsg = e.getActionMsg();
            result.put("actionMsg", actionMsg);
            logger.error("listOptionByFieldId 异常：",e);
            return WeaResult.fail(result.toString(), true);
        } catch (Exception e) {
            ActionMessage actionMsg = new ActionMessage(100);
            actionMsg.setMessage(e.getMessage());
            result.put("actionMsg", actionMsg);
            logger.error("listOptionByFieldId 异常：",e);
            return WeaResult.fail(result.toString(), false);
        }
    }

    /**
     * 方法说明：选项过滤模板配置 - 获取某个配置数据
     * @param formId
     * @param fieldId
     * @return
     */
    @GetMapping( value = "/temp/config/get")
    @ResponseBody
    public WeaResult<FormOptionTemplateConfig> getOptionTemplate(@PathVariable("module") String module, @PathVariable("formId") Long formId,
                                                           @RequestParam("fieldId") Long fieldId) {
        Map<String, Object> result = new HashMap<>(6);
        try {
            SimpleEmployee employee = super.getCurrentUser();
            // Fetched by fieldId alone through getByFieldIdFillTemplateInfo; whatever it returns,
            // null included, is wrapped in success without a check.
            return WeaResult.success(formOptionTemplateConfigService.getByFieldIdFillTemplateInfo(fieldId, employee));
        } catch (FormTableException e) {
            ActionMessage actionMsg = e.getActionMsg();
            result.put("actionMsg", actionMsg);
            logger.error("listOptionByFieldId 异常：",e);
            return WeaResult.fail(result.toString(), true);
        } catch (Exception e) {
            ActionMessage actionMsg = new ActionMessage(100);
            actionMsg.setMessage(e.getMessage());
            result.put("actionMsg", actionMsg);
            logger.error("listOptionByFieldId 异常：",e);
            return WeaResult.fail(result.toString(), false);
        }
    }

    /**
     * 方法说明：选项过滤模板配置 - 删除模板配置
     * @param formId
     * @param fieldId
     * @return
     */
    @GetMapping( value = "/temp/config/delete")
    @ResponseBody
    public WeaResult<String> deleteByFieldId(@PathVariable("module") String module, @PathVariable("formId") Long formId,
                                                    @RequestParam("fieldId") Long fieldId) {
        Map<String, Object> result = new HashMap<>(6);
        try {
            SimpleEmployee employee = super.getCurrentUser();
            // Removal is keyed by fieldId alone and, like subField/delete, is reached through a
            // GET request.
            formOptionTemplateConfigService.deleteByFieldId(fieldId, employee);
            return WeaResult.success("");
        } catch (FormTableException e) {
            ActionMessage actionMsg = e.getActionMsg();
            result.put("actionMsg", actionMsg);
            logger.error("listOptionByFieldId 异常：",e);
            return WeaResult.fail(result.toString(), true);
        } catch (Exception e) {
            ActionMessage actionMsg = new ActionMessage(100);
            actionMsg.setMessage(e.getMessage());
            result.put("actionMsg", actionMsg);
            logger.error("listOptionByFieldId 异常：",e);
            return WeaResult.fail(result.toString(), false);
        }
    }

    /**
     * 方法说明：根据选项id，查询是正序还是倒序
     * @param formId
     * @param optionId
     * @return
     */
    @GetMapping( value = "/relate/dir/get")
    @ResponseBody
    public WeaResult<String> getRelateDirByOptionId(@PathVariable("module") String module, @PathVariable("formId") Long formId,
                                                    @RequestParam("optionId") Long optionId) {

        Map<String, Object> result = new HashMap<>(6);
        try {
            SimpleEmployee employee = super.getCurrentUser();
            // The direction comes back from FieldOptionService as a plain String keyed by optionId
            // and is sent unchanged as the response data.
            return WeaResult.success(fieldOptionService.getRelateDirByOptionId(optionId, employee));
        } catch (FormTableException e) {
            ActionMessage actionMsg = e.getActionMsg();
            result.put("actionMsg", actionMsg);
            logger.error("listOptionByFieldId 异常：",e);
            return WeaResult.fail(result.toString(), true);
        } catch (Exception e) {
            ActionMessage actionMsg = new ActionMessage(100);
            actionMsg.setMessage(e.getMessage());
            result.put("actionMsg", actionMsg);
            logger.error("listOptionByFieldId 异常：",e);
            return WeaResult.fail(result.toString(), false);
        }
    }
}
