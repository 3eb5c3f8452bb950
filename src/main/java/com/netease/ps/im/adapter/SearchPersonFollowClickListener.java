/*
 * Follow-button action for a search row, run once user info arrives. It logs the click, then acts
 * only when the adapter's source type is 17. In that case it hides the button on the current
 * user's own row, sends a follow request at once, or asks for confirmation before unfollowing.
 * Both requests report back through FollowRequestCallback.
 */
package com.netease.ps.im.adapter;

import android.content.Context;
import android.view.View;

import com.netease.sj.R;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.model.SearchPerson;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.log.personal.AccountFollowButtonClickLog;

import app.ui.callback.UserInfoCallback;

import kotlin.jvm.internal.Intrinsics;

import app.eventlog.EventLogger;

import network.RequestDispatcher;

import account.request.AccountFollowRequest;

import app.image.AccountManager;

public final class SearchPersonFollowClickListener implements UserInfoCallback {
    public final SearchPersonAdapter.SearchPersonViewHolder holder;
    public final SearchPersonAdapter adapter;

    @Override
    public final void onCancel() {}

    @Override
    public final void onUserInfo(UserInfo userInfo) {
        SearchPerson searchPerson = this.holder.searchPerson;
        if (searchPerson == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchPerson");
            throw null;
        }
        // A followed value of 0 makes this click a follow, and any other value makes it an
        // unfollow. For example, followed=1 gives follow=false, which leads to the confirmation
        // dialog.
        final boolean follow = searchPerson.getFollowed() == 0;
        // Logging happens before the source-type check, so the click is recorded even when no
        // request follows.
        EventLogger.logEvent(AccountFollowButtonClickLog.Companion.search(follow));
        // For any other source type the method ends here after logging, with no request and no UI
        // change.
        if (adapter.getSourceType() == 17) {
            AccountManager accountManager = AccountManager.getInstance();
            SearchPerson checkedPerson = holder.searchPerson;
            if (checkedPerson == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchPerson");
                throw null;
            }
            // The current user's own entry hides the follow button
            if (accountManager.isCurrentUserId(checkedPerson.getUserId())) {
                View followView = holder.getBinding().follow;
                Intrinsics.checkNotNullExpressionValue(followView, "binding.follow");
                followView.setVisibility(View.GONE);
                return;
            }
            SearchPerson targetPerson = holder.searchPerson;
            if (targetPerson == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchPerson");
                throw null;
            }
            String userId = targetPerson.getUserId();
            // The request is built once and is either sent now or handed to the dialog's confirm
            // button, so both paths send the same request with the same result callback.
            AccountFollowRequest request = new AccountFollowRequest(userId, follow, new FollowRequestCallback(holder));
            if (follow) {
                RequestDispatcher.getInstance(holder.getBinding().getRoot().getContext()).add(request);
            } else {
                Context context = holder.getBinding().getRoot().getContext();
                UUAlertDialog dialog = new UUAlertDialog(context);
                dialog.setMessage(R.string.cancel_follow_confirm);
                // Only this negative button sends the unfollow. The positive button gets a null
                // listener, so choosing it sends nothing.
                dialog.setNegativeButton(R.string.cancel_follow, new CancelFollowConfirmListener(holder, request));
                dialog.setPositiveButton(R.string.cancel_follow_back, null);
                dialog.show();
            }
        }
    }

    public SearchPersonFollowClickListener(SearchPersonAdapter.SearchPersonViewHolder holder, SearchPersonAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
}
