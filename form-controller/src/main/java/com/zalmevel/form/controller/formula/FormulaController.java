/*
 * Returns the form fields a formula may reference, filtered by the value type the caller asks for.
 * The handler loads the form's fields through the module's form engine API. It keeps only those
 * whose component key passes the ComponentConfig check for that type: text for String, number for
 * Number, date-time for Date. Any other type, including null, yields an empty list rather than an
 * error.
 */
package com.zalmevel.form.controller.formula;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.form.entity.FormFormulaParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 表单校验公式类
 **/
@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({"/api/{module}/form/formula", "/api/{module}/{type}/form/formula",
        "/papi/{module}/form/formula", "/api/form/formula", "/papi/{module}/{type}/form/formula"})
public class FormulaController extends FormBaseController {

    @RequestMapping(value = "/listFormFieldForFormula")
    @ResponseBody
    public WeaResult<List<FormField>> listFormFieldForFormula(@RequestBody FormFormulaParam vo) {
        SimpleEmployee employee = this.getCurrentUser();
        Long formId = vo.getFormId();
        ModuleSource module = vo.getModule();
        String type = vo.getType();

        // 根据类型,判断返回哪些字段
        List<FormField> excelFormField = new ArrayList<>();
        // The full list is fetched once and each case below filters it in order, so the result
        // keeps the engine's field order.
        List<FormField> formFieldList = this.getFormEngineApi(module).getFormFieldListByStatus(formId, 0, employee);

        // A null type is mapped to the empty string so the switch does not throw; it then matches
        // no case and the empty list is returned.
        switch (type == null ? "" : type) {
            case "String": {
                for (FormField field : formFieldList) {
                    String componentKey = field.getComponentKey();
                    if (ComponentConfig.isTextComponent(componentKey)) {
                        excelFormField.add(field);
                    }
                }
                break;
            }
            case "Number": {
                for (FormField field : formFieldList) {
                    String componentKey = field.getComponentKey();
                    if (ComponentConfig.isNumberComponent(componentKey)) {
                        excelFormField.add(field);
                    }
                }
                break;
            }
            case "Date": {
                for (FormField field : formFieldList) {
                    String componentKey = field.getComponentKey();
                    // Date-time components are kept except DateInterval, whose key is compared
                    // with the enum constant's string form, so a field keyed DateInterval is left
                    // out even though it counts as date-time.
                    if (ComponentConfig.isDateTimeComponent(componentKey) && !ComponentType.DateInterval.toString().equals(componentKey)) {
                        excelFormField.add(field);
                    }
                }
                break;
            }
            default:
        }

        return WeaResult.success(excelFormField);
    }


}
