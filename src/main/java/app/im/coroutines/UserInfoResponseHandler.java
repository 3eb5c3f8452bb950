/*
 * Handles a network response for a UserInfoViewModel by putting the returned user id into its
 * report state. Network errors are ignored, and every failure response returns false to
 * NetworkResponseHandler.
 */
package app.im.coroutines;

import androidx.lifecycle.MutableLiveData;

import app.im.response.UserIdResponse;
import app.ui.callback.NetworkResponseHandler;

import com.netease.ps.im.viewmodel.UserInfoViewModel;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import network.NetworkError;

public final class UserInfoResponseHandler extends NetworkResponseHandler {
    public final UserInfoViewModel viewModel;

    @Override
    public final void handleSuccess(UUNetworkResponse response) {
        UserIdResponse idResponse = (UserIdResponse) response;
        ((MutableLiveData) viewModel.getReportState()).setValue(idResponse.userId);
    }

    public UserInfoResponseHandler(UserInfoViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final void onError(NetworkError error) {}

    @Override
    public final boolean onFailureResponse(FailureResponse response) {
        return false;
    }
}
