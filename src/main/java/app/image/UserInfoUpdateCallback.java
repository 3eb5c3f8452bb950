package app.image;

import androidx.annotation.NonNull;

import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.model.response.UserInfoResponse;

import app.ui.callback.NetworkResponseHandler;
import network.NetworkError;

/**
 * Handler of a profile update sent in the background (the personal-recommend switch): the
 * returned user info is stored; errors and failures are left to the handler chain.
 */
public final class UserInfoUpdateCallback extends NetworkResponseHandler {
    @Override
    public void handleSuccess(@NonNull UUNetworkResponse response) {
        AccountManager.getInstance().updateUserInfo(((UserInfoResponse) response).userInfo);
    }

    @Override
    public void onError(@NonNull NetworkError error) {
        error.printStackTrace();
    }

    @Override
    public boolean onFailureResponse(@NonNull FailureResponse response) {
        return false;
    }
}
