package app.social.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import app.host.ApiSigning;
import app.image.AppPrefs;
import com.netease.sj.R;
import com.netease.uu.activity.WebViewActivity;

/**
 * Opens the help-and-feedback web page. The fetch time of the feedback red dot is stored first,
 * so the dot counts from this visit. Without an activity the clicked view's context starts the page.
 */
public final class FeedbackClickListener implements View.OnClickListener {

    @Nullable
    public final Activity activity;

    public FeedbackClickListener() {
        this(null);
    }

    public FeedbackClickListener(@Nullable Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Context context = activity != null ? activity : view.getContext();
        AppPrefs.setLastFeedbackFetchTime(System.currentTimeMillis());
        WebViewActivity.launcher.launch(context, context.getString(R.string.help_and_feedback),
                ApiSigning.FeedbackUrls.FEEDBACK_NEW_ONLINE);
    }
}
