/*
 * Keeps one reporting manager per SDK type in a static registry, and each manager runs all
 * reporting work on its own HandlerThread. Added events are stamped with local time, given default
 * cid/uid and checked against frequency limits. They are then posted to the worker thread and
 * dispatched to whichever of the three reporters the event names through reportClass.
 * Configuration calls (trackers, session id, base info, refresh) are posted the same way, so they
 * run in call order relative to events. release unregisters the manager, releases the reporters
 * and quits the thread after a delay.
 */
package com.netease.yunxin.report.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.netease.yunxin.report.extra.FrequencyController;
import com.netease.yunxin.report.extra.ReportLog;
import com.netease.yunxin.report.extra.ReportUtil;
import com.netease.yunxin.report.extra.UniqueController;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.event.AbsFrequencyEvent;
import com.netease.yunxin.report.sdk.report.AbsEventReport;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;
import com.netease.yunxin.report.sdk.report.HeartbeatReporter;
import com.netease.yunxin.report.sdk.report.ImmediatelyEventReporter;
import com.netease.yunxin.report.sdk.tracker.AbsEventTracker;
import com.netease.yunxin.report.sdk.tracker.HeartbeatEventTracker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ReportManager {

    private static final String TAG = "ReportManager";
    /**
     * Sentinel meaning no server time offset has been set; the getters turn it into 0.
     */
    private static final long NONE = Long.MAX_VALUE;
    /**
     * Delay in milliseconds between releasing the reporters and quitting the worker thread.
     */
    private static final long WAIT_QUIT_TIME = 30 * 1000;
    private static final String ZIP_DIR_NAME = "report_sdk_zip_";

    /**
     * Filled once in the constructor with one reporter per class; afterwards it is only read, on
     * the worker thread.
     */
    private Map<Class, AbsEventReport> reportMap = new HashMap<>();
    private Handler handler;
    private ReportComponent reportComponent;
    private volatile long uid;
    private volatile long cid;
    private volatile long diffTimeMS = NONE;
    private volatile long diffTimeNS = NONE;
    private AtomicBoolean released = new AtomicBoolean(false);
    private FrequencyController frequencyController = new FrequencyController();
    private UniqueController uniqueController = new UniqueController();
    private String threadName;

    /**
     * Shared by all managers so each worker thread gets a distinct suffix, e.g.
     * report_manager_<type>_1, then _2.
     */
    private static final AtomicInteger THREAD_INDEX = new AtomicInteger(0);
    /**
     * Guarded by the ReportManager class lock; getInstance, createInstance and release all
     * synchronize on it.
     */
    private static HashMap<String, ReportManager> REPORT_MANAGER_MAP = new HashMap<>();

    public static ReportManager getInstance(String sdkType) {
        if (TextUtils.isEmpty(sdkType)) {
            return null;
        }

        synchronized (ReportManager.class) {
            return REPORT_MANAGER_MAP.get(sdkType);
        }
    }

    /**
     * Returns null for an empty type, a null component or a component whose own type differs.
     * Otherwise it returns the existing manager for that type, ignoring the component passed now,
     * or registers a new one.
     */
    public static ReportManager createInstance(String sdkType, ReportComponent reportComponent) {
        if (TextUtils.isEmpty(sdkType) || reportComponent == null) {
            return null;
        }

        if (!sdkType.equals(reportComponent.getSdkType())) {
            return null;
        }

        synchronized (ReportManager.class) {
            ReportManager reportManager = REPORT_MANAGER_MAP.get(sdkType);
            if (reportManager != null) {
                return reportManager;
            }

            reportManager = new ReportManager(reportComponent);
            REPORT_MANAGER_MAP.put(sdkType, reportManager);
            return reportManager;
        }
    }

    /**
     * The worker thread is started before the reporters are created because they are handed its
     * handler. start then posts startMonitors so monitoring begins on that thread.
     */
    private ReportManager(ReportComponent reportComponent) {
        this.reportComponent = reportComponent;
        threadName = "report_manager_" + this.reportComponent.getSdkType() + "_" + THREAD_INDEX.incrementAndGet();

        HandlerThread thread = new HandlerThread(threadName);
        thread.start();

        handler = new Handler(thread.getLooper());

        File zipDir = ensureZipDir();

        reportMap.put(ImmediatelyEventReporter.class, new ImmediatelyEventReporter(handler, zipDir, reportComponent));
        reportMap.put(CycleEventReporter.class, new CycleEventReporter(handler, zipDir, reportComponent));
        reportMap.put(HeartbeatReporter.class, new HeartbeatReporter(handler, zipDir, reportComponent));

        ReportLog.addComponent(reportComponent);
        logI("create report manager : build info [ branch :master , commit : 76af42f , date : \u661f\u671f\u4e09 \u516d\u6708 2 14:42:43 2021 , host : builder@build-machine.example ]");
        start();
    }

    /**
     * Prefers the app-specific external files directory and falls back to a private internal
     * directory when there is none or write permission is denied. Any leftover contents are
     * deleted and the directory is recreated, so each manager starts with an empty zip directory.
     */
    private File ensureZipDir() {
        Context context = reportComponent.getContext();
        String zipDirName = ZIP_DIR_NAME + reportComponent.getSdkType();

        File zipDir = context.getExternalFilesDir(zipDirName);

        if (zipDir == null || PackageManager.PERMISSION_DENIED == context.getPackageManager()
                .checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName())) {
            zipDir = context.getDir(zipDirName, Context.MODE_PRIVATE);
        }

        String zipDirPath = zipDir.getAbsolutePath();

        boolean dirExists = false;

        File dir = new File(zipDirPath);

        // A plain file at that path also counts as existing and is deleted, so mkdirs can then
        // create the directory.
        if (dir.isFile()) {
            dirExists = dir.exists();
        } else {
            String files[] = dir.list();
            if (files != null && files.length >= 1) {
                dirExists = true;
            }
        }


        if (dirExists) {
            ReportUtil.deleteRecursive(zipDir);
        }

        zipDir.mkdirs();

        return zipDir;
    }


    /**
     * Non-positive values are ignored. Example: a server time of 10,000 ms and a local clock of
     * 9,400 ms give diffTimeMS 600, so getEventTimestamp returns local time plus 600. The
     * nanosecond offset scales milliseconds by 1,000,000 to map nanoTime, whose origin is
     * arbitrary, onto server time in nanoseconds.
     */
    public void setServerStartTime(long serverStartTimeMS) {
        if (serverStartTimeMS <= 0) {
            return;
        }

        diffTimeMS = serverStartTimeMS - System.currentTimeMillis();
        diffTimeNS = serverStartTimeMS * 1000 * 1000 - System.nanoTime();
    }

    private void start() {
        runOnWorkThread(() -> startMonitors());
        logI("startMonitor");
    }

    private void refreshReporters() {
        for (AbsEventReport reporter : reportMap.values()) {
            reporter.refresh();
        }
    }

    private void dispatchEvent(AbsEvent event) {
        AbsEventReport reporter = reportMap.get(event.reportClass());
        // Events naming a reporter class other than the three registered ones are logged and
        // dropped.
        if (reporter == null) {
            logE("cannot find report , event : " + event);
            return;
        }

        reporter.addEvent(event);
    }

    private void startMonitors() {
        for (AbsEventReport reporter : reportMap.values()) {
            reporter.startMonitor();
        }
    }

    private void setupTrackers(Class reportClass, HashMap trackers) {
        AbsEventReport reporter = reportMap.get(reportClass);
        if (reporter == null) {
            logE("setupTrackers err , reportClass is not support");
            return;
        }
        reporter.setupTrackers(trackers);
    }

    /**
     * Wraps a single heartbeat tracker, named by directive, in a map keyed by the event class and
     * installs it on the heartbeat reporter.
     */
    public void setupHeartbeatEventClass(Class eventClass, String directive){
        HashMap<Class, AbsEventTracker> trackerMap = new HashMap<>();
        HeartbeatEventTracker tracker = new HeartbeatEventTracker();
        tracker.setEventName(directive);
        trackerMap.put(eventClass, tracker);
        setupEventTrackers(HeartbeatReporter.class, trackerMap);
    }

    public void setupImmediatelyEventTrackers(HashMap<Class, AbsEventTracker> trackers) {
        setupEventTrackers(ImmediatelyEventReporter.class, trackers);
    }

    public void setupCycleEventTrackers(HashMap<Class, AbsEventTracker> trackers) {
        setupEventTrackers(CycleEventReporter.class, trackers);
    }

    private void setupEventTrackers(Class reportClass, HashMap<Class, AbsEventTracker> trackers) {
        runOnWorkThread(() -> {
            setupTrackers(reportClass, trackers);
        });
    }

    private void applySessionId(String sessionId) {
        for (AbsEventReport reporter : reportMap.values()) {
            reporter.setSessionId(sessionId);
        }
    }


    /**
     * The ids are stored at once for addEvent to use as defaults, but the reporters are told only
     * when both are non-zero.
     */
    public void configBaseInfo(long cid, long uid) {
        this.uid = uid;
        this.cid = cid;
        logI(" cid : " + cid + " , uid : " + uid);

        if (cid != 0 && uid != 0) {
            runOnWorkThread(() -> configReporters(cid, uid));
        }
    }

    private void configReporters(long cid, long uid) {
        for (AbsEventReport reporter : reportMap.values()) {
            reporter.configBaseInfo(cid, uid);
        }
    }

    public long getDiffTimeMS() {
        if (diffTimeMS == NONE) {
            return 0;
        }
        return diffTimeMS;
    }

    public long getDiffTimeNS() {
        if (diffTimeNS == NONE) {
            return 0;
        }
        return diffTimeNS;
    }

    public long getEventTimestamp() {
        if (diffTimeMS != NONE) {
            return System.currentTimeMillis() + diffTimeMS;
        }
        return System.currentTimeMillis();
    }

    public long getEventTimestampNS() {
        if (diffTimeNS != NONE) {
            return System.nanoTime() + diffTimeNS;
        }
        return System.nanoTime();
    }

    public void refresh() {
        runOnWorkThread(() -> refreshReporters());
    }

    /**
     * Returns -1 when the event is null, the manager is released, the event is a duplicate or
     * posting fails. A negative delay from the frequency controller is returned unchanged.
     * Otherwise it returns the delay, which is 0 for events without frequency control.
     */
    public long addEvent(AbsEvent event) {

        if (event == null) {
            return -1;
        }

        if (released.get()) {
            return -1;
        }

        if (uniqueController.isDuplicate(event)){
            return -1;
        }

        // Stamping and attaching the manager happen on the caller's thread before posting, so the
        // local time reflects when addEvent was called.
        event.markLocalTime();
        event.setReportManager(this);

        // Manager-wide ids fill in only where the event has none; ids the event already carries
        // win.
        if (uid != 0 && event.getUid() == 0) {
            event.setUid(uid);
        }

        if (cid != 0 && event.getCid() == 0) {
            event.setCid(cid);
        }

        long delay = 0;

        if (event instanceof AbsFrequencyEvent) {
            delay = frequencyController.checkFrequency((AbsFrequencyEvent) event);
        }

        if (delay < 0) {
            return delay;
        }

        return runOnWorkThread(() -> dispatchEvent(event)) ? delay : -1;
    }

    /**
     * Unregistering happens at once, so getInstance stops returning this manager and
     * createInstance may build a new one for the same type. The released flag is set only by
     * quitWorkThread after WAIT_QUIT_TIME, so until then new posts are still accepted.
     */
    public void release() {

        synchronized (ReportManager.class) {
            REPORT_MANAGER_MAP.remove(reportComponent.getSdkType());
            ReportLog.removeComponent(reportComponent);
        }

        runOnWorkThread(() -> releaseReporters());

        runOnWorkThread(() -> quitWorkThread(), WAIT_QUIT_TIME);
        logI("release");
    }

    public void setSessionId(String sessionId) {
        runOnWorkThread(() -> applySessionId(sessionId));
        logI("session id " + sessionId);
    }

    /**
     * Returns false after release, or when Handler.post refuses the task, which happens once the
     * looper is quitting.
     */
    private boolean runOnWorkThread(Runnable runnable) {
        if (released.get()) {
            logI("already release");
            return false;
        }

        return handler.post(runnable);
    }

    private void runOnWorkThread(Runnable runnable, long delayMs) {
        if (released.get()) {
            logI("already release");
            return;
        }

        handler.postDelayed(runnable, delayMs);
    }

    /**
     * Runs on the worker thread; quitSafely lets messages that are already due finish first.
     */
    private void quitWorkThread() {
        released.set(true);
        if (handler != null) {
            handler.getLooper().quitSafely();
        }
    }

    private void releaseReporters() {
        for (AbsEventReport reporter : reportMap.values()) {
            reporter.release();
        }
    }

    private void logE(String msg) {
        ReportLog.logError(reportComponent.getSdkType(), TAG, "report : " + threadName + " , " + msg);
    }

    private void logI(String msg) {
        ReportLog.logInfo(reportComponent.getSdkType(), TAG, "report : " + threadName + " , " + msg);
    }
}
