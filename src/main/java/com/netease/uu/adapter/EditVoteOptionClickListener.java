/*
 * Click handler for a vote-option row that passes the row's delete request to the holder's delete
 * callback, together with the row position captured when the listener was built.
 */
package com.netease.uu.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EditVoteOptionClickListener extends Lambda<Unit> implements Function1<android.view.View, Unit> {
    public final EditVoteOptionAdapter.OptionViewHolder holder;
    /**
     * Fixed at construction and never re-read, so a row that later moves still reports this index
     * unless a new listener is created for it.
     */
    public final int position;

    public EditVoteOptionClickListener(EditVoteOptionAdapter.OptionViewHolder optionViewHolder, int i) {
        super(1);
        this.holder = optionViewHolder;
        this.position = i;
    }

    @Override
    public final Unit invoke(android.view.View obj) {
        this.holder.getOnDeleteClick().invoke(this.position);
        return Unit.INSTANCE;
    }
}
