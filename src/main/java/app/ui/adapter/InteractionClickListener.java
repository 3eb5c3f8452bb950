/*
 * Opens the post media viewer on the stored image list, starting at index 0, from the holder's
 * activity; holder must be an interaction message holder and messages a List, or onClick fails its
 * casts.
 */
package app.ui.adapter;

import java.util.List;

import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.adapter.InteractionMessageAdapter;

import richtext.ClickListener;

public final class InteractionClickListener implements ClickListener {
    public final Object holder;
    public final Object messages;

    public InteractionClickListener(Object holder, Object messages) {
        this.holder = holder;
        this.messages = messages;
    }

    @Override
    public final void onClick() {
        PostsMediaViewerActivity.startImageList(null, ((InteractionMessageAdapter.InteractionMessageHolder) this.holder).adapter.activity, (List) this.messages, 0, false);
    }
}
