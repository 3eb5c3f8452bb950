/*
 * Orders File objects by last-modified time, newest first, because o2 is compared before o1.
 */
package app.eventlog;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator {

    public static final LastModifiedComparator INSTANCE = new LastModifiedComparator();

    @Override
    public int compare(Object o1, Object o2) {
        return Long.compare(((File) o2).lastModified(), ((File) o1).lastModified());
    }
}
