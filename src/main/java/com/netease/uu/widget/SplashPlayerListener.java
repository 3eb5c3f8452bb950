/*
 * Turns VideoPlayer state changes for a splash video into calls on the splash view's loading
 * listener. An error is logged as a warning under the tag "BOOT" and reported as a failure,
 * preparation is reported as a start, and completion as completion. When playback begins, the
 * preview image is hidden after a delay that the player supplies. The listener is fetched again on
 * every state change and may be null; when it is, only the logging and the hiding of the image
 * still happen, and every other state is ignored.
 */
package com.netease.uu.widget;

import android.view.View;
import android.widget.ImageView;

import app.eventlog.FeedbackLogger;
import com.netease.uu.media.player.widget.VideoPlayer;

/**
 * VideoPlayer listener that holds the splash view it was created for, and tells that view's
 * loading listener of the splash video's states.
 */
public final class SplashPlayerListener implements VideoPlayer.Listener {

    public final SplashView splashView;

    public SplashPlayerListener(SplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void onPlayStateChanged(long duration, int playState) {
        SplashView.SimpleSplashLoadingListener listener = splashView.getOnSplashLoadingListener();
        switch (playState) {
            case VideoPlayer.STATE_ERROR:
                FeedbackLogger.InstanceHolder.instance.logWarning("BOOT", "启动页视频播放错误");
                if (listener != null) {
                    listener.onPlayFailed();
                }
                break;
            case VideoPlayer.STATE_PREPARED:
                if (listener != null) {
                    listener.onPlayStarted();
                }
                break;
            case VideoPlayer.STATE_PLAYING:
                // Hide the preview frame after the given delay
                ImageView preview = splashView.binding.splashImage;
                // The duration goes straight to postDelayed, so it is read as milliseconds; a
                // value of zero hides the image on the next pass of the view's message queue.
                preview.postDelayed(() -> preview.setVisibility(View.GONE), duration);
                break;
            case VideoPlayer.STATE_COMPLETED:
                if (listener != null) {
                    listener.onPlayComplete();
                }
                break;
            default:
                break;
        }
    }
}
