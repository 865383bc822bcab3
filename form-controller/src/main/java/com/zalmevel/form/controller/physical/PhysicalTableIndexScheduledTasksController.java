/*
 * Serves the HTTP endpoints for the index scheduled tasks of a physical form table: a paged task
 * list, cancelling one task, and running one immediately. Each handler takes a
 * FormIndexScheduleEntity JSON body, gets the current user from the FormBaseController base, and
 * passes the work to the injected FormIndexScheduleService. Exceptions inside each try block are
 * caught and logged. They come back as a WeaResult.fail whose message is a label text with the
 * exception message appended, so the caller receives a result object rather than a thrown error.
 */
package com.zalmevel.form.controller.physical;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.physical.entity.FormIndexScheduleEntity;
import com.zalmevel.common.form.physical.entity.FormIndexScheduledTask;
import com.zalmevel.common.form.physical.service.FormIndexScheduleService;
import com.zalmevel.common.form.util.StringUtils;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 物理表-索引配置 定时任务相关Controller入口
 */
@Controller
@WeaPermission(publicPermission = true)
@RequestMapping(value = {"/api/{module}/form/physical/schedule",
        "/papi/{module}/form/physical/schedule",
        "/api/{module}/{type}/form/physical/schedule",
        "/papi/{module}/{type}/form/physical/schedule"})
public class PhysicalTableIndexScheduledTasksController extends FormBaseController {

    private static final Logger logger = LoggerFactory.getLogger(PhysicalTableIndexScheduledTasksController.class);

    // This is the only service behind all three endpoints, and the controller holds no other
    // mutable state.
    @Autowired
    private FormIndexScheduleService formIndexScheduleService;

    @RequestMapping("/queryScheduleListByPage")
    @ResponseBody
    public WeaResult<Map<String, Object>> queryScheduleListByPage(@RequestBody FormIndexScheduleEntity formIndexScheduleEntity) {
        // The capacity of 6 is only a sizing hint, because the map ends up with a single entry,
        // pageDatas.
        Map<String, Object> result = new HashMap<>(6);
        try {
            Integer pageNo = formIndexScheduleEntity.getPageNo();
            Integer pageSize = formIndexScheduleEntity.getPageSize();
            // Both checks throw rather than return, so they land in the catch below. The caller
            // then sees the query-failed label followed by this specific message.
            if (formIndexScheduleEntity.getFormId() == null) {
                // "formId不能为空"
                throw new Exception(SystemEnv.getHtmlLabelName(156797L,"formId不能为空"));
            }
            // Only null is rejected here. Zero or negative values are passed to the Page
            // constructor without any check.
            if (pageNo == null || pageSize == null) {
                // "分页参数pageNo或pageSize有误"
                throw new Exception(SystemEnv.getHtmlLabelName(251634L,"分页参数pageNo或pageSize有误"));
            }
            Page<FormIndexScheduledTask> page = new Page<>(pageNo, pageSize);
            page.setAutoCount(true);
            SimpleEmployee employee = getCurrentUser();
            // Fuzzy matching is the default. A request that omits isVagueSearch is treated as
            // true, while an explicit false is kept as sent.
            if(formIndexScheduleEntity.getIsVagueSearch() == null){
                formIndexScheduleEntity.setIsVagueSearch(true);
            }
            // The service returns the page it fills. The local reference is reassigned, so the
            // returned object is what goes into the response.
            page = formIndexScheduleService.queryScheduleListPage(formIndexScheduleEntity, employee, page);
            result.put("pageDatas", page);
            return WeaResult.success(result);
        } catch (Exception e) {
            logger.error("查询索引任务列表发生异常", e);
            // 查询索引任务列表发生异常
            return WeaResult.fail(SystemEnv.getHtmlLabelName(251635L,
                    "查询索引任务列表发生异常") + e.getMessage(), false);
        }
    }

    @RequestMapping("/cancelScheduleTaskById")
    @ResponseBody
    public WeaResult<Map<String, Object>> cancelSchedule(@RequestBody FormIndexScheduleEntity scheduleEntity){
        // The user is fetched before the try, so a failure in getCurrentUser is not handled by
        // this method's catch.
        SimpleEmployee employee = getCurrentUser();
        try {
            Map<String, Object> result = new HashMap<>();
            String scheduleTaskId = scheduleEntity.getScheduleTaskId();
            // A blank id returns at once without touching the service. Unlike the exception path,
            // it passes true as the second fail argument.
            if(StringUtils.isBlank(scheduleTaskId)){
                // 取消任务失败，无法获取到scheduleTaskId
                return WeaResult.fail(SystemEnv.getHtmlLabelName(251633L,
                        "取消任务失败，无法获取到scheduleTaskId"), true);
            }
            // cancelInfo records the message, the time and the operator id. It is serialized with
            // fastjson and handed to changeTriggerStatus together with status 4, which is the
            // cancelled state.
            Map<String, Object> cancelInfo = new HashMap<>(10);
            // The pattern uses a 24-hour clock in the JVM default time zone. A new formatter is
            // built on each call.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentTime = dateFormat.format(new Date());
            // 取消定时任务
            cancelInfo.put("msg", SystemEnv.getHtmlLabelName(251631L,"取消定时任务"));
            cancelInfo.put("cancelTime", currentTime);
            cancelInfo.put("cancelOperator", employee.getId());
            // 切换定时任务状态为 已取消
            formIndexScheduleService.changeTriggerStatus(Long.parseLong(scheduleTaskId), 4, JSON.toJSONString(cancelInfo));
            // This line is reached only after changeTriggerStatus returns. A non-numeric id makes
            // Long.parseLong throw NumberFormatException, which produces the failure result
            // instead.
            result.put("cancelResult", true);
            // The id is echoed back as the string received, and the status is reported as 4, the
            // same value just written.
            result.put("cancelId", scheduleTaskId);
            // 取消成功
            result.put("msg", SystemEnv.getHtmlLabelName(252661L,"取消成功"));
            // 已取消
            result.put("triggerStatus", 4);
            return WeaResult.success(result);
        } catch (Exception e){
            logger.error("取消索引任务失败", e);
            // 取消索引任务失败，异常信息:
            return WeaResult.fail(SystemEnv.getHtmlLabelName(251632L,
                    "取消索引任务失败，异常信息:") + e.getMessage(), false);
        }
    }

    @RequestMapping("/executeImmediately")
    @ResponseBody
    public WeaResult<Map<String, Object>> executeImmediately(@RequestBody FormIndexScheduleEntity scheduleEntity){
        // The user is read outside the try, as in cancelSchedule.
        SimpleEmployee user = getCurrentUser();
        try {
            // The raw scheduleTaskId string is passed on without any check here, and the service's
            // result map is returned unchanged.
            Map<String, Object> result = formIndexScheduleService.executeImmediately(scheduleEntity.getScheduleTaskId(), user);
            return WeaResult.success(result);
        } catch (Exception e){
            logger.error("立即执行索引任务异常", e);
            // 索引任务执行失败，异常信息:
            return WeaResult.fail(SystemEnv.getHtmlLabelName(274573L,
                    "索引任务执行失败，异常信息:") + e.getMessage(), false);
        }
    }
}
