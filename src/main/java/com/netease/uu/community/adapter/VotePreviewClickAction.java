/*
 * Click handler for a vote preview item: it ignores the clicked view, runs the holder's item click
 * listener, which must be set, and returns Unit.
 */
package com.netease.uu.community.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class VotePreviewClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final VotePreviewAdapter.VotePreviewHolder holder;

    public VotePreviewClickAction(VotePreviewAdapter.VotePreviewHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final Unit invoke(View view) {
        this.holder.onItemClickListener.invoke();
        return Unit.INSTANCE;
    }
}
