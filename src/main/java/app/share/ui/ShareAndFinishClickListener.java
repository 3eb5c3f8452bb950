/*
 * Performs the share-and-close action. The activity appends its platform parameter and calls
 * notifyQqCallback, the activity is asked to finish, and a ShareIntentTask then opens the system
 * share chooser for the current content.
 */
package app.share.ui;

import android.view.View;

import com.ps.share.ShareProActivity;

import app.share.widget.DebouncedClickListener;

public final class ShareAndFinishClickListener extends DebouncedClickListener {

    public final ShareProActivity activity;
    /**
     * Used only by the first two steps; the ShareIntentTask gets the content but not this key.
     */
    public final String shareUrl;

    public ShareAndFinishClickListener(ShareProActivity activity, String shareUrl) {
        super();
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // 1. appendPlatformParam
        ShareProActivity.appendPlatformParam(this.activity, this.activity.shareContent, this.shareUrl);
        // 2. notifyQqCallback
        ShareProActivity.notifyQqCallback(this.activity, this.activity.shareContent, this.shareUrl);
        // 3. activity.finish()
        this.activity.finish();
        // 4. execute ShareIntentTask
        new ShareIntentTask(this.activity, this.activity.shareContent).executeOnExecutor(ShareProActivity.shareExecutor, new Void[0]);
    }
}
