/*
 * Reports the result of a friend request. Success shows a fixed toast and failure shows the
 * message looked up for the error code. An exception only prints its stack trace, so the user sees
 * nothing.
 */
package com.netease.ps.im.adapter;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.sj.R;
import com.netease.uu.widget.UUToast;

import error.ErrorMessages;

import app.image.AppContextKt;

public final class AddFriendRequestCallback implements RequestCallback {
    @Override
    public final void onSuccess(Object result) {
        Void unused = (Void) result;
        UUToast.display(R.string.add_friend_request_toast);
    }

    @Override
    public final void onException(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onFailed(int code) {
        UUToast.display(ErrorMessages.getMessage(AppContextKt.getAppContext(), code));
    }
}
