/*
 * Toggles the media viewer's bars on each click. The activated state of ivShadowController serves
 * as the current visibility flag, and setBarsVisible is asked for the opposite.
 */
package app.ui.handlers;

import android.view.View;

import androidx.annotation.NonNull;

import com.netease.uu.activity.PostsMediaViewerActivity;
import listener.ViewClickListener;

public final class PostsMediaViewerClickListener extends ViewClickListener {
    private final PostsMediaViewerActivity activity;

    public PostsMediaViewerClickListener(PostsMediaViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(@NonNull View v) {
        PostsMediaViewerActivity.setBarsVisible(activity, !activity.binding.ivShadowController.isActivated());
    }
}
