/*
 * Network handler for a favorite-post request that runs the stored Function0 on success and does
 * nothing else for errors or failure responses.
 */
package app.webshare;

import app.ui.callback.NetworkResponseHandler;

import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.FavoritePostResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import network.NetworkError;

public final class FavoritePostCallback extends NetworkResponseHandler {
    public final Function0<Unit> callback;

    /**
     * Network errors are dropped with no message and no state change.
     */
    @Override
    public final void onError(NetworkError error) {
    }

    @Override
    public final boolean onFailureResponse(FailureResponse response) {
        // Failure responses are ignored too; false goes back to the base handler.
        return false;
    }

    public FavoritePostCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void handleSuccess(UUNetworkResponse response) {
        // The cast throws ClassCastException unless the response is a FavoritePostResponse, so the
        // callback runs only for that type.
        Intrinsics.checkNotNullParameter((FavoritePostResponse) response, "response");
        this.callback.invoke();
    }
}
