/*
 * Registers a scheduled job that clears field-linkage logs through the log context service, and
 * logs when each run starts, fails or ends.
 */
package com.zalmevel.form.cron;

import com.zalmevel.common.escheduler.handler.annotation.ESchedulerHandler;
import com.zalmevel.common.form.setting.fdlinkage.param.FdLinkageLogParam;
import com.zalmevel.common.form.setting.fdlinkage.run.log.FdLinkageLogContextService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 字段联动日志清理任务
 *
 */
@Component
public class FdLinkageLogCronService {
    protected static final Logger logger = LoggerFactory.getLogger(FdLinkageLogCronService.class);

    /**
     * Used both as the scheduler key and as the prefix in every log line.
     */
    private static final String JOB_KEY = "FORM_LINKAGE_LOG_AUTO_CLEAR_V2";

    @Resource
    private FdLinkageLogContextService fdLinkageLogContextService;

    /**
     * Six-field cron expression of seconds, minutes and hours first, so this fires at 02:00:00
     * every day.
     */
    @ESchedulerHandler(value = JOB_KEY, cron = "0 0 2 * * ?")
    public void execute() {
        try {
            logger.info("{} execute", JOB_KEY);
            // Passes a new, empty parameter object and null as the second argument.
            fdLinkageLogContextService.clearLogs(new FdLinkageLogParam(), null);
        } catch (Exception e) {
            // The exception is caught and logged, so one failed run does not throw into the
            // scheduler.
            logger.error("{} execute error", JOB_KEY, e);
        } finally {
            logger.info("{} execute over", JOB_KEY);
        }
    }
}
