/*
 * Reports the outcome of a friend request to the user: a success toast, or a toast whose text
 * ErrorMessages.forCode derives from the failure code.
 */
package app.im.coroutines;

import app.image.AppContextKt;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.sj.R;
import com.netease.uu.widget.UUToast;

import error.ErrorMessages;

public final class AddFriendCallback implements RequestCallback<Void> {
    @Override
    public final void onSuccess(Void param) {
        UUToast.display(R.string.add_friend_request_toast);
    }

    /**
     * Exceptions are only printed, so unlike a failure code they show the user nothing.
     */
    @Override
    public final void onException(Throwable exception) {
        if (exception != null) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onFailed(int code) {
        UUToast.display(ErrorMessages.forCode(AppContextKt.getContext(), code));
    }
}
