/*
 * Collects events into one tracker per event class and posts all trackers' JSON, under a common
 * header, to the configured server. It schedules delayed retries for failed sends on the given
 * Handler. File events are zipped and uploaded through NosFacade as they are added, and failed
 * uploads get their own retry schedule. setupTrackers must run before addEvent, because events
 * whose exact class has no tracker are dropped. Pending retry tasks are kept in two maps keyed by
 * due time, so overlapping retries are not posted twice.
 */
package com.netease.yunxin.report.sdk.report;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.LongSparseArray;

import com.netease.yunxin.nos.sdk.NosComponent;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.sdk.UploadCallback;
import com.netease.yunxin.report.extra.ReportHttpStack;
import com.netease.yunxin.report.extra.ReportLog;
import com.netease.yunxin.report.extra.ReportUtil;
import com.netease.yunxin.report.sdk.ReportComponent;
import com.netease.yunxin.report.sdk.ReportManager;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.event.AbsFileEvent;
import com.netease.yunxin.report.sdk.tracker.AbsEventTracker;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsEventReport {
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_ENCODING = "Content-Encoding";
    private static final String UTF_8 = "UTF-8";
    private static final String HEADER_KEY_APP_KEY = "appkey";
    private static final String HEADER_SDK_TYPE = "sdktype";
    private static final String HEADER_SDK_VERSION = "sdkver";
    private static final String HEADER_PLATFORM = "platform";
    private static final String CODE_KEY = "code";
    public Handler handler;
    public ReportComponent reportComponent;
    public HashMap<Class, AbsEventTracker> trackerMap = new HashMap<>();
    /**
     * Keys are due times on the SystemClock.elapsedRealtime clock, set by postNextTask and removed
     * when the task runs.
     */
    private LongSparseArray<RetryTask> retryReportTasks = new LongSparseArray<>();
    private LongSparseArray<RetryTask> retryFileTasks = new LongSparseArray<>();
    private String sessionId = null;
    private String mServer;
    private File zipDir;

    /**
     * Set by release and cleared by startMonitor. While set, addEvent drops events.
     */
    public boolean released;

    public AbsEventReport(Handler handler, File zipDir, ReportComponent reportComponent) {
        this.handler = handler;
        this.reportComponent = reportComponent;
        this.zipDir = zipDir;
        mServer = reportComponent.getServer();
        //设置nos
        NosComponent nosComponent = new NosComponent.Builder(reportComponent.getContext(), reportComponent.getAppKey()).build();
        NosFacade.setupOnce(nosComponent, false);
    }

    private void reportNow() {
        report();
    }

    /**
     * Every tracker is told whether the send failed, and then at most one retry is scheduled for
     * all of them.
     */
    private void checkRetry(ReportHttpStack.HttpStackResponse response) {
        boolean needRetry = needRetry(response);
        for (Map.Entry<Class, AbsEventTracker> entry : trackerMap.entrySet()) {
            entry.getValue().markRetry(needRetry);
        }
        if (needRetry) {
            markNextRetryReport();
        }
    }

    /**
     * Returns null when no tracker produced JSON, which lets report skip the request.
     */
    private Object createEntityJson() throws JSONException {
        JSONObject res = new JSONObject();
        boolean hasEvent = false;
        for (Map.Entry<Class, AbsEventTracker> entry : trackerMap.entrySet()) {
            AbsEventTracker trace = entry.getValue();
            Object json = trace.toJson();
            if (json != null) {
                res.put(trace.eventName(), json);
                hasEvent = true;
            }
        }
        return hasEvent ? res : null;
    }

    private File createZipFile(AbsFileEvent taskEvent) {
        if (!zipDir.exists()) {
            zipDir.mkdirs();
        }
        // The name combines the event's hashCode with the monotonic clock, for example
        // "12345_987654.zip".
        String fileName = taskEvent.hashCode() + "_" + SystemClock.elapsedRealtime() + ".zip";
        return new File(zipDir, fileName);
    }

    /**
     * The earliest delay any tracker asks for wins. With an empty trackerMap the value stays
     * MAX_VALUE and nothing is posted.
     */
    private void markNextRetryFile() {
        int minRetryTime = Integer.MAX_VALUE;
        for (Map.Entry<Class, AbsEventTracker> entry : trackerMap.entrySet()) {
            int time = entry.getValue().nextRetryFileTime();
            if (minRetryTime > time) {
                minRetryTime = time;
            }
        }
        if (minRetryTime == Integer.MAX_VALUE) {
            return;
        }
        boolean success = postNextTask(minRetryTime, retryFileTasks, () -> uploadPendingFiles(this));
        if (success) {
            ReportLog.info(reportComponent.getSdkType(), logTag(), "mark next retry file upload : " + minRetryTime);
        } else {
            ReportLog.info(reportComponent.getSdkType(), logTag(), "not need post next retry file upload : " + minRetryTime);
        }
    }

    private void markNextRetryReport() {
        int minRetryTime = Integer.MAX_VALUE;
        for (Map.Entry<Class, AbsEventTracker> entry : trackerMap.entrySet()) {
            int time = entry.getValue().nextRetryTime();
            if (minRetryTime > time) {
                minRetryTime = time;
            }
        }
        if (minRetryTime == Integer.MAX_VALUE) {
            return;
        }
        boolean success = postNextTask(minRetryTime, retryReportTasks, () -> reportPending(this));
        if (success) {
            ReportLog.info(reportComponent.getSdkType(), logTag(), "mark next retry report: " + minRetryTime);
        } else {
            ReportLog.info(reportComponent.getSdkType(), logTag(), "not need post next retry report : " + minRetryTime);
        }
    }

    /**
     * A task is refused if any pending one is due within 10 s of the new due time. For example, a
     * pending task at 100000 and a new one at 105000 differ by 5000, so nothing is posted and the
     * method returns false.
     */
    private boolean postNextTask(int delayMillis, final LongSparseArray<RetryTask> oldTasks, Runnable action) {
        long baseInt = SystemClock.elapsedRealtime();
        baseInt += delayMillis;
        boolean canPost = true;
        int size = oldTasks.size();
        for (int i = 0; i < size; i++) {
            long time = oldTasks.keyAt(i);
            if (Math.abs(time - baseInt) < 10000) {
                canPost = false;
                break;
            }
        }
        if (!canPost) {
            return false;
        }
        RetryTask task = new RetryTask(baseInt, action) {
            @Override
            public void run() {
                // The task removes its own entry before running. The action can then call
                // postNextTask again without being blocked by its own key.
                oldTasks.remove(innerExecuteTime);
                super.run();
            }
        };
        oldTasks.put(baseInt, task);
        return handler.postDelayed(task, delayMillis);
    }

    /**
     * An existing zip is reused, so a retried upload does not zip again. An event without origin
     * files is rejected with a RuntimeException. A zip exception counts one file retry and
     * schedules the next upload attempt.
     */
    private boolean tryZipFile(AbsFileEvent file) {
        if (file.zipFileExists()) {
            return true;
        }
        List<String> paths = file.getOriginFiles();
        if (paths == null || paths.isEmpty()) {
            throw new RuntimeException("try upload file  , but the event not set files");
        }
        File zipFile = createZipFile(file);
        try {
            ReportUtil.zipFiles(paths, zipFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            onFileUploadFail(file);
            return false;
        }
        if (zipFile.exists()) {
            file.setZipFile(zipFile);
            return true;
        }
        return false;
    }

    private void uploadAllFile() {
        for (Map.Entry<Class, AbsEventTracker> entry : trackerMap.entrySet()) {
            AbsEventTracker trace = entry.getValue();
            List<AbsFileEvent> files = trace.findAllNeedUploadFileEvent();
            for (AbsFileEvent file : files) {
                uploadFile(file);
            }
        }
    }

    /**
     * Ignores non-file events and those already uploaded. The zip path serves as both the source
     * and the key passed to uploadSync.
     */
    private void uploadFile(AbsEvent event) {
        if (!(event instanceof AbsFileEvent)) {
            return;
        }
        AbsFileEvent fileEvent = (AbsFileEvent) event;
        if (fileEvent.fileUploaded()) {
            return;
        }
        boolean flag = tryZipFile(fileEvent);
        if (!flag) {
            return;
        }
        String zipPath = fileEvent.getZipFile().getAbsolutePath();

        NosFacade.uploadSync(reportComponent.getSdkType(), reportComponent.getSdkVersion(), zipPath, zipPath, null, new UploadCallback() {
            @Override
            public void onFailure(Object bizKey, int errorCode, String message) {
                ReportLog.error(reportComponent.getSdkType(), logTag(), "file upload failed , event : " + fileEvent.getClass().getSimpleName() + ", code : " + errorCode + ", response : " + message);
                onFileUploadFail(fileEvent);
            }

            @Override
            public void onCanceled(Object bizKey) {

            }

            @Override
            public void onSuccess(Object bizKey, String downloadUrl) {
                // Storing the URL makes fileUploaded true, so later uploadAllFile passes skip this
                // event, and toJson now includes the URL.
                fileEvent.setFileUrl(downloadUrl);
                fileEvent.getZipFile().delete();
                if (fileEvent.deleteOriginFile()) {
                    List<String> paths = fileEvent.getOriginFiles();
                    if (paths != null && !paths.isEmpty()) {
                        for (String path : paths) {
                            ReportUtil.deleteRecursive(new File(path));
                        }
                    }
                }
                onFileUploadSuccess(fileEvent);
            }

            @Override
            public void onProgress(Object bizKey, long progress, long total) {

            }
        });
    }

    /**
     * The tracker is looked up by the event's exact runtime class, so a subclass of a registered
     * event type finds no tracker. A file event starts its upload right after it is queued.
     */
    public void addEvent(AbsEvent event) {
        if (event == null || released) {
            return;
        }
        AbsEventTracker track = trackerMap.get(event.getClass());
        if (track == null) {
            ReportLog.error(reportComponent.getSdkType(), tag(), "cannot find trace , event : " + event);
            return;
        }
        track.addEvent(event);
        uploadFile(event);
    }

    public void configBaseInfo(long cid, long uid) {
        for (Map.Entry<Class, AbsEventTracker> entry : trackerMap.entrySet()) {
            AbsEventTracker trace = entry.getValue();
            trace.configBaseInfo(cid, uid);
        }
    }

    /**
     * A custom assembler replaces the whole default header. Otherwise "time" is the manager's
     * event timestamp when a manager exists for this SDK type, or the current wall-clock time.
     */
    public JSONObject createCommonJson() throws JSONException {
        if (reportComponent.getAssembler() != null) {
            return reportComponent.getAssembler().createCommonJson();
        }
        JSONObject json = new JSONObject();
        json.put("ver", "2.0");
        json.put("sdk_type", reportComponent.getSdkType());
        long baseTime = System.currentTimeMillis();
        ReportManager manager = ReportManager.getInstance(reportComponent.getSdkType());
        if (manager != null) {
            baseTime = manager.getEventTimestamp();
        }
        json.put("time", baseTime);
        if (sessionId != null) {
            json.put("session_id", sessionId);
        }
        json.put("device_id", reportComponent.getDeviceID());
        return json;
    }

    public ReportHttpStack.HttpStackResponse httpPost(JSONObject json) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put(HEADER_CONTENT_TYPE, "application/json;charset=utf-8");
        params.put(HEADER_KEY_APP_KEY, reportComponent.getAppKey());
        params.put(HEADER_SDK_TYPE, reportComponent.getSdkType());
        params.put(HEADER_SDK_VERSION, reportComponent.getSdkVersion());
        params.put(HEADER_PLATFORM, "Android");
        params.put(HEADER_ENCODING, "gzip");
        return ReportHttpStack.doPost(mServer, params, json.toString().getBytes(UTF_8), 10000);
    }

    /**
     * A retry is needed unless the body parses as JSON with code 200. A null response, a null
     * body, unparsable JSON or any other code all count as failure.
     */
    public boolean needRetry(ReportHttpStack.HttpStackResponse response) {
        boolean retry = true;
        try {
            if (response != null && response.body != null) {
                JSONObject jsonObject = new JSONObject(response.body);
                if (jsonObject.optInt(CODE_KEY) == 200) {
                    retry = false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retry;
    }

    public void onFileUploadFail(AbsFileEvent event) {
        event.markFileRetry();
        markNextRetryFile();
    }

    public void onFileUploadSuccess(AbsFileEvent event) {

    }

    /**
     * Trackers are cleared after the send whatever its result.
     */
    public void refresh() {
        report();
        for (Map.Entry<Class, AbsEventTracker> entry : trackerMap.entrySet()) {
            AbsEventTracker trace = entry.getValue();
            trace.clear();
        }
    }

    /**
     * The final send happens before the flag is set, so it still goes out.
     */
    public void release() {
        report();
        released = true;
    }

    /**
     * The common header is built before the empty check. When there is nothing to send, the return
     * inside try also skips the log line and checkRetry. Any exception leaves response null, which
     * checkRetry treats as a failure.
     */
    public void report() {
        String log = null;
        ReportHttpStack.HttpStackResponse response = null;
        try {
            Object json = createEntityJson();
            JSONObject common = createCommonJson();
            if (json == null) {
                return;
            }
            JSONObject jsonSend = new JSONObject();
            jsonSend.putOpt("common", common);
            jsonSend.put("event", json);
            log = jsonSend.toString();
            response = httpPost(jsonSend);
        } catch (Exception e) {
            e.printStackTrace();
            ReportLog.error(reportComponent.getSdkType(), logTag(), "reporter exception : " + Log.getStackTraceString(e));
        }
        ReportLog.info(reportComponent.getSdkType(), logTag(), "reporter, len : " + (log == null ? -1 : log.length()) + " , result :" + (response != null ? response : " null "));
        checkRetry(response);
    }

    /**
     * Replaces the whole map, and a null argument leaves it empty.
     */
    public void setupTrackers(HashMap<Class, AbsEventTracker> trackers) {
        trackerMap.clear();
        if (trackers != null) {
            trackerMap.putAll(trackers);
        }
    }

    /**
     * Re-enables addEvent and discards everything trackers held.
     */
    public void startMonitor() {
        released = false;
        for (Map.Entry<Class, AbsEventTracker> entry : trackerMap.entrySet()) {
            AbsEventTracker trace = entry.getValue();
            trace.clear();
        }
    }

    public String logTag() {
        return tag() + "_" + AbsEventReport.class.getSimpleName();
    }

    public abstract String tag();

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * These static entry points are what the posted retry lambdas call.
     */
    public static void uploadPendingFiles(AbsEventReport report) {
        report.uploadAllFile();
    }

    public static void reportPending(AbsEventReport report) {
        report.reportNow();
    }

    /**
     * innerExecuteTime holds the due time used as this task's key in its retry map.
     */
    public static class RetryTask implements Runnable {
        public long innerExecuteTime;
        public Runnable innerAction;

        public RetryTask(long executeTime, Runnable action) {
            this.innerExecuteTime = executeTime;
            this.innerAction = action;
        }

        @Override
        public void run() {
            if (innerAction == null) {
                return;
            }
            innerAction.run();
        }
    }
}
