/*
 * Drives following and unfollowing from a fans list row once the user's info is available.
 * onUserInfo hides the follow button for the user's own account. Otherwise it sends a follow
 * request at once, or for an unfollow asks for confirmation and sends the request only from the
 * dialog's negative button. The nested response handler writes the server's followed state back
 * into the row, rebinds the button and posts a user session event on the default event bus.
 * Network errors and failure responses both show a follow-failed toast.
 */
package com.netease.uu.community.adapter;

import android.view.View;

import com.netease.sj.R;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.response.AccountFollowResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

import network.NetworkError;
import account.request.AccountFollowRequest;
import app.event.UserSessionEvent;
import app.image.AccountManager;
import network.RequestDispatcher;
import app.ui.callback.NetworkResponseHandler;
import app.ui.callback.UserInfoCallback;
import listener.ViewClickListener;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class FansFollowCallback implements UserInfoCallback {
    public final FansAdapter.FansViewHolder holder;
    public final boolean follow;

    public FansFollowCallback(FansAdapter.FansViewHolder holder, boolean follow) {
        this.holder = holder;
        this.follow = follow;
    }

    @Override
    public final void onUserInfo(final UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        // Users cannot follow themselves, so the button is hidden for the own account.
        if (AccountManager.getInstance().isCurrentUserId(this.holder.fans.getUserId())) {
            View followView = this.holder.binding.follow;
            Intrinsics.checkNotNullExpressionValue(followView, "binding.follow");
            followView.setVisibility(View.GONE);
            return;
        }
        // One request object, which carries the follow flag, is built for both paths. For an
        // unfollow it is handed to the dialog listener and is sent only if the user confirms.
        AccountFollowRequest request = new AccountFollowRequest(this.holder.fans.getUserId(), this.follow, new FansFollowRequestCallback(this.holder));
        if (this.follow) {
            RequestDispatcher.getInstance(this.holder.context).send(request);
        } else {
            // The positive button has no listener, so choosing it sends no request.
            UUAlertDialog showNegative = new UUAlertDialog(this.holder.context).setMessage(R.string.cancel_follow_confirm).setNegativeButton(R.string.cancel_follow, new FansCancelFollowClickListener(this.holder, request)).setPositiveButton(R.string.cancel_follow_back, null);
            showNegative.show();

        }
    }

    /**
     * Cancelling the user-info lookup needs no action.
     */
    @Override
    public final void onCancel() {
    }

    public static final class FansFollowRequestCallback extends NetworkResponseHandler {
        public final FansAdapter.FansViewHolder holder;

        public FansFollowRequestCallback(FansAdapter.FansViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void handleSuccess(UUNetworkResponse uUNetworkResponse) {
            AccountFollowResponse data = (AccountFollowResponse) uUNetworkResponse;
            Intrinsics.checkNotNullParameter(data, "response");
            // The row's model takes the followed value the server returned, not the flag that was
            // requested, so the rebound button shows the actual result.
            this.holder.fans.setFollowed(data.getFollowed());
            this.holder.bindFollowButton();
            EventBus.getDefault().post(new UserSessionEvent(this.holder.fans.getUserId(), data.getFollowed()));
        }

        @Override
        public final void onError(NetworkError error) {
            // The toast text comes from the holder's context resources.
            UUToast.display(this.holder.context.getResources().getString(R.string.follow_fail));
        }

        @Override
        public final boolean onFailureResponse(FailureResponse failureResponse) {
            UUToast.display(this.holder.context.getResources().getString(R.string.follow_fail));
            return false;
        }
    }

    public static final class FansCancelFollowClickListener extends ViewClickListener {
        public final FansAdapter.FansViewHolder holder;
        public final AccountFollowRequest request;

        public FansCancelFollowClickListener(FansAdapter.FansViewHolder holder, AccountFollowRequest request) {
            this.holder = holder;
            this.request = request;
        }

        /**
         * Sends the request prepared in onUserInfo unchanged; the clicked view is only checked for
         * null.
         */
        @Override
        public final void onViewClick(View view) {
            Intrinsics.checkNotNullParameter(view, "v");
            RequestDispatcher.getInstance(this.holder.context).send(this.request);
        }
    }
}
