/*
 * Long-press handler for one media page: it looks up the URL at its fixed position in the URL list
 * and asks the viewer activity to share that image from the pressed view.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.PostsMediaViewerActivity;

import java.util.List;

public final class MediaLongClickListener implements View.OnLongClickListener {
    public final MediaPagerAdapter viewHolder;
    public final List urls;
    public final int position;

    public MediaLongClickListener(MediaPagerAdapter mediaPagerAdapter, List list, int i) {
        this.viewHolder = mediaPagerAdapter;
        this.urls = list;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        MediaPagerAdapter mediaPagerAdapter = this.viewHolder;
        List list = this.urls;
        PostsMediaViewerActivity.shareImage(mediaPagerAdapter.activity, view, (String) list.get(this.position), true);
        // Returning true marks the long press as consumed.
        return true;
    }
}
