/*
 * Confirm-button listener for the unfollow dialog. When pressed, it queues the already-built
 * unfollow request on the RequestDispatcher for the row's context, so the request goes out only
 * after the user confirms.
 */
package com.netease.ps.im.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import listener.ViewClickListener;

import network.RequestDispatcher;

import account.request.AccountFollowRequest;

public final class CancelFollowConfirmListener extends ViewClickListener {
    public final SearchPersonAdapter.SearchPersonViewHolder holder;
    public final AccountFollowRequest request;

    public CancelFollowConfirmListener(SearchPersonAdapter.SearchPersonViewHolder holder, AccountFollowRequest request) {
        super();
        this.holder = holder;
        this.request = request;
    }

    @Override
    public final void onViewClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        RequestDispatcher.getInstance(holder.getBinding().getRoot().getContext()).add(request);
    }
}
