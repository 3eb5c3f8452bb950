/*
 * Queues each event through the base reporter and triggers a send right away. File events are the
 * exception: their send waits until onFileUploadSuccess reports that the upload finished.
 */
package com.netease.yunxin.report.sdk.report;

import android.os.Handler;

import com.netease.yunxin.report.sdk.ReportComponent;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.event.AbsFileEvent;

import java.io.File;

/**
 * @hide
 */
public class ImmediatelyEventReporter extends AbsEventReport {

    private static final String TAG = "ImmediatelyEventReporter";

    @Override
    public String tag() {
        return TAG;
    }

    public ImmediatelyEventReporter(Handler handler, File playback, ReportComponent component) {
        super(handler, playback, component);
    }

    @Override
    public void addEvent(AbsEvent event) {
        if (released) {
            return;
        }
        super.addEvent(event);
        //文件上传已异步处理
        if (!(event instanceof AbsFileEvent)) {
            report();
        }

    }

    @Override
    public void onFileUploadSuccess(AbsFileEvent event) {
        super.onFileUploadSuccess(event);
        //文件上传已异步处理
        report();
    }

}
