package com.netease.uu.widget;

import android.animation.TimeInterpolator;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * DefaultItemAnimator whose add and remove animations can take their own interpolators (the
 * default one is used until set). DefaultItemAnimator resets a view's animator when it queues the
 * animation and reuses that animator when it runs it, so the interpolator is set right after.
 */
public class SelfDefaultItemAnimator extends DefaultItemAnimator {
    @Nullable
    private TimeInterpolator addInterpolator;
    @Nullable
    private TimeInterpolator removeInterpolator;

    public void setAddInterpolator(@Nullable TimeInterpolator interpolator) {
        addInterpolator = interpolator;
    }

    public void setRemoveInterpolator(@Nullable TimeInterpolator interpolator) {
        removeInterpolator = interpolator;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        boolean queued = super.animateAdd(holder);
        if (addInterpolator != null) {
            holder.itemView.animate().setInterpolator(addInterpolator);
        }
        return queued;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        boolean queued = super.animateRemove(holder);
        if (removeInterpolator != null) {
            holder.itemView.animate().setInterpolator(removeInterpolator);
        }
        return queued;
    }

    /**
     * Runs a batch put off for later (app.chat.listener.DelayedTask): its holders were already
     * queued through animateAdd/animateRemove, so the animator's pending animations are started and
     * the batch list is emptied.
     */
    public static void runPending(ArrayList<?> pending, SelfDefaultItemAnimator animator) {
        pending.clear();
        animator.runPendingAnimations();
    }
}
