/*
 * Accepts regular files whose names start with "op-" and end with ".log", such as "op-1.log".
 */
package app.eventlog;

import java.io.File;
import java.io.FileFilter;

public final class OpLogFileFilter implements FileFilter {

    public static final OpLogFileFilter INSTANCE = new OpLogFileFilter();

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().startsWith("op-") && file.getName().endsWith(".log");
    }
}
