/*
 * Opens the post editor flow. After appendPlatformParam, it runs a PostEditorTask on the
 * activity's shared executor with the current content and key, then calls notifyQqCallback.
 */
package app.share.ui;

import android.view.View;

import com.ps.share.ShareProActivity;

import app.share.widget.DebouncedClickListener;

public final class PostEditorClickListener extends DebouncedClickListener {
    public final String shareUrl;
    public final ShareProActivity activity;

    public PostEditorClickListener(ShareProActivity activity, String key) {
        super();
        this.activity = activity;
        this.shareUrl = key;
    }

    @Override
    public final void onDebouncedClick(View v) {
        ShareProActivity shareProActivity = this.activity;
        ShareProActivity.appendPlatformParam(shareProActivity, shareProActivity.shareContent, this.shareUrl);
        // executeOnExecutor runs the task's onPreExecute on this thread before returning, so the
        // loading indicator appears before notifyQqCallback runs.
        new PostEditorTask(this.activity, this.activity.shareContent, this.shareUrl).executeOnExecutor(ShareProActivity.shareExecutor, new Void[0]);
        ShareProActivity shareProActivity2 = this.activity;
        ShareProActivity.notifyQqCallback(shareProActivity2, shareProActivity2.shareContent, this.shareUrl);
    }
}
