/*
 * On click, appends the platform parameter, calls notifyQqCallback, asks the activity to finish,
 * and then starts a ShareIntentTask on the shared executor with the current content.
 */
package app.share.ui;

import android.view.View;

import com.ps.share.ShareProActivity;

import app.share.widget.DebouncedClickListener;

public final class ShareAndFinishAltClickListener extends DebouncedClickListener {

    public final ShareProActivity activity;
    public final String shareUrl;

    public ShareAndFinishAltClickListener(ShareProActivity activity, String shareUrl) {
        super();
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // 逻辑与 ShareAndFinishClickListener 相同
        ShareProActivity.appendPlatformParam(this.activity, this.activity.shareContent, this.shareUrl);
        ShareProActivity.notifyQqCallback(this.activity, this.activity.shareContent, this.shareUrl);
        // finish only requests closing; the task below still runs and uses this activity for its
        // cache directory and to start the chooser.
        this.activity.finish();
        new ShareIntentTask(this.activity, this.activity.shareContent).executeOnExecutor(ShareProActivity.shareExecutor, new Void[0]);
    }
}
