// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.base.util;

public class FileUtil {

    public static boolean createFilePath(Object a0, java.lang.String a1) {
        return false;
    }
}
