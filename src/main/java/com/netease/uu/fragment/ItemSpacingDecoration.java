/*
 * Sets item spacing for a vertical RecyclerView so that every item after the first is pulled up
 * 16dp and overlaps the item above it.
 */
package com.netease.uu.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.DensityUtils;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view,
                                     @NonNull final RecyclerView parent,
                                     @NonNull final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The first adapter position gets no offset. A negative top offset on the first item would
        // push it above the list's top edge.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 0;
        } else {
            // A negative top offset pulls the item upward. For example, at density 2.0 this is -32
            // px.
            outRect.top = -DensityUtils.dpToPx(view.getContext(), 16.0f);
        }
    }
}
