/*
 * Handles a token request. Success caches the TokenInfo as JSON in preferences under the decimal
 * string of key and hands the token to callback. A network error or failure response shows a toast
 * and reports code 2021 to callback.
 */
package app.imgroup;

import network.NetworkError;

import android.content.Context;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.sj.R;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import app.im.response.TokenInfo;
import json.JsonConverter;
import app.prefs.PrefsHelper;
import app.ui.callback.NetworkResponseHandler;

public final class TeamNetworkCallback extends NetworkResponseHandler {

    @Override
    public final void onError(NetworkError networkError) {
        ToastHelper.showToast(context, R.string.network_error_retry);
        this.callback.onFailed(2021);
    }

    @Override
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        ToastHelper.showToast(context, R.string.server_data_fault);
        this.callback.onFailed(2021);
        return false;
    }

    @Override
    public final void handleSuccess(UUNetworkResponse response) {
        TokenInfo tokenInfo = (TokenInfo) response;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tokenInfo, "response");
        long key = this.key;
        String json = new JsonConverter().toJson(tokenInfo);
        // Writing under the key's string form replaces any earlier entry for that key; key 42 is
        // stored under "42".
        PrefsHelper.putString("" + key, json);
        this.callback.onSuccess(tokenInfo.token);
    }

    public final long key;

    public final RequestCallback<String> callback;

    public final Context context;

    /**
     * callback and context must be non-null: the failure paths and success use them without null
     * checks.
     */
    public TeamNetworkCallback (long key, RequestCallback<String> callback, Context context) {
        this.key = key;
        this.callback = callback;
        this.context = context;
    }
}
