// Stand-in for the platform's RPC client annotation RpcReference (fields are filled by RpcReferenceInjector).
package com.zalmevel.framework.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RpcReference {

    String group() default "";
}
