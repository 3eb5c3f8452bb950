/*
 * Click handler that sends an interaction notification to the holder's shared detail opener with
 * false as the flag. It logs nothing itself.
 */
package com.netease.uu.adapter;

import android.view.View;

import listener.ViewClickListener;
import com.netease.uu.model.comment.InteractionNotification;

public final class InteractionMarkReadClickListener extends ViewClickListener {
    public final InteractionMessageAdapter.InteractionMessageHolder holder;
    public final InteractionNotification notification;

    public InteractionMarkReadClickListener(InteractionMessageAdapter.InteractionMessageHolder interactionMessageHolder, InteractionNotification interactionNotification) {
        this.holder = interactionMessageHolder;
        this.notification = interactionNotification;
    }

    @Override
    public final void onViewClick(View view) {
        // Same call the like listener makes, except the flag is false instead of true.
        InteractionMessageAdapter.InteractionMessageHolder.openDetail(this.holder, false, this.notification);
    }
}
