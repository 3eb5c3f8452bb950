package com.netease.ps.framework.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers: measuring a stream by reading it to its end, and closing quietly.
 */
public final class IOUtils {
    private IOUtils() {
    }

    /** Reads the stream to its end and returns how many bytes it held; the stream is used up. */
    public static int getStreamLength(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[8192];
        int length = 0;
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            length += read;
        }
        return length;
    }

    /** Closes the given stream, if any, ignoring a failure to close. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing more can be done with a stream that fails to close
        }
    }
}
