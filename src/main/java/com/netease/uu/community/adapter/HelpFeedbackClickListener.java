/*
 * Opens the in-app help and feedback web page when its text view is tapped, after logging a
 * feedback-click event. The page title comes from a string resource and the address from a fixed
 * feedback URL constant.
 */
package com.netease.uu.community.adapter;

import android.content.Context;
import android.widget.TextView;

import com.netease.sj.R;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.log.community.TeamGameFeedbackClick;

import app.host.ApiSigning;

import app.eventlog.EventLogger;

public final class HelpFeedbackClickListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final TextView textView;

    public HelpFeedbackClickListener(TextView textView) {
        super(1);
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object obj) {
        EventLogger.Holder.INSTANCE.log(new TeamGameFeedbackClick());
        WebViewActivity.Launcher launcher = WebViewActivity.launcher;
        // The context and the title both come from the tapped text view, so the page opens from
        // whatever activity hosts that view; a null context or URL fails its check before anything
        // launches.
        Context context = this.textView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
        String title = this.textView.getContext().getString(R.string.help_and_feedback);
        String feedbackUrl = ApiSigning.FeedbackUrls.FEEDBACK_ONLINE;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(feedbackUrl, "FEEDBACK_ONLINE");
        launcher.launch(context, title, feedbackUrl);
        return kotlin.Unit.INSTANCE;
    }
}
