// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.yunxin.base.utils;

public class Checker {


    public static void checkNotNull(Object o) {
        if (o == null) throw new NullPointerException();
    }
}
