/*
 * Reporter that sends on a fixed 60-second cycle, and early when the number of added events passes
 * the component's threshold. startMonitor posts the first cycle. Each cycle sends and then reposts
 * itself until released is set. Every report, whether from the cycle, the threshold or a retry,
 * resets the event count.
 */
package com.netease.yunxin.report.sdk.report;

import android.os.Handler;
import android.os.SystemClock;

import com.netease.yunxin.report.extra.ReportLog;
import com.netease.yunxin.report.sdk.ReportComponent;
import com.netease.yunxin.report.sdk.event.AbsEvent;

import java.io.File;

/**
 * 周期上报事件
 */
public class CycleEventReporter extends AbsEventReport {
    private static final String TAG = "CycleEventReporter";
    private static final int REPORT_INTERVAL = 60 * 1000;
    private int eventCount;

    public CycleEventReporter(Handler handler, File zipDir, ReportComponent reportComponent) {
        super(handler, zipDir, reportComponent);
    }

    private void cycleReport() {
        if (released) {
            return;
        }
        long baseTime = SystemClock.elapsedRealtime();
        report();
        // The time spent sending is subtracted so that cycles start about 60 s apart. For example,
        // a report that takes 1500 ms gives a next delay of 58500. A send longer than the interval
        // posts with no delay.
        long diff = REPORT_INTERVAL - (SystemClock.elapsedRealtime() - baseTime);
        handler.postDelayed(() -> cycleReportNow(this), diff <= 0 ? 0 : diff);
    }

    @Override
    public void addEvent(AbsEvent event) {
        super.addEvent(event);
        // The count is compared after incrementing, so with a threshold of 100 the early report
        // fires on the 101st event since the last report.
        if (++eventCount > reportComponent.getEventThresholdCount()) {
            ReportLog.info(reportComponent.getSdkType(), TAG, "event count is larger than " + reportComponent.getEventThresholdCount());
            report();
        }
    }

    @Override
    public void report() {
        super.report();
        // Runs after every report, including retries and the early threshold send.
        this.eventCount = 0;
    }

    public static void cycleReportNow(CycleEventReporter cycleEventReporter) {
        cycleEventReporter.cycleReport();
    }

    @Override
    public void startMonitor() {
        // Unlike the base version, this neither clears the trackers nor resets released. It only
        // schedules the first cycle.
        handler.postDelayed(() -> cycleReportNow(this), REPORT_INTERVAL);
    }

    @Override
    public String tag() {
        return TAG;
    }
}
