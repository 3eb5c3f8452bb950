package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.PostsMediaViewerActivity;

import java.util.ArrayList;

import listener.ViewClickListener;

/**
 * Delete button of the image viewer opened with "show_delete": the shown image leaves the pager and
 * its URL joins deletedImageUrls, which goes back as the "deleted" result when the viewer is left.
 * Deleting the last image leaves the viewer.
 */
public final class DeleteViewedImageClickListener extends ViewClickListener {
    public final PostsMediaViewerActivity activity;

    public DeleteViewedImageClickListener(PostsMediaViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        ArrayList<String> urls = activity.imageUrls;
        if (urls == null || urls.isEmpty()) {
            return;
        }
        int position = activity.binding.vpPostImages.getCurrentItem();
        activity.deletedImageUrls.add(urls.remove(position));
        if (urls.isEmpty()) {
            activity.onBackPressed();
            return;
        }
        // The adapter recreates every page, and the pager keeps its index within the shorter list.
        activity.binding.vpPostImages.getAdapter().notifyDataSetChanged();
        int current = activity.binding.vpPostImages.getCurrentItem();
        PostsMediaViewerActivity.currentPosition = current;
        activity.updatePageIndicator(current, urls.size());
    }
}
