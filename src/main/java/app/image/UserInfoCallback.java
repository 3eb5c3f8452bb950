/*
 * Saves the user info from a successful response into app preferences, and ignores network errors
 * and failure responses.
 */
package app.image;

import androidx.annotation.NonNull;

import network.NetworkError;
import app.ui.callback.NetworkResponseHandler;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.model.response.UserInfoResponse;

public final class UserInfoCallback extends NetworkResponseHandler {

    @Override
    public void handleSuccess(@NonNull UUNetworkResponse uuNetworkResponse) {
        // Assumes the response is a UserInfoResponse; any other type throws ClassCastException.
        AppPrefs.saveUserInfo(((UserInfoResponse) uuNetworkResponse).userInfo);
    }

    @Override
    public void onError(@NonNull NetworkError volleyError) {

    }

    @Override
    public boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
        // Every failure response returns false, and nothing is saved.
        return false;
    }
}
