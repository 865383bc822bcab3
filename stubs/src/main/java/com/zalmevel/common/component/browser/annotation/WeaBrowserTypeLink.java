// Stand-in for the platform's browser framework annotation WeaBrowserTypeLink (links a picker bean to module/type).
package com.zalmevel.common.component.browser.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WeaBrowserTypeLink {

    String module() default "";

    String type() default "";
}
