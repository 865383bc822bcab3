// Stand-in for the platform's permission annotation WeaPermission (plain marker; nothing enforces it here).
package com.zalmevel.common.authority.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface WeaPermission {

    boolean publicPermission() default false;
}
