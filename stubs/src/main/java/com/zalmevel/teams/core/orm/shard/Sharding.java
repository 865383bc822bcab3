// Stand-in for the platform's table-sharding annotation Sharding (plain marker; the embedded database is not sharded).
package com.zalmevel.teams.core.orm.shard;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Sharding {

    String converter() default "";
}
