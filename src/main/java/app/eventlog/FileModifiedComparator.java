/*
 * Orders File objects by last-modified time, oldest first; as a raw Comparator, it fails with
 * ClassCastException on any argument that is not a File.
 */
package app.eventlog;

import java.io.File;
import java.util.Comparator;

public final class FileModifiedComparator implements Comparator {

    public static final FileModifiedComparator INSTANCE = new FileModifiedComparator();

    @Override
    public int compare(Object o1, Object o2) {
        File file1 = (File) o1;
        File file2 = (File) o2;
        if (file1.lastModified() < file2.lastModified()) {
            return -1;
        } else if (file1.lastModified() == file2.lastModified()) {
            return 0;
        } else {
            return 1;
        }
    }
}
