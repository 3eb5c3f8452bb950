/*
 * Click handler for a chosen image's remove control: it reports that image's index in the chosen
 * list to the adapter's choose listener.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.adapter.ChooseImageAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseImageClickListener implements View.OnClickListener {
    public final ChooseImageAdapter.ImageViewHolder holder;
    public final ChooseImageAdapter adapter;

    public ChooseImageClickListener(ChooseImageAdapter chooseImageAdapter, ChooseImageAdapter.ImageViewHolder imageViewHolder) {
        this.adapter = chooseImageAdapter;
        this.holder = imageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ChooseImageAdapter chooseImageAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        int i = ChooseImageAdapter.TYPE_IMAGE;
        ChooseImageAdapter.ChooseImageListener chooseImageListener = chooseImageAdapter.onChooseListener;
        if (chooseImageListener != null) {
            // When the adapter shows a camera tile first, positions are one ahead of the image
            // list, so adapter position 3 reports index 2; without the camera the position passes
            // unchanged.
            chooseImageListener.onChosenImageRemoved(chooseImageAdapter.getShowCamera() ? viewHolder.getBindingAdapterPosition() - 1 : viewHolder.getBindingAdapterPosition());
        } else {
            // An unset listener throws an uninitialized-property exception naming
            // onChooseListener, so the listener must be assigned before any click.
            Intrinsics.throwUninitializedPropertyAccessException("onChooseListener");
            throw null;
        }
    }
}
