/*
 * Holds the settings for crash capture: an application context, an SDK type string, crash tags,
 * one crash receiver, and options for the crash log header, automatic log deletion and the log
 * directory. Callers fill a Builder and call build(). build() picks one of two private
 * constructors according to which receiver is set, then applies the optional settings through
 * private chained setters. The built object exposes its state through public fields and through
 * getters that return the same list and map instances it holds.
 */
package com.netease.yunxin.catcher.sdk;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YXCatcherComponent {
    public Context context;
    public String sdkType;
    public CrashHandler crashHandler;
    public CrashCallback crashCallback;
    public ArrayList<String> crashTags;
    /**
     * Starts as an empty map owned by this object. A null header passed in leaves it empty rather
     * than null, and entries are copied in rather than the caller's map being kept.
     */
    public HashMap<String, String> crashLogHeader = new HashMap<>();
    public boolean autoDeleteCrashLog = false;
    public String logDir;

    /**
     * Each receiver constructor sets exactly one of crashHandler or crashCallback and leaves the
     * other null. Builder.build() decides which constructor runs.
     */
    private YXCatcherComponent(Context context, String sdkType, ArrayList<String> tags, CrashHandler crashhandler) {
        this.context = context;
        this.sdkType = sdkType;
        this.crashTags = tags;
        this.crashHandler = crashhandler;
    }

    private YXCatcherComponent(Context context, String sdkType, ArrayList<String> tags, CrashCallback crashCallback) {
        this.context = context;
        this.sdkType = sdkType;
        this.crashTags = tags;
        this.crashCallback = crashCallback;
    }

    private YXCatcherComponent autoDeleteCrashLog(boolean autoDeleteCrashLog) {
        this.autoDeleteCrashLog = autoDeleteCrashLog;
        return this;
    }

    /**
     * Copies entries with putAll, so later edits to the builder's map do not reach this component.
     * A null map is skipped and the header stays empty.
     */
    private YXCatcherComponent crashLogHeader(HashMap<String, String> crashLogHeader) {
        if (null != crashLogHeader)
            this.crashLogHeader.putAll(crashLogHeader);
        return this;
    }

    private YXCatcherComponent logDir(String logDir) {
        this.logDir = logDir;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getSdkType() {
        return sdkType;
    }

    public CrashCallback getCrashCallback() {
        return crashCallback;
    }

    /**
     * Returns the held list itself, so changes made through it by a caller are seen by the
     * component.
     */
    public ArrayList<String> getCrashTags() {
        return crashTags;
    }

    public HashMap<String, String> getCrashLogHeader() {
        return crashLogHeader;
    }

    public boolean isAutoDeleteCrashLog() {
        return autoDeleteCrashLog;
    }

    public String getLogDir() {
        return logDir;
    }

    public CrashHandler getCrashHandler() {
        return crashHandler;
    }

    public static class Builder {
        public Context context;
        public String sdkType;
        public CrashHandler crashHandler;
        public CrashCallback crashCallback;
        public ArrayList<String> crashTags;
        public HashMap<String, String> crashLogHeader;
        public boolean autoDeleteCrashLog = false;
        public String logDir;

        //logger封装
        public LogCallback logCallback;

        /**
         * Stores the application context rather than the one given, so the builder does not hold a
         * short-lived context such as an Activity. A null context throws a NullPointerException
         * here.
         */
        public Builder(Context context, String sdkType, ArrayList<String> tags, CrashHandler crashHandler) {
            this.context = context.getApplicationContext();
            this.sdkType = sdkType;
            this.crashTags = tags;
            this.crashHandler = crashHandler;
        }

        public Builder(Context context, String sdkType, ArrayList<String> tags, CrashCallback crashCallback) {
            this.context = context.getApplicationContext();
            this.sdkType = sdkType;
            this.crashTags = tags;
            this.crashCallback = crashCallback;
        }

        public Builder autoDeleteCrashLog(boolean autoDeleteCrashLog) {
            this.autoDeleteCrashLog = autoDeleteCrashLog;
            return this;
        }

        /**
         * Keeps the caller's map by reference until build(), where its entries are copied; it may
         * be null.
         */
        public Builder crashLogHeader(HashMap<String, String> crashLogHeader) {
            this.crashLogHeader = crashLogHeader;
            return this;
        }

        public Builder logDir(String logDir) {
            this.logDir = logDir;
            return this;
        }

        /**
         * If crashCallback is set it wins, and any crashHandler assigned through the public field
         * is dropped. Otherwise the handler constructor is used, even when crashHandler is also
         * null. For example, a builder made with a CrashCallback yields a component whose
         * getCrashHandler() returns null.
         */
        public YXCatcherComponent build() {
            if (crashCallback != null) {
                return new YXCatcherComponent(context, sdkType, crashTags, crashCallback)
                        .crashLogHeader(crashLogHeader)
                        .autoDeleteCrashLog(autoDeleteCrashLog)
                        .logDir(logDir);
            } else {
                return new YXCatcherComponent(context, sdkType, crashTags, crashHandler)
                        .crashLogHeader(crashLogHeader)
                        .autoDeleteCrashLog(autoDeleteCrashLog)
                        .logDir(logDir);
            }
        }
    }

    /**
     * Deprecated receiver, used by build() only when no CrashCallback is set. onOldCrash receives
     * crash logs as a list together with their files and a base URL; onCrash receives one tagged
     * crash with its file and content.
     */
    @Deprecated
    public interface CrashHandler {

        void onOldCrash(List<String> logList, List<File> fileList, String baseUrl);

        void onCrash(String tag, File file, String logContent);
    }

    public interface LogCallback {
        void log(int priority, String tag, String message);
    }

    public interface CrashCallback {
        /**
         * Called when there is an exception.
         *
         * @param tag               exception tag
         * @param crashFile         exception log file
         * @param crashContentJson  exception log content
         * @param createTime        time when the exception was created
         * @param exceptionExtraMap extra exception info
         * @param newException      whether the exception is new
         */
        void onCrash(String tag, File crashFile, String crashContentJson, long createTime, HashMap<String, String> exceptionExtraMap, boolean newException);
    }
}
