/*
 * Handles the server account response that LoginManager.refresh requests. A network error or
 * failure response clears the manager's loggedIn flag, logs the message and calls onFailed on the
 * callback if there is one. Success starts the NIM login with the returned account and token plus
 * the signing key, stores the future on the manager and passes the response on to
 * LoginRequestCallback.
 */
package app.imgroup;

import network.NetworkError;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import app.eventlog.FeedbackLogger;
import app.host.ApiSigning;
import app.im.response.LoginResponse;
import app.ui.callback.NetworkResponseHandler;

public final class LoginResponseHandler extends NetworkResponseHandler {
    @Override
    public final void onError(NetworkError networkError) {
        this.manager.loggedIn = false;
        FeedbackLogger.InstanceHolder.instance.logError("",
                new StringBuilder("").append(networkError.getMessage()).toString());
        LoginManager.LoginCallback loginCallback = this.callback;
        if (loginCallback != null) {
            loginCallback.onFailed();
        }
    }

    @Override
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        // Returns false in both branches, whether or not a callback exists.
        this.manager.loggedIn = false;
        FeedbackLogger.InstanceHolder.instance.logError("",
                new StringBuilder("").append(failureResponse.message).toString());
        LoginManager.LoginCallback loginCallback = this.callback;
        if (loginCallback == null) {
            return false;
        }
        loginCallback.onFailed();
        return false;
    }

    @Override
    public final void handleSuccess(UUNetworkResponse uUNetworkResponse) {
        LoginResponse loginResponse = (LoginResponse) uUNetworkResponse;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginResponse, "");
        // The LoginResponse travels on to LoginRequestCallback, which persists its account and
        // token once the NIM login succeeds.
        this.manager.loginFuture = NimUIKit.login(new LoginInfo(loginResponse.account, loginResponse.token, ApiSigning.getSignKey(), 0), new LoginRequestCallback(this.manager, loginResponse, this.callback));
    }

    public final LoginManager manager;

    public final LoginManager.LoginCallback callback;

    public LoginResponseHandler (LoginManager manager) {
        this.manager = manager;
        // The only constructor sets callback to null, and LoginRequestCallback receives that null.
        this.callback = null;
    }
}
