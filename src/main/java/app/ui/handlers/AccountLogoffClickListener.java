/*
 * On a click, records a feedback log line under the UI tag and an analytics event, then opens an
 * in-app web page whose host depends on the build type.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import app.eventlog.EventLogger;
import app.eventlog.FeedbackLogger;
import app.image.BuildUtil;
import listener.ViewClickListener;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.log.AccountLogoffClickLog;

public final class AccountLogoffClickListener extends ViewClickListener {
    @Override
    public final void onViewClick(View view) {
        FeedbackLogger.InstanceHolder.instance.log("UI", "\u8FDB\u5165\u6CE8\u9500\u5E10\u53F7\u9875\u9762");
        EventLogger.logEvent(new AccountLogoffClickLog());
        Context context = view.getContext();
        // Release builds use the production host and all other builds use the development host.
        // Both get the same unregister path appended.
        String url=(BuildUtil.isRelease() ? "https://service.vendor.example" : "https://service.dev.vendor.example") + "/app/unregister";
        // The empty second argument is passed as is to WebViewActivity.launch.
        WebViewActivity.launch(context, "", url);
    }
}
