/*
 * Plays a post's video in the viewer under Robolectric, with ShadowMediaPlayer standing in for
 * real playback. Each test registers media info for a URL and sets the auto-play option. It then
 * builds VideoPlayOptionsActivity as the starting activity for the intent, builds
 * PostsMediaViewerActivity from that intent, and advances the main looper so preparing and
 * starting can run. One test drives pause and resume through the controller. The other keeps the
 * player preparing and fires an error to see which overlays show.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.netease.uu.media.player.PostsMediaVideoPlayerController;
import com.netease.uu.model.PostVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.image.AppPrefs;

/** Job 30: a post's video, tapped in a list (VideoClickListener builds this intent), plays in the media viewer, and pauses and resumes. */
@RunWith(RobolectricTestRunner.class)
public class PostsMediaViewerVideoTest {
    private static final String URL = "http://127.0.0.1/post.mp4";

    @Test
    public void postVideoPlaysInTheViewer() {
        // MediaInfo(15_000, 0) gives a 15-second clip with no preparation delay, so the 2-second
        // idle below is enough to reach playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(15_000, 0));
        // Set before any activity is built; the isPlaying check below relies on this option
        // allowing playback, unlike option 0, which the options test shows disallows it.
        AppPrefs.setVideoAutoPlayOption(2);
        VideoPlayOptionsActivity list = Robolectric.buildActivity(VideoPlayOptionsActivity.class).setup().get();
        PostVideo video = new PostVideo();
        video.url = URL;
        video.time = 15;
        Intent intent = PostsMediaViewerActivity.buildPostVideoIntent(list, "c1", null, "p1", "title", video, 3, 1, false, true, 0, null);

        PostsMediaViewerActivity viewer = Robolectric.buildActivity(PostsMediaViewerActivity.class, intent).setup().get();
        // Advances the looper clock by 2 s so the posted prepare and start callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(viewer.binding.vpPostVideo.isPlaying());

        // the play button pauses and resumes; a double tap pauses again
        PostsMediaVideoPlayerController controller = (PostsMediaVideoPlayerController) viewer.binding.vpPostVideo.getController();
        // The same bottom-bar click toggles: first a pause, then, after a 1 s idle, play again.
        controller.getBinding().getBottomBar().performClick();
        assertTrue(viewer.binding.vpPostVideo.isPaused());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.getBinding().getBottomBar().performClick();
        assertTrue(viewer.binding.vpPostVideo.isPlaying());
        controller.onDoubleTap();
        assertTrue(viewer.binding.vpPostVideo.isPaused());
    }

    @Test
    public void aVideoThatFailsWhileOpeningShowsTheErrorWithoutTheSpinner() {
        String url = "http://127.0.0.1/broken.mp4";
        // opening takes long, and fails before it ends
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(15_000, 60_000));
        // A one-element array, so the create-listener lambda can hand out the ShadowMediaPlayer of
        // the player the viewer creates.
        ShadowMediaPlayer[] shadow = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, s) -> shadow[0] = s);
        AppPrefs.setVideoAutoPlayOption(2);
        VideoPlayOptionsActivity list = Robolectric.buildActivity(VideoPlayOptionsActivity.class).setup().get();
        PostVideo video = new PostVideo();
        video.url = url;
        video.time = 15;
        Intent intent = PostsMediaViewerActivity.buildPostVideoIntent(list, "c1", null, "p1", "title", video, 3, 1, false, true, 0, null);

        PostsMediaViewerActivity viewer = Robolectric.buildActivity(PostsMediaViewerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PostsMediaVideoPlayerController controller = (PostsMediaVideoPlayerController) viewer.binding.vpPostVideo.getController();
        // The player is still preparing at this point, so the spinner shows.
        assertEquals(View.VISIBLE, controller.binding.loading.getVisibility());
        shadow[0].invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // Runs the UI work posted by the error listener before the overlays are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, controller.binding.error.getVisibility());
        assertNotEquals(View.VISIBLE, controller.binding.loading.getVisibility());
    }
}
