/*
 * Network listener for the community setup request. On success it serializes the whole response to
 * JSON and stores it under the "community_setup" preference key. Errors are ignored, and onFailure
 * returns true for every failure response.
 */
package app.main.listeners;

import com.netease.uu.community.model.response.CommunitySetupResponse;
import app.image.AppPrefs;
import json.JsonConverter;
import com.netease.uu.listener.UUNetworkListener;
import com.android.volley.VolleyError;

import com.netease.uu.model.response.FailureResponse;

import kotlin.jvm.internal.Intrinsics;

public final class CommunitySetupCallback extends UUNetworkListener<CommunitySetupResponse> {
    @Override
    public final void onError(VolleyError error) {
    }

    @Override
    public final boolean onFailure(FailureResponse<CommunitySetupResponse> failureResponse) {
        return true;
    }

    @Override
    public final void onSuccess(CommunitySetupResponse response) {
        CommunitySetupResponse setupResponse = response;
        Intrinsics.checkNotNullParameter(setupResponse, "response");
        // apply() commits the edit in memory and writes it to disk asynchronously, so readers of
        // the same prefs see the new string at once.
        AppPrefs.getPrefs().edit().putString("community_setup", new JsonConverter().toJson(setupResponse)).apply();
    }
}
