package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/** Job 29: a post's images open in the media viewer on the tapped one; a swipe moves the page indicator. */
@RunWith(RobolectricTestRunner.class)
public class PostsMediaViewerImagesTest {
    @Test
    public void swipeMovesToTheNextImage() {
        VideoPlayOptionsActivity host = Robolectric.buildActivity(VideoPlayOptionsActivity.class).setup().get();
        PostsMediaViewerActivity.startImageList(null, host, Arrays.asList("http://127.0.0.1/1.png", "http://127.0.0.1/2.png"), 0, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PostsMediaViewerActivity viewer = Robolectric.buildActivity(PostsMediaViewerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1/2", viewer.binding.tvPostIndicator.getText().toString());

        viewer.binding.vpPostImages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2/2", viewer.binding.tvPostIndicator.getText().toString());
        assertEquals(1, PostsMediaViewerActivity.currentPosition);
    }
}
