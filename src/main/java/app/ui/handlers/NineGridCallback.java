/*
 * Listens to the editor's nine-grid image adapter. When the adapter reports it is empty, it may
 * hide the image views and refreshes the send button. Any removal marks the editor's images as
 * changed.
 */
package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.activity.CommonEditorActivity;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.adapter.NineGridImageAdapter;

public final class NineGridCallback implements NineGridImageAdapter.OnImageChangeListener {
    public NineGridCallback(CommonEditorActivity commoneditoractivity, RecyclerView recyclerview) {
        activity = commoneditoractivity;
        // view is always null, so onEmpty always passes null as the first view.
        view = null;
        recyclerView = recyclerview;
    }

    @Override
    public final void onEmpty() {
        var activity = this.activity;
        // The post editor keeps its image area visible
        if (!(activity instanceof PostEditorActivity)) {
            // 8 is the value of View.GONE.
            activity.setViewVisibilities(view, recyclerView, 8);
        }
        var button = activity.getSendButton();
        if (button != null) {
            button.setEnabled(activity.hasContent());
        }
    }

    @Override
    public final void onImageRemoved() {
        // Only the flag is set here; the send button is refreshed in onEmpty.
        activity.imagesChanged = true;
    }

    public final CommonEditorActivity activity;
    public final RecyclerView recyclerView;
    public final View view;
}
