package app.network;

import app.ui.handlers.MediaPagerAdapter;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.netease.uu.activity.PostsMediaViewerActivity;

/**
 * Scale callback of the media viewer's photo pages: zooming a page hides the viewer's bars, as
 * zooming the subsampled view and touching the page do. type 1 is the only kind callers create.
 */
public final class MediaScaleChangeListener implements OnScaleChangedListener {
    public final Object target;
    public final int type;

    public MediaScaleChangeListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        if (type == 1) {
            PostsMediaViewerActivity.setBarsVisible(((MediaPagerAdapter) target).activity, false);
        }
    }
}
