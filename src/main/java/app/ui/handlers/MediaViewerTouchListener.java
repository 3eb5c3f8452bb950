/*
 * Hides the media viewer's bars on any touch of a page's scroll view and returns false, so the
 * touch still goes on to normal scrolling and click handling.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.netease.uu.activity.PostsMediaViewerActivity;

public final class MediaViewerTouchListener implements View.OnTouchListener {
    public final MediaPagerAdapter adapter;

    public MediaViewerTouchListener(MediaPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PostsMediaViewerActivity.setBarsVisible(this.adapter.activity, false);
        return false;
    }
}
