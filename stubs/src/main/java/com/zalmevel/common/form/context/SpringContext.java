// Stand-in for the platform's static access to the Spring context, SpringContext (bean look-up by name, module mapping).
package com.zalmevel.common.form.context;

import com.zalmevel.common.form.metadata.setting.ModuleInfoEnum;

import java.util.Locale;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class SpringContext implements ApplicationContextAware {

    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        setContext(applicationContext);
    }

    private static void setContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static Object getBean(String name) {
        return context.getBean(name);
    }

    public static <T> T getBean(String name, Class<T> requiredType) {
        return context.getBean(name, requiredType);
    }

    public static boolean containsBean(String name) {
        return context.containsBean(name);
    }

    /**
     * The module whose services serve the given module: a product key listed in ModuleInfoEnum maps to
     * that entry's form module (e.g. ebuilder to ebuilderform); any other name is returned as it is.
     */
    public static String convertModule(CharSequence module) {
        if (module == null) {
            return null;
        }
        String name = module.toString();
        for (ModuleInfoEnum info : ModuleInfoEnum.values()) {
            if (info.getDisplayModule().equals(name)) {
                return info.getModule();
            }
        }
        return name;
    }

    /**
     * The bean that serves the module: {@code <module>_<serviceName>}, then {@code <module><serviceName>},
     * then the service's own bean name (serviceName with a lower-case first letter).
     */
    public static <T> T getRealService(String module, String serviceName, Class<T> tClass) {
        String realModule = convertModule(module);
        String prefixed = realModule + "_" + serviceName;
        if (context.containsBean(prefixed)) {
            return context.getBean(prefixed, tClass);
        }
        String joined = realModule + serviceName;
        if (context.containsBean(joined)) {
            return context.getBean(joined, tClass);
        }
        String beanName = serviceName.substring(0, 1).toLowerCase(Locale.ROOT) + serviceName.substring(1);
        return context.getBean(beanName, tClass);
    }
}
