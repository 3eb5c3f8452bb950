/*
 * Builds a VideoPlayer on a bare activity with its uri set to a URL that ShadowMediaPlayer knows
 * as 60-second media. The test then drives the player through play, pause, resume and release.
 * After the first play() each test idles the main looper so the shadow player's asynchronous
 * preparation completes before any state is checked.
 */
package com.netease.uu.media.player.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;

/** Playing a video: open, play, pause and go on, and the remembered position on reopening. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private static final String URL = "http://127.0.0.1/v.mp4";

    private VideoPlayer player() {
        // Registers 60 000 ms of duration and 0 ms of preparation delay for this URL, which also
        // makes getDuration report 60 000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayer player = new VideoPlayer(activity, null);
        player.uri = Uri.parse(URL);
        return player;
    }

    @Test
    public void playsPausesAndGoesOn() {
        VideoPlayer player = player();
        player.play();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals(60_000, player.getDuration());
        player.pause();
        assertTrue(player.isPaused());
        // Resuming after pause needs no idle, unlike the first play, because the media is already
        // prepared.
        player.play();
        assertTrue(player.isPlaying());
        player.release();
        assertTrue(player.isIdle());
    }

    @Test
    public void startsAtTheRememberedPosition() {
        VideoPlayer player = player();
        // Set before play so that playback starts from 15 000 ms once prepared; >= allows for the
        // position having moved on.
        player.setSkipPosition(15_000);
        player.play();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.getCurrentPosition() >= 15_000);
        // The key is the URL string the uri was parsed from.
        assertEquals(URL, player.getKey());
    }
}
