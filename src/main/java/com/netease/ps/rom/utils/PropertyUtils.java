/*
 * Runs the getprop shell command in a child process, either reading the first output line for one
 * named key or parsing every line into a Properties map. Failures are printed, not thrown, and
 * come back as null or as an empty or partly filled map.
 */
package com.netease.ps.rom.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class PropertyUtils {

    @Nullable
    public static String getProperty(@NonNull String keybase) {
        java.lang.Process process = null;
        BufferedReader bufferedReader = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + keybase);
            bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()),
                    1024);
            // Only the first output line is read; readLine gives null when the command prints
            // nothing.
            String line = bufferedReader.readLine();
            bufferedReader.close();
            return line;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @NonNull
    public static Properties getProperty() {
        Properties result = new Properties();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop");
            InputStream stream = process.getInputStream();
            // Properties.load ends each key at the colon after the bracketed name, so values like
            // [1] keep their brackets.
            result.load(stream);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                try {
                    process.getInputStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs whether or not load failed, so the child process is stopped before this
                // call returns.
                process.destroy();
            }
        }
        return result;
    }
}
