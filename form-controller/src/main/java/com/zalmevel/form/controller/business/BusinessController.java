/*
 * Exposes the business field and business data lookups over REST under the module and module/type
 * paths. Before each call is handed to BusinessService, BusinessDataDefService or FormRestFactory,
 * the request parameters are stamped with identity from the logged-in employee. Any tenant key or
 * employee id sent by the client is overwritten, not trusted. The controller adds no checks of its
 * own and returns each service result wrapped as success.
 */
package com.zalmevel.form.controller.business;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.api.rest.FormRestFactory;
import com.zalmevel.common.form.biz.BusinessData;
import com.zalmevel.common.form.biz.BusinessDataParam;
import com.zalmevel.common.form.biz.BusinessField;
import com.zalmevel.common.form.biz.BusinessFieldParam;
import com.zalmevel.common.form.biz.BusinessService;
import com.zalmevel.common.form.biz.BusinessValue;
import com.zalmevel.common.form.biz.def.BusinessDataDefService;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({"/api/{module}/business", "/api/{module}/{type}/business"})
public class BusinessController extends FormBaseController {
    @Autowired
    private FormRestFactory restFactory;
    @Autowired
    private BusinessService businessService;

    @Autowired
    private BusinessDataDefService businessDataDefService;

    @RequestMapping({"/listBusinessField"})
    public WeaResult<List<BusinessField>> listBusinessField(@RequestBody BusinessFieldParam param) {
        SimpleEmployee employee = this.getCurrentUser();
        // Employee id and tenant key are set before either service call, because both calls read
        // this same param.
        param.setEmployeeId(employee.getId());
        param.setTenantKey(employee.getTenantKey());

        List<BusinessField> businessFields = this.businessService.listBusinessField(param);
        // There are two steps: the plain business fields are listed first, then expanded with
        // their related fields. Only the expanded list is returned.
        List<BusinessField> allRelateFields = this.businessService.listAllRelateField(businessFields, param, employee);

        return WeaResult.success(allRelateFields);
    }

    @RequestMapping({"/getBusinessData"})
    public WeaResult<BusinessData> getBusinessData(@RequestBody BusinessDataParam param) {
        SimpleEmployee employee = this.getCurrentUser();
        // Only the tenant key is overwritten here, so any employee id in the request body reaches
        // getBusinessData unchanged.
        param.setTenantKey(employee.getTenantKey());
        BusinessData businessData = this.businessService.getBusinessData(param);

        return WeaResult.success(businessData);
    }

    @RequestMapping({"/listBusinessDatas"})
    public WeaResult<List<BusinessData>> listBusinessDatas(@RequestBody BusinessDataParam param) {
        SimpleEmployee employee = this.getCurrentUser();
        param.setTenantKey(employee.getTenantKey());
        List<BusinessData> businessDatas = this.businessService.listBusinessDatas(param);

        return WeaResult.success(businessDatas);
    }

    @RequestMapping({"/getBusinessDataOperator"})
    public WeaResult<Map<String, BusinessValue>> getBusinessDataOperator(@RequestBody BusinessDataParam param) {
        SimpleEmployee employee = this.getCurrentUser();
        // Unlike the data lookups, the operator lookup also gets the employee id, so the operator
        // is resolved for the current user.
        param.setEmployeeId(employee.getId());
        param.setTenantKey(employee.getTenantKey());
        Map<String, BusinessValue> result = this.businessDataDefService.getBusinessDataOperator(param);

        return WeaResult.success(result);
    }

    @RequestMapping({"/testInterfaceConnection"})
    public WeaResult<List<String>> testInterfaceConnection(@RequestBody BusinessDataParam param) {
        SimpleEmployee employee = this.getCurrentUser();

        // The connection test runs as the current employee, and the request body is not passed on.
        return WeaResult.success(this.restFactory.testInterfaceConnection(employee));
    }
}
