// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.yunxin.report.extra;

public class ReportLog {

    public static void addComponent(com.netease.yunxin.report.sdk.ReportComponent a0) {
    }

    public static void removeComponent(com.netease.yunxin.report.sdk.ReportComponent a0) {
    }

    public static void logError(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
    }

    public static void logInfo(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
    }

    public static void info(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
    }

    public static void error(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
    }

    public static void a(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
    }

    public static void b(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
    }
}
