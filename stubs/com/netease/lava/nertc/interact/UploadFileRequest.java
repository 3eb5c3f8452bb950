// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.interact;

public class UploadFileRequest {

    public static void commit(Object a0, int a1, Object a2, Object a3) {
    }

    public static void commit(java.lang.String a0, int a1, Object a2, Object a3) {
    }

    public static Object commit(Object a0, int a1, long a2, long a3) {
        return null;
    }

    public static Object commit(java.lang.String a0, int a1, long a2, long a3) {
        return null;
    }
}
