/*
 * Describes a module and the device it runs on, and turns that into a JSON string that
 * ALog.logFirst writes as a log line. The Builder reads the process id and the device model,
 * maker, SDK level and CPU ABI from the platform when constructed; the rest comes from setter
 * calls. build() wraps the base URL and the device fields into ServiceInfo and DeviceInfo objects.
 * formatToJson nests those two objects' JSON and the extra map under the module fields, leaving
 * out every null value. syncName tells ALog whether to adopt the name as its shared module name.
 */
package com.netease.yunxin.kit.alog;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BasicInfo {
        public final String name;
        public final String version;
        public final String gitHashCode;
        public final String processId;
        public final String packageName;
        public final String nertcVersion;
        public final String imVersion;
        public final String platform;
        /**
         * When true, ALog.logFirst adopts name as its shared module name if it has none yet.
         */
        public final boolean syncName;
        public final ServiceInfo serviceInfo;
        public final DeviceInfo deviceInfo;
        public final Map<String, String> extraInfo;

        public BasicInfo(String name, String version, String processId,
                          String gitHashCode, String packageName,
                          String nertcVersion, String imVersion, String platform,
                          ServiceInfo serviceInfo, DeviceInfo deviceInfo, Map<String, String> extraInfo,
                          boolean syncName) {
            this.name = name;
            this.version = version;
            this.processId = processId;
            this.gitHashCode = gitHashCode;
            this.packageName = packageName;
            this.nertcVersion = nertcVersion;
            this.imVersion = imVersion;
            this.platform = platform;
            this.serviceInfo = serviceInfo;
            this.deviceInfo = deviceInfo;
            this.extraInfo = extraInfo;
            this.syncName = syncName;
        }

        /**
         * putOpt skips null values. Unset fields, a ServiceInfo with an empty base URL and a null
         * extra map are therefore left out rather than written as null. serviceInfo and deviceInfo
         * are dereferenced here and must be non-null; Builder.build() always supplies both. On a
         * JSONException, the keys added before it stay in the result.
         */
        public String formatToJson() {
            JSONObject object = new JSONObject();
            try {
                object.putOpt("moduleName", name)
                        .putOpt("moduleVersion", version)
                        .putOpt("processId", processId)
                        .putOpt("gitHashCode", gitHashCode)
                        .putOpt("packageName", packageName)
                        .putOpt("nertcVersion", nertcVersion)
                        .putOpt("imVersion", imVersion)
                        .putOpt("platform", platform)
                        .putOpt("serviceInfo", serviceInfo.formatToJson())
                        .putOpt("deviceInfo", deviceInfo.formatToJson())
                        .putOpt("extraInfo", extraInfo == null ? null : new JSONObject(extraInfo));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object.toString();
        }

        public static class DeviceInfo {
            public final String deviceId;
            public final String model;
            public final String manufacturer;
            public final String sysVersion;
            public final String cpuABI;

            public DeviceInfo(String deviceId, String model, String manufacturer, String sysVersion, String cpuABI) {
                this.deviceId = deviceId;
                this.model = model;
                this.manufacturer = manufacturer;
                this.sysVersion = sysVersion;
                this.cpuABI = cpuABI;
            }

            /**
             * Uses the same null-skipping rule, so a builder that never set a device id produces
             * no deviceId key.
             */
            public JSONObject formatToJson() {
                JSONObject object = new JSONObject();
                try {
                    object.putOpt("deviceId", this.deviceId)
                            .putOpt("model", this.model)
                            .putOpt("manufacturer", this.manufacturer)
                            .putOpt("sysVersion", this.sysVersion)
                            .putOpt("cpuABI", this.cpuABI);
                } catch (JSONException json) {
                    json.printStackTrace();
                }
                return object;
            }

        }

        public static class ServiceInfo {
            public final String baseUrl;

            public ServiceInfo(String baseUrl) {
                this.baseUrl = baseUrl;
            }

            /**
             * Returns null, not an empty object, when baseUrl is null or empty. The parent JSON
             * then drops the serviceInfo key entirely.
             */
            public JSONObject formatToJson() {
                if (TextUtils.isEmpty(baseUrl)) {
                    return null;
                }
                JSONObject object = new JSONObject();
                try {
                    object.putOpt("baseUrl", baseUrl);
                } catch (JSONException json) {
                    json.printStackTrace();
                }
                return object;
            }

        }

        public static class Builder {
            private final String processId;
            private String name;
            private String packageName;
            private String gitHashCode;
            private String version;
            private String nertcVersion;
            private String imVersion;
            private String platform;
            private String baseUrl;
            private String deviceId;
            private final String model;
            private final String manufacturer;
            private final String sysVersion;
            private final String cpuABI;
            private Map<String, String> extraInfo;
            private boolean syncName = false;

            /**
             * Process and device values are captured once here, from the process that creates the
             * builder. Only the remaining fields have setters.
             */
            public Builder() {
                this.processId = String.valueOf(Process.myPid());
                this.model = Build.MODEL;
                this.manufacturer = Build.MANUFACTURER;
                this.sysVersion = String.valueOf(Build.VERSION.SDK_INT);
                this.cpuABI = Build.CPU_ABI;
            }

            public Builder deviceId(String deviceId) {
                this.deviceId = deviceId;
                return this;
            }

            /**
             * Copies the map into a new HashMap, so later edits by the caller do not change the
             * built info. A null or empty map is ignored and keeps any earlier extra value, so
             * extras cannot be cleared this way.
             */
            public Builder extra(Map<String, String> info) {
                if (info != null && !info.isEmpty()) {
                    extraInfo = new HashMap<>(info);
                }
                return this;
            }

            /**
             * Also sets syncName. The one-argument name(String) leaves syncName as it was, which
             * is false unless set here.
             */
            public Builder name(String name, boolean sync) {
                this.name = name;
                this.syncName = sync;
                return this;
            }

            public Builder packageName(String packageName) {
                this.packageName = packageName;
                return this;
            }

            /**
             * Reads ANDROID_ID through Settings.System. This overload and deviceId(String)
             * overwrite each other, and the last call wins.
             */
            public Builder deviceId(Context context) {
                deviceId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
                return this;
            }

            public Builder packageName(Context context) {
                packageName = context.getPackageName();
                return this;
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder baseUrl(String baseUrl) {
                this.baseUrl = baseUrl;
                return this;
            }

            /**
             * Each call builds fresh ServiceInfo and DeviceInfo objects from the current builder
             * values. The extra map is passed without another copy, so two builds with no extra()
             * call between them share the same map.
             */
            public BasicInfo build() {
                return new BasicInfo(name, version, processId,
                        gitHashCode, packageName,
                        nertcVersion, imVersion, platform,
                        new ServiceInfo(baseUrl),
                        new DeviceInfo(deviceId, model, manufacturer, sysVersion, cpuABI),
                        extraInfo, syncName);
            }

            public Builder gitHashCode(String gitHashCode) {
                this.gitHashCode = gitHashCode;
                return this;
            }

            public Builder imVersion(String version) {
                this.imVersion = version;
                return this;
            }

            public Builder nertcVersion(String version) {
                this.nertcVersion = version;
                return this;
            }

            public Builder platform(String platform) {
                this.platform = platform;
                return this;
            }

            /**
             * Module version, written under the moduleVersion key in the JSON.
             */
            public Builder version(String version) {
                this.version = version;
                return this;
            }
        }
    }
