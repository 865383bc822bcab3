// Host part standing in for the platform's RPC client set-up: fills each @RpcReference field with the local bean of the field's type.
package com.zalmevel.framework.rpc.annotation;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

@Component
public class RpcReferenceInjector implements BeanPostProcessor, BeanFactoryAware {

    private ListableBeanFactory beanFactory;

    @Override
    public void setBeanFactory(BeanFactory beanFactory) {
        this.beanFactory = (ListableBeanFactory) beanFactory;
    }

    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
        ReflectionUtils.doWithFields(bean.getClass(), field -> {
            RpcReference reference = field.getAnnotation(RpcReference.class);
            if (reference != null) {
                ReflectionUtils.makeAccessible(field);
                ReflectionUtils.setField(field, bean, find(field.getType(), reference.group()));
            }
        });
        return bean;
    }

    // With several beans of the type, the one whose name starts with the group (e.g. "workflow...") is taken.
    private Object find(Class<?> type, String group) {
        String[] names = beanFactory.getBeanNamesForType(type);
        if (names.length > 1 && !group.isEmpty()) {
            for (String name : names) {
                if (name.startsWith(group)) {
                    return beanFactory.getBean(name);
                }
            }
        }
        return beanFactory.getBean(type);
    }
}
