package com.netease.uu.widget;

import com.netease.uu.media.player.widget.VideoPlayer;

/**
 * VideoPlayer listener that holds the splash view it was created for.
 */
public final class SplashPlayerListener implements VideoPlayer.Listener {

    public final SplashView splashView;

    public SplashPlayerListener(SplashView splashView) {
        this.splashView = splashView;
    }
}
