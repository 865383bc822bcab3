// Host part standing in for the platform scheduler: runs each bean method annotated @ESchedulerHandler on its cron.
package com.zalmevel.common.escheduler.handler.annotation;

import java.lang.reflect.Method;
import java.util.Map;

import org.springframework.aop.support.AopUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.core.MethodIntrospector;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.SchedulingConfigurer;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

@Component
@EnableScheduling
public class ESchedulerHandlerRunner implements SchedulingConfigurer {

    private final ApplicationContext context;

    public ESchedulerHandlerRunner(ApplicationContext context) {
        this.context = context;
    }

    @Override
    public void configureTasks(ScheduledTaskRegistrar registrar) {
        for (String name : context.getBeanDefinitionNames()) {
            Class<?> type = context.getType(name);
            if (type == null) {
                continue;
            }
            Map<Method, ESchedulerHandler> handlers = MethodIntrospector.selectMethods(ClassUtils.getUserClass(type),
                    (MethodIntrospector.MetadataLookup<ESchedulerHandler>) method ->
                            AnnotatedElementUtils.findMergedAnnotation(method, ESchedulerHandler.class));
            if (handlers.isEmpty()) {
                continue;
            }
            Object bean = context.getBean(name);
            handlers.forEach((method, handler) -> {
                if (!handler.cron().trim().isEmpty()) {
                    Method invocable = AopUtils.selectInvocableMethod(method, bean.getClass());
                    registrar.addCronTask(() -> ReflectionUtils.invokeMethod(invocable, bean), handler.cron());
                }
            });
        }
    }
}
