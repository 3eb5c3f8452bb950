/*
 * Accepts files named logcat*.log; collectLogFiles uses it to find logcat logs in the feedback
 * folder.
 */
package app.eventlog;

import java.io.File;
import java.io.FileFilter;

public final class LogcatFileFilter implements FileFilter {

    public static final LogcatFileFilter INSTANCE = new LogcatFileFilter();

    @Override
    public boolean accept(File pathname) {
        return pathname.getName().startsWith("logcat") && pathname.getName().endsWith(".log");
    }
}
