/*
 * Handles the network reply to a profile edit. Errors and failure replies show a toast. A success
 * stores the returned user info and posts a change event on the default EventBus.
 */
package app.ui.handlers;

import androidx.annotation.NonNull;

import network.NetworkError;
import app.event.UserInfoChangedEvent;
import app.image.AccountManager;
import app.ui.callback.NetworkResponseHandler;
import com.netease.sj.R;
import com.netease.uu.activity.EditProfileActivity;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.model.response.UserInfoResponse;
import com.netease.uu.widget.UUToast;
import org.greenrobot.eventbus.EventBus;

public final class EditProfileCallback extends NetworkResponseHandler {
    public EditProfileCallback(EditProfileActivity editprofileactivity) {
        activity = editprofileactivity;
    }

    @Override
    public final void onError(@NonNull NetworkError networkerror) {
        networkerror.printStackTrace();
        UUToast.display(R.string.network_error_retry);
    }

    @Override
    public final boolean onFailureResponse(@NonNull FailureResponse failureresponse) {
        // For a login-required status, the user is logged out, asked to log in from the editing
        // activity, and the method returns true. Any other status only shows the server's message
        // and returns false.
        if ("login required".equals(failureresponse.status)) {
            AccountManager.getInstance().logout();
            AccountManager.getInstance().requireLogin(activity.getActivity(), null);
            UUToast.display(R.string.login_required);
            return true;
        } else {
            UUToast.display(failureresponse.message);
            return false;
        }
    }

    @Override
    public final void handleSuccess(@NonNull UUNetworkResponse uunetworkresponse) {
        // The cast assumes the request expects a UserInfoResponse; any other response type throws
        // ClassCastException here.
        UserInfoResponse userinforesponse = (UserInfoResponse) uunetworkresponse;
        AccountManager.getInstance().updateUserInfo(userinforesponse.userInfo);
        // The event is posted after the account is updated, so subscribers that read the account
        // see the new info.
        EventBus.getDefault().post(new UserInfoChangedEvent());
    }

    public final EditProfileActivity activity;
}
