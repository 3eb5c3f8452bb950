/*
 * Routes telemetry events, crash reports and file uploads through three static services: an upload
 * component, a report manager and a crash catcher. install configures all three and unInstall
 * tears them down. Events reported before install are held in a pending list and replayed once
 * install has registered the event trackers. Crash callbacks turn crash files into CrashEvent
 * objects and feed them through the same reportEvent path. While no report manager exists, the
 * timestamp getters fall back to system clocks and the configuration setters do nothing. Log lines
 * from the components are mapped onto Trace levels.
 */
package com.netease.lava.nertc.plugin;

import android.content.Context;
import android.util.Log;

import com.netease.lava.api.Trace;
import com.netease.lava.base.util.SystemUtils;
import com.netease.lava.nertc.base.device.DeviceUtils;
import com.netease.lava.nertc.reporter.EventName;
import com.netease.lava.nertc.reporter.api.ApiCounterEvent;
import com.netease.lava.nertc.reporter.api.ApiEvent;
import com.netease.lava.nertc.reporter.api.CallbackEvent;
import com.netease.lava.nertc.reporter.channel.LoginEvent;
import com.netease.lava.nertc.reporter.channel.LogoutEvent;
import com.netease.lava.nertc.reporter.channel.ReLoginEvent;
import com.netease.lava.nertc.reporter.channel.SwitchChannelEvent;
import com.netease.lava.nertc.reporter.crash.CrashEvent;
import com.netease.lava.nertc.reporter.custom.UserCustomEvent;
import com.netease.lava.nertc.reporter.device.AudioDeviceEvent;
import com.netease.lava.nertc.reporter.device.DeviceStateEvent;
import com.netease.lava.nertc.reporter.dump.AudioDumpEvent;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.reporter.log.LogFileEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketDecodeEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketRecvEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketSentEvent;
import com.netease.lava.nertc.reporter.network.FirstRecvVideoFrameCompleteEvent;
import com.netease.lava.nertc.reporter.network.FirstVideoToRenderEvent;
import com.netease.lava.nertc.reporter.network.NetworkChangeEvent;
import com.netease.lava.nertc.reporter.stats.AppStatusChange;
import com.netease.lava.nertc.reporter.stats.StatsChangeEvent;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.NERtcVersion;
import com.netease.yunxin.catcher.sdk.YXCatcher;
import com.netease.yunxin.catcher.sdk.YXCatcherComponent;
import com.netease.yunxin.nos.sdk.NosComponent;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.sdk.NosToken;
import com.netease.yunxin.nos.sdk.UploadCallback;
import com.netease.yunxin.report.sdk.ReportComponent;
import com.netease.yunxin.report.sdk.ReportManager;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.event.AbsFrequencyEvent;
import com.netease.yunxin.report.sdk.tracker.AbsEventTracker;
import com.netease.yunxin.report.sdk.tracker.CommonTracker;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class PluginManager {

    private static final String TAG = "PluginManager";

    /**
     * Both log callbacks forward component log lines into localLog, so upload and report messages
     * land in the same Trace output as the SDK's own messages.
     */
    private static NosComponent.LogCallback sNosLogCallback = PluginManager::log;

    private static ReportComponent.LogCallback sReportLogCallback =
            (level, tag, message) -> {
                localLog(level, tag, message);
            };
    /**
     * Null before install and after unInstall. Every method that touches it checks for null first,
     * and reportEvent uses the null state to choose between buffering and sending.
     */
    private static ReportManager sReportManager;

    /**
     * Holds events reported while sReportManager is null, in arrival order; install replays and
     * clears the list, and unInstall discards it.
     */
    private static ArrayList<AbsEvent> sPendingEvents = new ArrayList<>();

    /**
     * Maps android.util.Log priorities to Trace calls; VERBOSE, ASSERT or any other value falls
     * through to the debug level, just as DEBUG does.
     */
    private static void localLog(int level, String tag, String message) {
        switch (level) {
            case Log.ERROR:
                Trace.e(tag, message);
                break;
            case Log.WARN:
                Trace.w(tag, message);
                break;
            case Log.DEBUG:
                Trace.d(tag, message);
                break;
            case Log.INFO:
                Trace.i(tag, message);
                break;
            default:
                Trace.d(tag, message);
                break;
        }
    }


    /**
     * Wraps each crash the catcher reports in a CrashEvent, which install routes to an immediate
     * tracker; if no report manager exists, the event is buffered like any other.
     */
    private static YXCatcherComponent.CrashCallback sCrashCallback =
            new YXCatcherComponent.CrashCallback() {
                @Override
                public void onCrash(
                        String appKey, File file, String version, long callbackTime, HashMap<String, String> headers, boolean isJavaCrash) {
                    CrashEvent crashEvent = new CrashEvent(appKey, file, version, callbackTime, headers);
                    reportEvent(crashEvent);
                }
            };

    /**
     * config report info for report to statistic server
     *
     * @param sessionId
     * @param cid       ch id
     * @param uid       user id
     */
    public static void configReportInfo(String sessionId, long cid, long uid) {
        // A zero or negative cid or uid skips the crash header update entirely, while the report
        // manager below still receives both values.
        if (cid > 0 && uid > 0) {
            HashMap<String, String> header = new HashMap<>();
            header.put("cid", String.valueOf(cid));
            header.put("uid", String.valueOf(uid));
            // The name matches the one install passes to YXCatcher.setup and unInstall passes to
            // YXCatcher.release.
            YXCatcher.updateCrashLogHeader("nrtc2", header);
        }

        // Without a report manager, the session id, cid and uid are not stored anywhere, unlike
        // events, which are buffered.
        if (sReportManager == null) return;
        sReportManager.setSessionId(sessionId);
        sReportManager.configBaseInfo(cid, uid);
    }


    /**
     * The three clock getters delegate to the report manager. Before install they return 0,
     * wall-clock milliseconds and System.nanoTime respectively, so callers always get a value.
     */
    public static long getEventDiffTimeMS() {
        if (sReportManager == null)
            return 0;
        return sReportManager.getDiffTimeMS();
    }

    public static long getEventTimestamp() {
        if (sReportManager == null) {
            return System.currentTimeMillis();
        }
        return sReportManager.getEventTimestamp();
    }

    public static long getEventTimestampNS() {
        if (sReportManager == null) {
            return System.nanoTime();
        }
        return sReportManager.getEventTimestampNS();
    }

    /**
     * install report plugin
     */
    public static void install(
            Context ctx, String appKey, String crashLogDir, NERtcServerAddresses serverAddresses) {
        // set up nos component
        NosComponent.Builder nosBuilder = new NosComponent.Builder(ctx, appKey);
        nosBuilder.logCallback(sNosLogCallback);
        // All three settings share one try block. A malformed upload URL makes new URL throw before
        // uploadDefaultLink is set, so only the upload settings are then skipped.
        if (serverAddresses != null) {
            // nos lbs server address
            try {
                if (serverAddresses.nosLbsServer != null) {
                    nosBuilder.lbsLink(serverAddresses.nosLbsServer);
                }
                if (serverAddresses.nosTokenServer != null) {
                    nosBuilder.tokenURL(serverAddresses.nosTokenServer);
                }
                if (serverAddresses.nosUploadSever != null) {
                    String uploadHost = new URL(serverAddresses.nosUploadSever).getHost();
                    nosBuilder.uploadDefaultLink(serverAddresses.nosUploadSever);
                    nosBuilder.uploadVerifyHost(uploadHost);
                }
            } catch (Exception e) {
                Trace.e(TAG, "set serverAddresses failed: " + e.getMessage());
            }
        }
        // The component is built even when serverAddresses is null or the try block failed, in
        // which case the builder's own values stay in effect.
        NosComponent comp = nosBuilder.build();
        NosFacade.setupOnce(comp, false);

        // Uses the same app key and component name as the crash catcher, plus a device id from
        // DeviceUtils.
        ReportComponent.Builder reportBuilder =
                new ReportComponent.Builder(
                        ctx, appKey, "nrtc2", "4.2.102", DeviceUtils.getDeviceId(ctx))
                        .logCallback(sReportLogCallback);

        if (serverAddresses != null && serverAddresses.statisticsServer != null) {
            reportBuilder.server(serverAddresses.statisticsServer);
        }
        // Integer.MAX_VALUE is passed as the event count threshold. Dev mode is on only when the
        // app is debuggable and SystemUtils.isHostLava also returns true.
        reportBuilder
                .eventThresholdCount(Integer.MAX_VALUE)
                .dev(SystemUtils.isAppDebug(ctx) && SystemUtils.isHostLava(ctx));
        // Assigning sReportManager here switches reportEvent from buffering to sending for every
        // later call.
        sReportManager = ReportManager.createInstance("nrtc2", reportBuilder.build());
        // 创建相关事件trackers
        HashMap<Class, AbsEventTracker> trackerMap = new HashMap<>();
        trackerMap.put(LoginEvent.class, new CommonTracker(EventName.LOGIN));
        trackerMap.put(ReLoginEvent.class, new CommonTracker(EventName.RELOGIN));
        trackerMap.put(LogoutEvent.class, new CommonTracker(EventName.LOGOUT));
        trackerMap.put(AudioDumpEvent.class, new CommonTracker(EventName.AUDIO_DUMP));
        trackerMap.put(LogFileEvent.class, new CommonTracker(EventName.LOG_FILE));
        trackerMap.put(CrashEvent.class, new CommonTracker(EventName.CRASH_EVENT));
        // Login, relogin, logout, audio dump, log file and crash events get immediate trackers;
        // the event kinds below get cycle trackers.
        sReportManager.setupImmediatelyEventTrackers(trackerMap);

        HashMap<Class, AbsEventTracker> cycleTrackerMap = new HashMap<>();
        cycleTrackerMap.put(FirstPacketSentEvent.class, new CommonTracker(EventName.FIRST_PACKET_SENT));
        cycleTrackerMap.put(FirstPacketRecvEvent.class, new CommonTracker(EventName.FIRST_PACKET_RECV));
        cycleTrackerMap.put(FirstPacketDecodeEvent.class, new CommonTracker(EventName.FIRST_PACKET_DECODE));
        cycleTrackerMap.put(FunctionEvent.class, new CommonTracker(EventName.FUNCTION));
        cycleTrackerMap.put(NetworkChangeEvent.class, new CommonTracker(EventName.NETWORK_CHANGE));
        cycleTrackerMap.put(DeviceStateEvent.class, new CommonTracker(EventName.DEVICE_ABNORMAL));
        cycleTrackerMap.put(ApiEvent.class, new CommonTracker(EventName.API_EVENT));
        cycleTrackerMap.put(CallbackEvent.class, new CommonTracker(EventName.CALLBACK_EVENT));
        cycleTrackerMap.put(StatsChangeEvent.class, new CommonTracker(EventName.STATS_CHANGE_EVENT));
        cycleTrackerMap.put(AudioDeviceEvent.class, new CommonTracker(EventName.STATS_AUDIO_DEVICE_EVENT));
        cycleTrackerMap.put(FirstRecvVideoFrameCompleteEvent.class, new CommonTracker(EventName.RECV_FIRST_COMPLETE_VIDEO_FRAME));
        cycleTrackerMap.put(FirstVideoToRenderEvent.class, new CommonTracker(EventName.FIRST_IMAGE_TO_RENDER));
        cycleTrackerMap.put(SwitchChannelEvent.class, new CommonTracker(EventName.SWITCH_CHANNEL));
        cycleTrackerMap.put(ApiCounterEvent.class, new CommonTracker(EventName.API_COUNTER));
        cycleTrackerMap.put(AppStatusChange.class, new CommonTracker(EventName.APP_STATUS_CHANGE));
        cycleTrackerMap.put(UserCustomEvent.class, new CommonTracker(EventName.USER_CUSTOM_EVENT));

        sReportManager.setupCycleEventTrackers(cycleTrackerMap);

        // Pending events are replayed only after both tracker maps are registered, and each one
        // passes through reportEvent again.
        for (AbsEvent event : sPendingEvents) {
            reportEvent(event);
        }
        // The list is cleared after the loop rather than inside it, because removing elements
        // during a for-each would throw ConcurrentModificationException.
        sPendingEvents.clear();

        // install crash protection
        ArrayList<String> eks = new ArrayList<>();
        // Package prefix handed to the catcher builder together with the crash callback.
        eks.add("com.netease.lava.nertc");
        // crash log header
        HashMap<String, String> extra = new HashMap<>();
        // The build branch, host and revision from NERtc.version are added as crash log header
        // fields.
        NERtcVersion version = NERtc.version();
        extra.put("buildBranch", version.buildBranch);
        extra.put("buildHost", version.buildHost);
        extra.put("buildRevision", version.buildRevision);
        YXCatcher.setup(
                "nrtc2",
                new YXCatcherComponent.Builder(ctx, "nrtc2", eks, sCrashCallback)
                        .crashLogHeader(extra)
                        .logDir(crashLogDir)
                        .build());
    }

    public static void log(int level, String tag, String msg) {
        localLog(level, tag, msg);
    }

    /**
     * Releases the catcher and drops buffered events even when no report manager exists. After
     * this call, reportEvent buffers again until the next install.
     */
    public static void unInstall() {
        YXCatcher.release("nrtc2");
        sPendingEvents.clear();
        if (null == sReportManager) {
            return;
        }
        sReportManager.release();
        sReportManager = null;
    }

    /**
     * Delegates to the report manager and does nothing before install.
     */
    public static void refreshEvent() {
        if (null == sReportManager) {
            return;
        }
        sReportManager.refresh();
    }

    public static void reportApiEvent(String apiName, int code) {
        reportApiEvent(apiName, code, null);
    }

    public static void reportApiEvent(String apiName, int code, HashMap<String, Object> argsMap) {
        AbsFrequencyEvent event = new ApiEvent(apiName, code, argsMap);
        // These five subscribe and mute APIs are exempt from frequency handling. Other API events
        // keep it, and a negative result from reportEvent is logged as too many.
        if ("subscribeRemoteAudioStream".equals(apiName) || "subscribeRemoteVideoStream".equals(apiName)
                || "muteLocalAudioStream".equals(apiName) || "muteLocalVideoStream".equals(apiName)
                || "subscribeRemoteSubStreamVideo".equals(apiName)) {
            event.setDisableFrequency(true);
        }
        // A buffered event returns 0, so nothing is logged before install.
        if (reportEvent(event) < 0) {
            Trace.i(TAG, "reportApiEvent too many , tag : " + apiName);
        }
    }

    /**
     * Ignored before install; the value is not kept for a manager created later.
     */
    public static void setServerStartTime(long serverStartTime) {
        if (null == sReportManager) {
            return;
        }
        sReportManager.setServerStartTime(serverStartTime);
    }

    public static long reportEvent(AbsEvent event) {
        // The event is stamped on every call, including calls that only buffer it.
        event.markLocalTime();
        if (sReportManager == null) {
            sPendingEvents.add(event);
            // 0 marks a buffered event; otherwise the manager's result is passed back unchanged.
            return 0;
        }
        return sReportManager.addEvent(event);
    }


    /**
     * Both upload overloads run through NosFacade.uploadSync under the same component name and
     * version string that install uses for reporting.
     */
    public static void uploadFileSync(String file, Object tag, NosToken token, UploadCallback callback) {
        NosFacade.uploadSync("nrtc2", "4.2.102", file, tag, token, callback);
    }

    public static void uploadFileSync(ArrayList<String> files, Object tag, NosToken token, UploadCallback callback) {
        NosFacade.uploadSync("nrtc2", "4.2.102", files, tag, token, callback);
    }
}
