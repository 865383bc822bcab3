// Stand-in for the content-moderation annotation WeaSensitiveScan (plain marker; nothing scans here).
package com.zalmevel.contentmoderation.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface WeaSensitiveScan {

    boolean scan() default true;
}
