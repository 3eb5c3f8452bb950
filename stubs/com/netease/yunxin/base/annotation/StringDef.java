// Stand-in for the RTC SDK annotation: the String values a parameter may take.
package com.netease.yunxin.base.annotation;

public @interface StringDef {
    String[] value() default {};
}
