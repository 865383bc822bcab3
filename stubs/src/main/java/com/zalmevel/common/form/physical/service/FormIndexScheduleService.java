// Stand-in for the form library's scheduled physical index task service (service): index tasks run at night.
package com.zalmevel.common.form.physical.service;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.escheduler.handler.annotation.ESchedulerHandler;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.physical.dao.FormTableDynamicDao;
import com.zalmevel.common.form.physical.entity.FormIndexScheduleEntity;
import com.zalmevel.common.form.physical.entity.FormIndexScheduledTask;
import com.zalmevel.common.form.physical.enums.PhysicalIndexParserType;
import com.zalmevel.common.form.physical.enums.PhysicalIndexType;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@Service
public class FormIndexScheduleService {
    public static final int WAITING = 0;
    public static final int RUNNING = 1;
    public static final int SUCCEEDED = 2;
    public static final int FAILED = 3;
    public static final int CANCELLED = 4;

    @Autowired
    private RecordStores recordStores;
    @Autowired
    private FormTableDynamicDao dao;

    private RecordStore<FormIndexScheduledTask> tasks() {
        return recordStores.of(FormIndexScheduledTask.class);
    }

    public FormIndexScheduledTask schedule(Form form, String indexName, List<Long> fieldIds, PhysicalIndexType type,
            PhysicalIndexParserType parserType, SimpleEmployee employee) {
        FormIndexScheduledTask task = new FormIndexScheduledTask();
        task.setFormId(form.getId());
        task.setIndexName(indexName);
        task.setTableName(FormTableFieldService.tableOf(form));
        task.setFieldIds(new ArrayList<>(fieldIds));
        task.setIndexType(type.name());
        task.setParserType(parserType == null ? null : parserType.name());
        task.setTriggerStatus(WAITING);
        task.setTenantKey(employee.getTenantKey());
        task.setCreator(employee.getId());
        task.setCreateTime(new Date());
        return tasks().save(task, employee);
    }

    public boolean hasWaitingTask(String indexName) {
        return !tasks().list(null, t -> t.getTriggerStatus() == WAITING && t.getIndexName().equals(indexName)).isEmpty();
    }

    /** Cancels the form's waiting tasks for this index; how many there were. */
    public int cancelWaiting(Long formId, String indexName, SimpleEmployee employee) {
        List<FormIndexScheduledTask> waiting = tasks().list(employee, t -> t.getTriggerStatus() == WAITING
                && t.getFormId().equals(formId) && t.getIndexName().equals(indexName));
        waiting.forEach(t -> changeTriggerStatus(t.getId(), CANCELLED, JSON.toJSONString(info("index deleted"))));
        return waiting.size();
    }

    public void changeTriggerStatus(long taskId, int triggerStatus, String triggerInfo) {
        FormIndexScheduledTask task = tasks().get(taskId);
        if (task == null) {
            throw new FormException("no index task " + taskId);
        }
        if (triggerStatus == CANCELLED && task.getTriggerStatus() != WAITING) {
            throw new FormException("index task " + taskId + " is no longer waiting");
        }
        task.setTriggerStatus(triggerStatus);
        task.setTriggerInfo(triggerInfo);
        tasks().save(task, new SimpleEmployee(task.getTenantKey()));
    }

    public Map<String, Object> executeImmediately(String scheduleTaskId, SimpleEmployee employee) {
        FormIndexScheduledTask task = StringUtils.isNumeric(scheduleTaskId)
                ? tasks().get(Long.valueOf(scheduleTaskId), employee) : null;
        if (task == null) {
            throw new FormException("no index task " + scheduleTaskId);
        }
        run(task);
        Map<String, Object> result = new HashMap<>();
        result.put("scheduleTaskId", scheduleTaskId);
        result.put("triggerStatus", task.getTriggerStatus());
        result.put("triggerInfo", task.getTriggerInfo());
        return result;
    }

    /** The night run: creates the index of every waiting task. */
    @ESchedulerHandler(value = "FORM_PHYSICAL_INDEX_TASK", cron = "0 0 2 * * ?")
    public void runWaitingTasks() {
        tasks().list(null, t -> t.getTriggerStatus() == WAITING).forEach(this::run);
    }

    private synchronized void run(FormIndexScheduledTask task) {
        if (task.getTriggerStatus() != WAITING) {
            throw new FormException("index task " + task.getId() + " is not waiting (status " + task.getTriggerStatus()
                    + ")");
        }
        changeTriggerStatus(task.getId(), RUNNING, null);
        task.setExecuteTime(new Date());
        try {
            dao.createIndex(task.getTableName(), task.getIndexName(), task.getFieldIds().stream()
                    .map(FormTables::columnName).collect(Collectors.toList()),
                    PhysicalIndexType.UNIQUE.name().equals(task.getIndexType()));
            changeTriggerStatus(task.getId(), SUCCEEDED, JSON.toJSONString(info("index created")));
        } catch (RuntimeException e) {
            changeTriggerStatus(task.getId(), FAILED, JSON.toJSONString(info(e.getMessage())));
        }
    }

    private static Map<String, Object> info(String msg) {
        Map<String, Object> info = new HashMap<>();
        info.put("msg", msg);
        info.put("time", new Date());
        return info;
    }

    public Page<FormIndexScheduledTask> queryScheduleListPage(FormIndexScheduleEntity entity, SimpleEmployee employee,
            Page<FormIndexScheduledTask> page) {
        String name = entity.getIndexName();
        List<FormIndexScheduledTask> rows = tasks().list(employee, t -> t.getFormId().equals(entity.getFormId())
                && (StringUtils.isBlank(name) || (Boolean.TRUE.equals(entity.getIsVagueSearch())
                ? StringUtils.containsIgnoreCase(t.getIndexName(), name) : t.getIndexName().equalsIgnoreCase(name))));
        return RecordStore.page(rows, page.getPageNo(), page.getPageSize());
    }
}
