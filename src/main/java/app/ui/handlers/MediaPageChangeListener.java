/*
 * Handles page changes in the media viewer. It updates the page indicator with the new position
 * and the item count, stores the position in a static field of the viewer activity, and clears
 * transition names on the pager's children. Scroll callbacks are ignored.
 */
package app.ui.handlers;

import androidx.viewpager.widget.ViewPager;

import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.media.player.widget.VideoPlayer;
import com.sdk.R;

import java.util.List;

public final class MediaPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PostsMediaViewerActivity activity;
    public final List items;

    public MediaPageChangeListener(PostsMediaViewerActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        PostsMediaViewerActivity postsMediaViewerActivity = this.activity;
        int size = this.items.size();
        VideoPlayer videoPlayer = PostsMediaViewerActivity.sharedVideoPlayer;
        postsMediaViewerActivity.updatePageIndicator(position, size);
        // Stored statically; the pager adapter's setPrimaryItem compares against this value to
        // find the current page view.
        PostsMediaViewerActivity.currentPosition = position;
        PostsMediaViewerActivity postsMediaViewerActivity2 = this.activity;
        // Runs only after a current page view has been recorded. Then the image in every attached
        // child loses its transition name, whichever page it shows.
        if (postsMediaViewerActivity2.currentPageView != null) {
            for (int i = 0; i < postsMediaViewerActivity2.binding.vpPostImages.getChildCount(); i++) {
                postsMediaViewerActivity2.binding.vpPostImages.getChildAt(i).findViewById(R.id.image).setTransitionName(null);
            }
        }
    }
}
