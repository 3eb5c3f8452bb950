/*
 * On click, asks for share permission using the clicked view's context. Sharing happens only in
 * the PostsMediaPermissionCallback, which keeps this handler and the clicked view.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import com.netease.uu.activity.PostsMediaViewerActivity;

import app.share.SharePermissionHelper;
import listener.ViewClickListener;

public final class PostsMediaViewerClickHandler extends ViewClickListener {
    public final PostsMediaViewerActivity activity;

    public PostsMediaViewerClickHandler(PostsMediaViewerActivity postsMediaViewerActivity) {
        this.activity = postsMediaViewerActivity;
    }

    @Override // app.widget.ViewClickListener
    public final void onViewClick(View view) {
        // The view is captured now because the permission result arrives later, after this method
        // has returned.
        PostsMediaPermissionCallback onPermissionResult = new PostsMediaPermissionCallback(this, view);
        Context context = view.getContext();
        SharePermissionHelper.requestSharePermission(context, onPermissionResult, null);
    }
}
