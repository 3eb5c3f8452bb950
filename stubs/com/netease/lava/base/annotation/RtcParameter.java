// Stand-in for the RTC SDK annotation: describes one key of RtcParameters (read at run time by reflection).
package com.netease.lava.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RtcParameter {
    Privilege privilege() default Privilege.PUBLIC;

    AccessPolicy access() default AccessPolicy.WRITE;

    Class<?> type();

    int[] intDef() default {};

    String[] stringDef() default {};

    boolean runtime() default false;
}
