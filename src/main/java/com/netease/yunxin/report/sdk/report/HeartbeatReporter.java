/*
 * Sends queued heartbeat events one at a time over HTTP through the single heartbeat tracker,
 * wrapping each one with the common JSON. addEvent queues an event and starts report(), which
 * calls itself until the tracker's queue is empty. Each send's result goes to
 * checkHeartbeatReportResult, which may schedule a delayed resend of the same event and JSON on
 * the handler. Resends continue until needRetry declines or the event's retries are used up.
 */
package com.netease.yunxin.report.sdk.report;

import android.os.Handler;
import android.util.Log;

import com.netease.yunxin.report.extra.ReportHttpStack;
import com.netease.yunxin.report.extra.ReportLog;
import com.netease.yunxin.report.sdk.ReportComponent;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.tracker.AbsEventTracker;
import com.netease.yunxin.report.sdk.tracker.HeartbeatEventTracker;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class HeartbeatReporter extends AbsEventReport {

    private static final String TAG = "HeartbeatReporter";

    /**
     * Set only by setupTrackers; while it is null, report() and addEvent do nothing.
     */
    private HeartbeatEventTracker heartbeatTracker;

    public HeartbeatReporter(Handler handler, File report, ReportComponent component) {
        super(handler, report, component);
    }

    @Override
    public String tag() {
        return TAG;
    }

    @Override
    public void report() {
        //只处理一个
        if (heartbeatTracker == null) {
            return;
        }
        AbsEvent event = null;
        JSONObject reportJson = null;
        ReportHttpStack.HttpStackResponse result = null;
        try {
            // Takes the head of the queue, so each call of report() removes one event and the
            // recursion ends once the queue is empty.
            event = heartbeatTracker.getAvailableEvent();
            if (event == null) {
                return;
            }
            JSONObject eventJson = event.toJson();
            if (eventJson == null) {
                // Returning here ends the whole loop, so any events behind this one wait for the
                // next addEvent.
                return;
            }
            JSONObject commJson = createCommonJson();
            reportJson = new JSONObject();
            reportJson.putOpt("common", commJson);
            // The body has the shape {"common": ..., "<eventName>": event}, with "heartbeat" as
            // the key unless the tracker was renamed.
            reportJson.put(heartbeatTracker.eventName(), eventJson);
            result = httpPost(reportJson);
        } catch (Exception e) {
            e.printStackTrace();
            ReportLog.a(reportComponent.getSdkType(), logTag(), "reporter exception : " + Log.getStackTraceString(e));
        }

        // If the event's JSON threw, reportJson is still null, so the check returns without
        // logging or retrying and the loop moves on to the next event.
        checkHeartbeatReportResult(false, result, event, reportJson);

        //继续把下一个event上报了
        report();

    }

    private void retryReport(AbsEvent event, JSONObject reportJson) {
        heartbeatRetry(event, reportJson);
    }

    private void heartbeatRetry(AbsEvent event, JSONObject reportJson) {
        ReportHttpStack.HttpStackResponse result = null;
        try {
            result = httpPost(reportJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkHeartbeatReportResult(true, result, event, reportJson);
    }

    private void checkHeartbeatReportResult(boolean isRetry, ReportHttpStack.HttpStackResponse result, AbsEvent event, JSONObject reportJson) {
        if (event == null || reportJson == null) {
            return;
        }
        String stackRe = result != null ? result.toString() : " null ";
        ReportLog.b(reportComponent.getSdkType(), logTag(), "reporter, len : " + reportJson.toString().length() + ", is retry : " + isRetry + " , result : " + stackRe);

        if (!needRetry(result)) {
            return;
        }

        event.markRetry();
        if (event.retryUseUp()) {
            return;
        }

        int nextRetryTime = event.nextRetryTime();
        // The lambda captures the same event and JSON, so a resend posts the identical body rather
        // than rebuilding it.
        boolean postRe = handler.postDelayed(() -> retryReport(event, reportJson), nextRetryTime);
        ReportLog.b(reportComponent.getSdkType(), logTag(), "next try : time  " + nextRetryTime + " , post ret : " + postRe);
    }


    @Override
    public void setupTrackers(HashMap<Class, AbsEventTracker> trackers) {
        // A null map skips the check and leaves the tracker unset; any size other than one fails
        // fast.
        if (trackers != null && trackers.size() != 1) {
            throw new RuntimeException("heartbeat tracker count must be 1");
        }
        if (trackers != null) {
            this.heartbeatTracker = (HeartbeatEventTracker) trackers.values().toArray()[0];
        }

        super.setupTrackers(trackers);
    }

    @Override
    public void addEvent(AbsEvent absEvent) {
        if (released || absEvent == null) {
            return;
        }
        if (heartbeatTracker != null) {
            heartbeatTracker.addEvent(absEvent);
            report();
        }
    }
}
