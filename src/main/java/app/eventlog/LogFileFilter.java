/*
 * Accepts only names made of digits plus ".log", such as "123.log" but not "op-1.log"; a directory
 * with such a name is deleted during listing and rejected.
 */
package app.eventlog;

import util.FileUtil2;

import java.io.File;
import java.io.FilenameFilter;

public final class LogFileFilter implements FilenameFilter {

    public static final LogFileFilter INSTANCE = new LogFileFilter();

    @Override
    public boolean accept(File dir, String name) {
        boolean accept = name.matches("[0-9]+\\.log");
        if (accept) {
            File file = new File(dir, name);
            if (file.isDirectory()) {
                FileUtil2.delete(file);
                accept = false;
            }
        }
        return accept;
    }
}
