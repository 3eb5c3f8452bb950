/*
 * Click handler for a nine-grid image cell that sends the cell's current adapter position to the
 * holder's delete callback.
 */
package com.netease.uu.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NineGridItemClickListener extends Lambda<Unit> implements Function1<android.view.View, Unit> {
    public final NineGridImageAdapter.ItemViewHolder holder;

    public NineGridItemClickListener(NineGridImageAdapter.ItemViewHolder itemViewHolder) {
        super(1);
        this.holder = itemViewHolder;
    }

    @Override
    public final Unit invoke(android.view.View obj) {
        NineGridImageAdapter.ItemViewHolder itemViewHolder = this.holder;
        // The position is read at click time instead of being captured at bind time, so it
        // reflects moves since binding. It can be RecyclerView.NO_POSITION (-1) if the item is no
        // longer bound.
        itemViewHolder.getOnDeleteClick().invoke(itemViewHolder.getBindingAdapterPosition());
        return Unit.INSTANCE;
    }
}
