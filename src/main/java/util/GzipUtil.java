/*
 * Gzip-compresses a file into another file, and compresses or decompresses byte arrays in memory,
 * copying through 1024-byte buffers. Null or empty arrays give null rather than an empty array.
 */
package util;

import ioutil.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtil {
    /**
     * @param keystore_info_json input file
     * @param keystore_info_json_gz output gz file
     */
    public static void compressFile(File keystore_info_json, File keystore_info_json_gz) throws IOException {
        FileInputStream in = null;
        GZIPOutputStream gzipOut = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(keystore_info_json);
            out = new FileOutputStream(keystore_info_json_gz);
            gzipOut = new GZIPOutputStream(out);
            int len;
            byte[] rawData = new byte[1024];
            // The loop stops at the first read that returns 0 or -1, and FileInputStream returns
            // -1 at end of file.
            while ((len = in.read(rawData)) > 0) {
                gzipOut.write(rawData, 0, len);
            }
            // Calling finish inside the try lets a failure writing the gzip trailer propagate as
            // IOException instead of being swallowed by closeQuietly.
            gzipOut.finish();
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(gzipOut);
            IoUtils.closeQuietly(out);
        }
    }

    public static byte[] compress(byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            return null;
        }

        GZIPOutputStream gzip = null;
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(out);
            gzip.write(data);
            // finish must come before toByteArray. Without it, the returned bytes lack the trailer
            // and any compressed data still buffered.
            gzip.finish();
            return out.toByteArray();
        } finally {
            IoUtils.closeQuietly(gzip);
            IoUtils.closeQuietly(out);
        }
    }

    public static byte[] decompress(byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            return null;
        }

        ByteArrayInputStream in = null;
        GZIPInputStream unzip = null;
        ByteArrayOutputStream out = null;

        try {
            in = new ByteArrayInputStream(data);
            // The constructor reads the gzip header, so input that is not gzip throws ZipException
            // here, and corrupt data can throw IOException from read.
            unzip = new GZIPInputStream(in);
            out = new ByteArrayOutputStream();

            byte[] byteArr = new byte[1024];
            int len = 0;
            while ((len = unzip.read(byteArr, 0, 1024)) != -1) {
                out.write(byteArr, 0, len);
            }
            return out.toByteArray();
        } finally {
            IoUtils.closeQuietly(unzip);
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }

}
