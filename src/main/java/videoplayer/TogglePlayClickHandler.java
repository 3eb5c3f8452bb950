/*
 * Click handler, written as a one-argument Kotlin function, that toggles a post video between
 * playing and paused through the controller's media player, then updates the bottom margin.
 */
package videoplayer;

import android.view.View;

import com.netease.uu.media.player.PostsMediaVideoPlayerController;
import com.netease.uu.media.player.widget.VideoPlayer;

public final class TogglePlayClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PostsMediaVideoPlayerController controller;

    public TogglePlayClickHandler(PostsMediaVideoPlayerController postsMediaVideoPlayerController) {
        super(1);
        this.controller = postsMediaVideoPlayerController;
    }

    @Override
    public final Object invoke(Object o) {
        handleClick((View) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void handleClick(View view) {
        // Playing pauses and paused resumes; in any other state nothing changes, yet the margin is
        // still updated below.
        if (this.controller.getMediaPlayer().isPlaying()) {
            this.controller.getMediaPlayer().pause();
        } else if (this.controller.getMediaPlayer().isPaused()) {
            this.controller.getMediaPlayer().resume();
        }
        this.controller.updateBottomMargin();
    }
}
