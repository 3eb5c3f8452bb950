package app.ui.handlers;

import android.view.View;
import android.view.animation.Animation;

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
        this.activity.binding.videoBackground.setVisibility(z10 ? View.VISIBLE : View.GONE);
        // The negated ternary gives the same result as the lines above, so all four views always
        // share one visibility.
        this.activity.binding.imgBackground.setVisibility(!z10 ? View.GONE : View.VISIBLE);
    }

    /**
     * The controller's fade-out of its own bars: the viewer's top and bottom bars take the same
     * animation, so they fade together before setControlsVisible(false) hides them.
     */
    @Override
    public final void applyHideAnimation(Animation animation) {
        this.activity.binding.clTop.setAnimation(animation);
        this.activity.binding.clBottom.setAnimation(animation);
    }
}
