/*
 * Handles the response to a follow or unfollow request made from a search row. Network errors and
 * failure responses both show the same follow-failed toast. A success copies the server's followed
 * value onto the row's SearchPerson and redraws the button through updateFollowButton.
 */
package com.netease.ps.im.adapter;

import com.netease.sj.R;
import com.netease.uu.model.SearchPerson;
import com.netease.uu.model.response.AccountFollowResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

import app.ui.callback.NetworkResponseHandler;

import network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

public final class FollowRequestCallback extends NetworkResponseHandler {
    public final SearchPersonAdapter.SearchPersonViewHolder holder;

    public FollowRequestCallback(SearchPersonAdapter.SearchPersonViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onError(NetworkError error) {
        UUToast.display(holder.getBinding().getRoot().getContext().getResources().getString(R.string.follow_fail));
    }

    @Override
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        UUToast.display(holder.getBinding().getRoot().getContext().getResources().getString(R.string.follow_fail));
        return false;
    }

    @Override
    public final void handleSuccess(UUNetworkResponse networkResponse) {
        AccountFollowResponse response = (AccountFollowResponse) networkResponse;
        Intrinsics.checkNotNullParameter(response, "response");
        SearchPerson searchPerson = holder.searchPerson;
        // searchPerson must have been set when the row was bound. If it is still null, this throws
        // UninitializedPropertyAccessException naming the property instead of a bare
        // NullPointerException.
        if (searchPerson == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchPerson");
            throw null;
        }
        searchPerson.setFollowed(response.getFollowed());
        holder.updateFollowButton();
    }
}
