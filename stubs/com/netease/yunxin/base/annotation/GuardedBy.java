// Stand-in for the RTC SDK annotation: names the lock guarding a field.
package com.netease.yunxin.base.annotation;

public @interface GuardedBy {
    String value();
}
