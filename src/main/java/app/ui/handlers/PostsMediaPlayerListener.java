package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.media.player.PostsMediaVideoPlayerController;

/**
 * Shows or hides the viewer's overlay controls together with the player controller's top and
 * bottom bars.
 */
public final class PostsMediaPlayerListener implements PostsMediaVideoPlayerController.OnTopBottomVisibleListener {
    public final PostsMediaViewerActivity activity;

    public PostsMediaPlayerListener(PostsMediaViewerActivity postsMediaViewerActivity) {
        this.activity = postsMediaViewerActivity;
    }

    @Override
    public final void setControlsVisible(boolean z10) {
        this.activity.binding.clTop.setVisibility(z10 ? View.VISIBLE : View.GONE);
        this.activity.binding.clBottom.setVisibility(z10 ? View.VISIBLE : View.GONE);
        this.activity.binding.progressBar.setVisibility(z10 ? View.VISIBLE : View.GONE);
        // The negated ternary gives the same result as the lines above, so all four views always
        // share one visibility.
        this.activity.binding.hintView.setVisibility(!z10 ? View.GONE : View.VISIBLE);
    }
}
