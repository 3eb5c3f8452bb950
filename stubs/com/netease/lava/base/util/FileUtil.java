// Stand-in for the RTC engine SDK's file helper (cannot be had): makes the file's folder and the
// file (under dir when given), true when it exists afterwards.
package com.netease.lava.base.util;

import java.io.File;

public class FileUtil {

    public static boolean createFilePath(String dir, String path) {
        if (path == null) return false;
        File f = dir == null ? new File(path) : new File(dir, path);
        try {
            File parent = f.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            return f.exists() || f.createNewFile();
        } catch (Exception e) {
            return false;
        }
    }
}
