/*
 * Exposes form condition configuration over REST under two URL shapes, one with a {type} segment
 * and one without, and marks it with public permission. Each endpoint does only shallow request
 * checks, then passes the payload and the caller from getCurrentUser() to the shared
 * FormConditionService, wrapping the answer in WeaResult.success. A failed check returns
 * WeaResult.fail with the BAD_REQUEST code before the service is reached.
 */
package com.zalmevel.form.controller.condition;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.base.enumeration.result.WeaResultCodeEnum;
import com.zalmevel.common.form.base.FormBaseRefParam;
import com.zalmevel.common.form.condition.FormCondition;
import com.zalmevel.common.form.condition.FormConditionService;
import com.zalmevel.common.form.condition.enums.ConditionTypeEnum;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.form.controller.FormBaseController;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 条件配置controller层
 */
@RestController
@WeaPermission(publicPermission = true)
@RequestMapping(value = {
        "/api/{module}/form/condition",
        "/api/{module}/{type}/form/condition"
})
public class ConditionController extends FormBaseController {

    // Injected service that does all querying, saving and deleting; the controller keeps no other
    // state.
    @Autowired
    private FormConditionService formConditionService;

    /**
     * 查询当前表单的已选字段
     */
    @Deprecated
    @GetMapping("/getConditionFields")
    public WeaResult<Map<String, Object>> getConditionFields(Long formId, ModuleSource module) {
        // Builds the reference parameter from query values; module must be non-null here because
        // toString is called on it directly.
        return WeaResult.success(formConditionService.getConditionFieldMap(new FormBaseRefParam.Builder()
                .formId(formId).module(module.toString()).builder(), getCurrentUser()));
    }

    /**
     * 查询当前表单的已选字段
     *
     * @param formBaseRefParam 基础参数
     * @return 字段
     */
    @PostMapping("/queryConditionFieldConfig")
    public WeaResult<Map<String, Object>> getConditionFields(@RequestBody FormBaseRefParam formBaseRefParam) {
        // Same service call as the deprecated GET, except the caller sends the whole
        // FormBaseRefParam as the JSON body.
        return WeaResult.success(formConditionService.getConditionFieldMap(formBaseRefParam, getCurrentUser()));
    }

    /**
     * 保存/更新-条件配置
     */
    @PostMapping("/saveOrUpdate")
    public WeaResult<FormCondition> saveOrUpdateFormCondition(@RequestBody FormCondition formCondition) {
        // Checks run in order, targetId first and then type-specific content; the first failure is
        // returned and the later checks are skipped.
        Long targetId = formCondition.getTargetId();
        if(targetId == null){
            return WeaResult.fail(
                    WeaResultCodeEnum.BAD_REQUEST.getCode(),
                    SystemEnv.getHtmlLabelName(180743L,"targetId不能为空"),
                    true);
        }
        // Only FIELD conditions need details and only FORMULA conditions need a formulaId. A null
        // or any other condition type passes both checks, because equals on the constant returns
        // false for it.
        if(ConditionTypeEnum.FIELD.equals(formCondition.getConditionType()) &&
                CollectionUtils.isEmpty(formCondition.getConditionDetails())){
            return WeaResult.fail(
                    WeaResultCodeEnum.BAD_REQUEST.getCode(),
                    SystemEnv.getHtmlLabelName(180744L,"联动触发条件详情不能为空"),
                    true);
        }
        if(ConditionTypeEnum.FORMULA.equals(formCondition.getConditionType()) &&
                StringUtils.isEmpty(formCondition.getFormulaId())){
            return WeaResult.fail(
                    WeaResultCodeEnum.BAD_REQUEST.getCode(),
                    SystemEnv.getHtmlLabelName(180745L,"函数信息不能为空"),
                    true);
        }

        // The FormCondition returned by the service is sent back as the result data.
        return WeaResult.success(formConditionService.saveOrUpdateFormCondition(formCondition, getCurrentUser()));
    }

    /**
     * 查询条件配置
     */
    @PostMapping("/listFormConditions")
    public WeaResult<List<FormCondition>> listFormConditions(@RequestBody List<Long> ids, @PathVariable("module") String module) {
        // A null or empty id list is rejected; list and delete use the same label message for this
        // case.
        if (CollectionUtils.isEmpty(ids)){
            return WeaResult.fail(
                    WeaResultCodeEnum.BAD_REQUEST.getCode(),
                    SystemEnv.getHtmlLabelName(180746L,"ids参数异常"),
                    true);
        }
        // The {module} path text is turned into a ModuleSource with valueOf before the lookup, so
        // it must be a value valueOf accepts.
        return WeaResult.success(formConditionService.listFormConditions(ids, ModuleSource.valueOf(module), getCurrentUser()));
    }

    /**
     * 删除条件配置
     */
    @PostMapping("/deleteFormCondition")
    public WeaResult<Boolean> deleteFormCondition(@RequestBody List<Long> ids) {
        if (CollectionUtils.isEmpty(ids)){
            return WeaResult.fail(
                    WeaResultCodeEnum.BAD_REQUEST.getCode(),
                    SystemEnv.getHtmlLabelName(180746L,"ids参数异常"),
                    true);
        }
        // Delete receives only the ids and the user, with no module, and returns the service's
        // Boolean as the data.
        return WeaResult.success(formConditionService.deleteFormCondition(ids, getCurrentUser()));
    }

}
