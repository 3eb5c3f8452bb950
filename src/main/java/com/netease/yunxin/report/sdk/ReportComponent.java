/*
 * Holds the settings one reporting instance runs with: app key, SDK type and version, device id,
 * server address, optional log callback and JSON assembler, and the event count threshold.
 * Instances are made only through Builder, which fills in defaults (the built-in server and a
 * threshold of 50) and applies the dev switch in build(). After building, the assembler and
 * threshold can still be replaced through the public chained setters, while the server and log
 * callback stay fixed.
 */
package com.netease.yunxin.report.sdk;

import android.content.Context;

import org.json.JSONObject;

public class ReportComponent {

    /**
     * Default endpoint, used when Builder.server is not called.
     */
    private static final String REPORTER_SERVER = "https://statistic.live.126.net/statics/report/common/form";

    private Context context;
    private String appKey;
    private String sdkType;
    private String sdkVersion;
    private String deviceID;
    private String server;
    private LogCallback logCallback;
    private IAssembler assembler;

    /**
     * Copied from the builder, where it defaults to 50 and negatives are refused; the public
     * setter here accepts any value.
     */
    private int eventThresholdCount;

    public interface IAssembler {
        JSONObject createCommonJson();
    }

    public interface LogCallback {
        void log(int level, String tag, String msg);
    }

    public static class Builder {

        private static final int EVENT_THRESHOLD_COUNT = 50;

        private boolean dev = false;
        private int eventThresholdCount = EVENT_THRESHOLD_COUNT;

        private Context context;
        private String appKey;
        private String sdkType;
        private String sdkVersion;
        private String deviceID;
        private String server = REPORTER_SERVER;
        private LogCallback logCallback;
        private IAssembler assembler;

        /**
         * Only the application context is kept, so the component never holds an Activity; context
         * must not be null.
         */
        public Builder(Context context, String appKey, String sdkType, String sdkVersion, String deviceID) {
            this.context = context.getApplicationContext();
            this.appKey = appKey;
            this.sdkType = sdkType;
            this.sdkVersion = sdkVersion;
            this.deviceID = deviceID;
        }

        public ReportComponent build() {
            ReportComponent reportComponent = new ReportComponent(context, appKey, sdkType, sdkVersion, deviceID);

            if (dev) {
                server = server.replaceFirst("https://", "http://");
            }

            reportComponent.server(server)
                    .logCallback(logCallback)
                    .assembler(assembler)
                    .eventThresholdCount(eventThresholdCount)
            ;

            return reportComponent;
        }

        public Builder assembler(IAssembler assembler) {
            this.assembler = assembler;
            return this;
        }

        public Builder dev(boolean dev) {
            this.dev = dev;
            return this;
        }

        /**
         * A negative count is silently ignored and the previous value (50 by default) stays; zero
         * is accepted.
         */
        public Builder eventThresholdCount(int eventThresholdCount){
            if(eventThresholdCount < 0){
                return this;
            }
            this.eventThresholdCount = eventThresholdCount;
            return this;
        }

        public Builder logCallback(LogCallback logCallback) {
            this.logCallback = logCallback;
            return this;
        }

        public Builder server(String server) {
            this.server = server;
            return this;
        }
    }

    /**
     * Private so that only Builder creates instances; the context passed in is already the
     * application context.
     */
    private ReportComponent(Context context, String appKey, String sdkType, String sdkVersion, String deviceID) {
        this.context = context;
        this.appKey = appKey;
        this.sdkType = sdkType;
        this.sdkVersion = sdkVersion;
        this.deviceID = deviceID;
    }

    private ReportComponent logCallback(LogCallback logCallback) {
        this.logCallback = logCallback;
        return this;
    }

    private ReportComponent server(String server) {
        this.server = server;
        return this;
    }

    public ReportComponent assembler(IAssembler assembler) {
        this.assembler = assembler;
        return this;
    }

    public ReportComponent eventThresholdCount(int eventThresholdCount) {
        this.eventThresholdCount = eventThresholdCount;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public IAssembler getAssembler() {
        return assembler;
    }

    public Context getContext() {
        return context;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public int getEventThresholdCount() {
        return eventThresholdCount;
    }

    public LogCallback getLogCallback() {
        return logCallback;
    }

    public String getSdkType() {
        return sdkType;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getServer() {
        return server;
    }
}
