/*
 * Serves endpoints that drive form recycling: counting tenants and records by status, recycling
 * tables, registering tenant keys, and recycling records page by page. None of the handlers reads
 * the caller's user. Each builds its own SimpleEmployee with tenant key all_teams and id 1 and
 * passes it to the tenant, record or recycling service. The services keep all state, and the
 * endpoints can be called in any order.
 */
package com.zalmevel.form.controller.recycling;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.recycling.bean.FormRecyclingRecord;
import com.zalmevel.common.form.recycling.param.FormRecyclingParam;
import com.zalmevel.common.form.recycling.service.FormRecyclingRecordService;
import com.zalmevel.common.form.recycling.service.FormRecyclingService;
import com.zalmevel.common.form.recycling.service.FormRecyclingTenantService;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 表单回收控制器
 */
@RestController
@RequestMapping(value = {"/api/{module}/form/recycling", "/papi/{module}/form/recycling", "/api/{module}/{type}/form/recycling"})
public class FormRecyclingController extends FormBaseController {
    private static final Logger log = LoggerFactory.getLogger(FormRecyclingController.class);

    @Resource
    private FormRecyclingService formRecyclingService;

    @Resource
    private FormRecyclingTenantService formRecyclingTenantService;

    @Resource
    private FormRecyclingRecordService formRecyclingRecordService;

    // This endpoint returns seven counts keyed by their Chinese labels. For records, null asks for
    // the total and codes 0 to 3 give pending, succeeded, forbidden and failed, as the keys name
    // them. For tenants, null gives the total and code 1 gives the succeeded tenants. The param
    // body is never read.
    @RequestMapping(value = "/count")
    public WeaResult<Map<String, Object>> count(@RequestBody FormRecyclingParam param) {
        SimpleEmployee employee = new SimpleEmployee();
        employee.setTenantKey("all_teams");
        employee.setId(1L);
        Map<String, Object> map = new HashMap<>();
        map.put("回收租户数量", formRecyclingTenantService.countTenant(null, employee));
        map.put("回收成功租户数量", formRecyclingTenantService.countTenant(1, employee));
        map.put("回收表单数量", formRecyclingRecordService.countRecord(null, employee));
        map.put("待回收表单数量", formRecyclingRecordService.countRecord(0, employee));
        map.put("回收成功表单数量", formRecyclingRecordService.countRecord(1, employee));
        map.put("禁止回收表单数量", formRecyclingRecordService.countRecord(2, employee));
        map.put("回收失败表单数量", formRecyclingRecordService.countRecord(3, employee));
        return WeaResult.success(map);
    }

    @RequestMapping(value = "/recyclingTable")
    public WeaResult<Map<String, Object>> recyclingTable(@RequestBody FormRecyclingParam param) {
        SimpleEmployee employee = new SimpleEmployee();
        employee.setTenantKey("all_teams");
        employee.setId(1L);
        Map<String, Object> resultMap = new HashMap<>();
        // With a non-empty tenantList, only those tenants are recycled and the service's map is
        // returned. With a null or empty list, the whole module is recycled and the response
        // carries the empty map created above.
        if(CollectionUtils.isNotEmpty(param.getTenantList())){
            resultMap = formRecyclingService.recyclingTableByTenantList(param.getModule(), param.getTenantList(), employee);
        }else{
            formRecyclingService.recyclingTable(param.getModule());
        }
        return WeaResult.success(resultMap);
    }

    @RequestMapping(value = "/insertTenantKey")
    public WeaResult<String> insertTenantKey(@RequestBody FormRecyclingParam param) {
        SimpleEmployee employee = new SimpleEmployee();
        employee.setTenantKey("all_teams");
        employee.setId(1L);
        // The tenantList goes to batchInsert as is, even when it is null or empty. The reply is
        // the fixed string success once the call returns.
        formRecyclingTenantService.batchInsert(param.getTenantList(), employee);
        return WeaResult.success("success");
    }

    @RequestMapping(value = "/recyclingFormRecord")
    public WeaResult<Map<String, Object>> recyclingFormRecord(@RequestBody FormRecyclingParam param) {
        // pageNo and pageSize go straight into Page without checks. A null value unboxed to an int
        // parameter would throw NullPointerException before any service call.
        Page<FormRecyclingRecord> page = new Page<>(param.getPageNo(), param.getPageSize());
        SimpleEmployee employee = new SimpleEmployee();
        employee.setTenantKey("all_teams");
        employee.setId(1L);
        // The module, the page and recordParam are forwarded together, and the service's map is
        // returned unchanged.
        Map<String, Object> resultMap = formRecyclingService.recyclingTableByPage(param.getModule(), page, param.getRecordParam(), employee);
        return WeaResult.success(resultMap);
    }


}
