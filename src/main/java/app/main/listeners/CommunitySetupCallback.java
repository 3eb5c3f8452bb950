package app.main.listeners;

import com.netease.uu.community.model.response.CommunitySetupResponse;
import app.image.AppPrefs;
import json.JsonConverter;
import app.ui.callback.NetworkResponseHandler;
import network.NetworkError;

import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores errors. onFailureResponse returns true for every failure.
 */
public final class CommunitySetupCallback extends NetworkResponseHandler {
    @Override
    public final void onError(NetworkError error) {
    }

    @Override
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        return true;
    }

    @Override
    public final void handleSuccess(UUNetworkResponse response) {
        CommunitySetupResponse setupResponse = (CommunitySetupResponse) response;
        Intrinsics.checkNotNullParameter(setupResponse, "response");
        // Stores the response as JSON under community_setup. apply writes in the background, so
        // the value may not be on disk yet.
        AppPrefs.getPrefs().edit().putString("community_setup", new JsonConverter().toJson(setupResponse)).apply();
    }
}
