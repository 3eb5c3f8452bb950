// Stand-in for the RTC SDK annotation: the int values a parameter may take.
package com.netease.yunxin.base.annotation;

public @interface IntDef {
    int[] value() default {};
    boolean flag() default false;
}
