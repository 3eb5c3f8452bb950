/*
 * Copies a file to a destination path, creating missing parent directories first. It also deletes
 * single files or whole directory trees, renaming each file before removing it.
 */
package util;

import androidx.annotation.Nullable;

import ioutil.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil2 {
    public static void copy(final File src, final File dest) throws IOException {
        // A null source is a silent no-op, but a null dest throws NullPointerException on the next
        // line.
        if (src == null) {
            return;
        }

        final File destDir = dest.getParentFile();
        if( null != destDir  && destDir.exists() == false ) {
            if( destDir.mkdirs() == false) {
                throw new IOException("Cannot create dir "  + destDir.getAbsolutePath());
            }
        }

        // An existing destination is kept here and then overwritten from the start by
        // FileOutputStream, not appended to.
        if (dest.exists() == false && !dest.createNewFile()) {
            throw new IOException("Cannot create file " + dest.getName());
        }

        // The input is opened outside the try, so if opening the output throws, the finally block
        // still closes in.
        final InputStream in = new FileInputStream(src);
        OutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            final byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }

    public static boolean delete(@Nullable final File target) {
        if (target == null || !target.exists()) {
            return false;
        }

        boolean result;
        if (target.isFile()) {
            // Rename before deleting so the original path is freed immediately.
            final File newFile = new File(target.getAbsolutePath() + System.currentTimeMillis());
            target.renameTo(newFile);
            // If renameTo fails, newFile usually does not exist, so delete returns false and
            // target stays in place.
            result = newFile.delete();
        } else {
            result = true;
            // Children are deleted depth-first before the directory itself. The non-short-circuit
            // & keeps deleting after a failure, and any single failure makes the whole result
            // false.
            final File[] files = target.listFiles();
            if (files != null) {
                for (File file : files) {
                    result = result & delete(file);
                }
            }
            result = result & target.delete();
        }
        return result;
    }
}
