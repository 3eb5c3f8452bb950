/*
 * Runtime-retained method annotation giving a statistic a name and a long default value, which
 * reflection can read at run time.
 */
package com.netease.nrtc.monitor.statistics.anno;

import com.netease.yunxin.base.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD})
@Keep
public @interface StatisticDefineLong {
    String name();
    long defaultValue();
}
