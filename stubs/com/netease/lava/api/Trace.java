// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.api;

public class Trace {



    public static void d(java.lang.String a0, java.lang.String a1) {
    }


    public static void CreateTrace() {
    }

    public static Object LavaLevelToTraceLevel(int a0) {
        return null;
    }

    public static void setTraceFile(java.lang.String a0, boolean a1) {
    }

    public static Object i(java.lang.String a0, java.lang.String a1) {
        return null;
    }

    public static Object w(java.lang.String a0, java.lang.String a1) {
        return null;
    }

    public static Object e(java.lang.String a0, java.lang.String a1) {
        return null;
    }

    public static void ReturnTrace() {
    }

    public static void setTraceFilter(Object a0) {
    }
}
