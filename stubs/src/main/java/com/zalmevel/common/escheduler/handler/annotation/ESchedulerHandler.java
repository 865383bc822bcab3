// Stand-in for the platform scheduler's job annotation ESchedulerHandler (run by ESchedulerHandlerRunner).
package com.zalmevel.common.escheduler.handler.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ESchedulerHandler {

    /** The job key. */
    String value() default "";

    /** Spring cron expression (six fields); a blank cron means the job is not scheduled. */
    String cron() default "";
}
