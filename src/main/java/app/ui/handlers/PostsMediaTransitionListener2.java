/*
 * Coordinates the viewer's own video view with a shared VideoPlayer during window transitions,
 * using the activity's playerPrepared flag to tell the first transition from later ones. On the
 * first, start pauses the shared player and attaches the viewer's view, and end sets the flag and
 * shows the bottom seek bar. On later ones, start hides the controller's bars and seek bar. End
 * lets the shared player take the viewer's media player when their keys match, then reattaches the
 * shared player.
 */
package app.ui.handlers;

import android.transition.Transition;

import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.activity.VideoPlayOptionsActivity;
import com.netease.uu.media.player.CommunityListVideoPlayerController;
import com.netease.uu.media.player.PostsMediaVideoPlayerController;
import com.netease.uu.media.player.widget.VideoPlayer;

public final class PostsMediaTransitionListener2 implements Transition.TransitionListener {
    public final PostsMediaViewerActivity activity;

    public PostsMediaTransitionListener2(PostsMediaViewerActivity postsMediaViewerActivity) {
        this.activity = postsMediaViewerActivity;
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        if (!this.activity.playerPrepared) {
            PostsMediaViewerActivity postsMediaViewerActivity = this.activity;
            // The flag is set before the controller type check, so the first end counts even when
            // the controller is not a PostsMediaVideoPlayerController.
            postsMediaViewerActivity.playerPrepared = true;
            if (!(postsMediaViewerActivity.binding.vpPostVideo.getController() instanceof PostsMediaVideoPlayerController)) {
                return;
            }
            ((PostsMediaVideoPlayerController) this.activity.binding.vpPostVideo.getController()).setBottomSeekBarVisible(true);
            return;
        }
        PostsMediaViewerActivity postsMediaViewerActivity2 = this.activity;
        VideoPlayer videoPlayer = postsMediaViewerActivity2.videoPlayer;
        if (videoPlayer != null) {
            // Keys are compared so the media player is shared only when both views hold the same
            // video; attach runs either way.
            if (videoPlayer.getKey().equals(this.activity.binding.vpPostVideo.getKey())) {
                PostsMediaViewerActivity postsMediaViewerActivity3 = this.activity;
                postsMediaViewerActivity3.videoPlayer.setShareMediaPlayer(postsMediaViewerActivity3.binding.vpPostVideo);
            }
            this.activity.videoPlayer.attach();
            // The centre start button is hidden only when playback is allowed, the shared player
            // is already playing and its controller is the list type.
            if (VideoPlayOptionsActivity.isVideoPlayAllowed() && this.activity.videoPlayer.isPlaying()
                    && this.activity.videoPlayer.getController() instanceof CommunityListVideoPlayerController) {
                ((CommunityListVideoPlayerController) this.activity.videoPlayer.getController()).setCenterStartVisible(false);
            }
        }
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        // playerPrepared stays false until a transition has ended, so this branch covers the first
        // transition's start.
        if (!this.activity.playerPrepared) {
            VideoPlayer videoPlayer = this.activity.videoPlayer;
            if (videoPlayer != null) {
                videoPlayer.pause();
                this.activity.binding.vpPostVideo.attach();
                return;
            }
            return;
        }
        if (!(this.activity.binding.vpPostVideo.getController() instanceof PostsMediaVideoPlayerController)) {
            return;
        }
        PostsMediaVideoPlayerController playerController = (PostsMediaVideoPlayerController) this.activity.binding.vpPostVideo.getController();
        playerController.setTopBottomVisible(false);
        playerController.setBottomSeekBarVisible(false);
    }
}
