/*
 * Shared one-argument click callback. Given a non-null View, it logs a feedback-entry event,
 * records the current time as the last feedback fetch time, and opens the help-and-feedback web
 * page in WebViewActivity with a localized title.
 */
package app.chat;

import android.content.Context;
import android.view.View;

import app.host.ApiSigning;
import app.eventlog.EventLogger;
import app.image.AppPrefs;
import com.netease.sj.R;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.log.search.SearchResultEnterFeedBackLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HelpFeedbackClickHandler extends Lambda implements Function1 {
    /**
     * The callback holds no state, so one shared instance serves every caller.
     */
    public static final HelpFeedbackClickHandler INSTANCE = new HelpFeedbackClickHandler();

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // A null view does nothing, and the callback still returns Unit.
        if (view != null) {
            EventLogger.logEvent(new SearchResultEnterFeedBackLog());
            AppPrefs.setLastFeedbackFetchTime(System.currentTimeMillis());
            WebViewActivity.Launcher launcher = WebViewActivity.launcher;
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "it.context");
            String title = view.getContext().getString(R.string.help_and_feedback);
            String url = ApiSigning.FeedbackUrls.FEEDBACK_NEW_ONLINE;
            Intrinsics.checkNotNullExpressionValue(url, "FEEDBACK_NEW_ONLINE");
            launcher.launch(context, title, url);
        }
        return Unit.INSTANCE;
    }

    public HelpFeedbackClickHandler() {
        // Arity one matches Function1.
        super(1);
    }
}
