/*
 * Gathers the extra-info request's three outcomes (success, failure reply and network error) into
 * one callback with a nullable argument, so callers only test for null; the AccountManager passed
 * in is the one whose extra info is updated.
 */
package app.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.uu.model.response.AccountExtraResponse;
import com.netease.uu.model.response.FailureResponse;

import app.ui.callback.NetworkResponseHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import network.NetworkError;

/**
 * The answer to AccountManager's extra-info request: a success is stored (and announced) before
 * the caller's callback gets it; a failure or error gives the callback null.
 */
public final class AccountExtraCallback extends NetworkResponseHandler<AccountExtraResponse> {
    /**
     * Receives every successful response through updateExtraInfo.
     */
    public final AccountManager manager;
    @Nullable
    public final Function1<AccountExtraResponse, Unit> callback;

    public AccountExtraCallback(AccountManager manager, @Nullable Function1<AccountExtraResponse, Unit> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void handleSuccess(@NonNull AccountExtraResponse response) {
        // Stored before the callback runs, so a callback that reads the manager already sees the
        // new extra info.
        manager.updateExtraInfo(response);
        // The callback may be null; the response is still stored.
        if (callback != null) {
            callback.invoke(response);
        }
    }

    @Override
    public boolean onFailureResponse(@NonNull FailureResponse<AccountExtraResponse> response) {
        if (callback != null) {
            callback.invoke(null);
        }
        return false;
    }

    @Override
    public void onError(@NonNull NetworkError error) {
        error.printStackTrace();
        if (callback != null) {
            callback.invoke(null);
        }
    }
}
