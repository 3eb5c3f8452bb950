/*
 * File helpers for the reporting code: closing streams while ignoring errors, deleting a file
 * tree, and packing files or whole directories into one zip archive. zipFiles opens the archive
 * and passes each path to addToZip, which recurses into directories and writes each regular file
 * as one flat entry.
 */
package com.netease.yunxin.report.extra;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ReportUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException e) {
            // ignore
        }
    }

    /**
     * Deletes depth-first. A file or an empty directory is removed directly; otherwise its
     * children go first, and the directory is removed only if it ended up empty. A missing path is
     * a no-op, and failed deletes are not reported.
     */
    public static void deleteRecursive(File fileOrDirectory) {

        if (!fileOrDirectory.exists()) {
            return;
        }

        if (fileOrDirectory.isFile() || fileOrDirectory.list().length == 0) {
            fileOrDirectory.delete();
        } else {
            for (String path : fileOrDirectory.list()) {
                deleteRecursive(new File(fileOrDirectory, path));
            }
            if (fileOrDirectory.list().length == 0) {
                fileOrDirectory.delete();
            }
        }
    }

    /**
     * Entries carry only the file name, so files from different directories share one flat
     * namespace. Two files with the same name make putNextEntry throw a ZipException, which
     * propagates after the stream is closed.
     */
    public static void zipFiles(Collection<String> filePaths, String zipFilePath) throws Exception {
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFilePath)));
        try {
            for (String filePath : filePaths) {
                addToZip(filePath, zos);
            }
            zos.finish();
            zos.close();
        } finally {
            closeQuietly(zos);
        }
    }

    /**
     * Any path that is not a regular file is treated as a directory. A missing path lists as null
     * and an empty directory as empty, so neither adds anything and empty directories leave no
     * entry.
     */
    private static void addToZip(String rawFilePath, ZipOutputStream zos) throws Exception {
        File file = new File(rawFilePath);
        if (file.isFile()) {
            //文件
            ZipEntry entry = new ZipEntry(file.getName());
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            try {
                int count;
                zos.putNextEntry(entry);
                byte data[] = new byte[1024 * 4];
                while ((count = bis.read(data)) != -1) {
                    zos.write(data, 0, count);
                }
                zos.closeEntry();
                bis.close();
            } finally {
                closeQuietly(bis);
            }
        } else {
            //文件夹
            String[] files = file.list();
            if (files != null && files.length >= 1) {
                for (String subRawFile : files) {
                    addToZip(rawFilePath + File.separator + subRawFile, zos);
                }
            }
        }
    }
}
