/*
 * Click handler, written as a one-argument Kotlin function, that either sends a post video player
 * to fullscreen or pauses it. An inline or paused player gets its bars hidden, is locked to
 * landscape and has its container moved into the activity content view before its mode becomes
 * fullscreen. A playing player outside inline mode is paused instead. Both paths notify the
 * controller's listener and update its bottom margin.
 */
package videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.uu.utils.StatusBarUtils;

import com.netease.uu.media.player.CommonVideoPlayerController;
import com.netease.uu.media.player.PostsMediaVideoPlayerController;
import com.netease.uu.media.player.VideoPlayerController;
import com.netease.uu.media.player.widget.VideoPlayer;

public final class FullscreenEnterHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PostsMediaVideoPlayerController controller;

    public FullscreenEnterHandler(PostsMediaVideoPlayerController postsMediaVideoPlayerController) {
        // Arity 1 matches Function1; the single argument is the clicked view.
        super(1);
        this.controller = postsMediaVideoPlayerController;
    }

    @Override
    public final Object invoke(Object o) {
        // Kotlin callers expect a Unit result, so the view is handled and Unit.INSTANCE is
        // returned.
        handleClick((View) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void handleClick(View view) {
        // mode 10 is the inline mode, 11 fullscreen, 12 the small window
        if (((VideoPlayer) this.controller.playbackInfo).currentMode == 10 || ((VideoPlayer) this.controller.playbackInfo).isPaused()) {
            VideoPlayer player = (VideoPlayer) this.controller.playbackInfo;
            // An already fullscreen player skips the window and layout work, but the listener call
            // and margin update below still run.
            if (player.currentMode != 11) {
                Context context = player.context;
                AppCompatActivity appCompatActivity = StatusBarUtils.getAppCompActivity(context);
                if (appCompatActivity != null) {
                    ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
                    if (supportActionBar != null) {
                        // Animation is turned off so the bar is hidden at once while the layout
                        // changes.
                        supportActionBar.setShowHideAnimationEnabled(false);
                        supportActionBar.hide();
                    }
                    Activity activity = StatusBarUtils.scanForActivity(context);
                    if (activity != null) {
                        // The fullscreen window flag is set only when an AppCompatActivity was
                        // found from the context.
                        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
                StatusBarUtils.hideSystemNavigationBar(player.context);
                ViewGroup contentView = null;
                Activity playerActivity = player.activity;
                if (playerActivity != null) {
                    // Sensor landscape allows either landscape side as the device turns.
                    playerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    contentView = (ViewGroup) player.activity.findViewById(android.R.id.content);
                }
                // A small-window player's container sits in the activity content view, so it is
                // detached from there; in other modes it is a child of the player itself.
                if (player.currentMode == 12 && contentView != null) {
                    contentView.removeView(player.container);
                } else {
                    player.removeView(player.container);
                }
                // MATCH_PARENT on both axes makes the container cover the whole content view.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                if (contentView != null) {
                    contentView.addView(player.container, params);
                }
                // The mode is stored before onModeChanged(11) runs, so the player already reads as
                // fullscreen during that call.
                player.currentMode = 11;
                VideoPlayerController videoController = player.controller;
                if (videoController != null) {
                    videoController.onModeChanged(11);
                }
            }
            CommonVideoPlayerController.ControlListener controlListener = this.controller.controlListener;
            if (controlListener != null) {
                controlListener.onComplete();
            }
            this.controller.updateBottomMargin();
            return;
        }
        // A state that is neither paused nor playing leaves the player unchanged.
        if (((VideoPlayer) this.controller.playbackInfo).isPlaying()) {
            ((VideoPlayer) this.controller.playbackInfo).pause();
            CommonVideoPlayerController.ControlListener controlListener2 = this.controller.controlListener;
            if (controlListener2 != null) {
                controlListener2.onError();
            }
            this.controller.updateBottomMargin();
        }
    }
}
