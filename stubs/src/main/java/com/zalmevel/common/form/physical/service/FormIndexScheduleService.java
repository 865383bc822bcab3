// Stand-in for the form library's scheduled physical index task service (service).
package com.zalmevel.common.form.physical.service;

import com.zalmevel.common.form.physical.entity.FormIndexScheduleEntity;
import com.zalmevel.common.form.physical.entity.FormIndexScheduledTask;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.Map;

@Service
public class FormIndexScheduleService {
    public void changeTriggerStatus(long taskId, int triggerStatus, String triggerInfo) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, Object> executeImmediately(String scheduleTaskId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Page<FormIndexScheduledTask> queryScheduleListPage(FormIndexScheduleEntity entity, SimpleEmployee employee,
            Page<FormIndexScheduledTask> page) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
