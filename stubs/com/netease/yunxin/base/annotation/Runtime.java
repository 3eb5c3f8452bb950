// Stand-in for the RTC SDK annotation (the SDK itself cannot be had): marks members kept for native code.
package com.netease.yunxin.base.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Runtime {
}
