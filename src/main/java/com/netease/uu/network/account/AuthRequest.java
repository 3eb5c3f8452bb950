/*
 * Posts to the auth URL with no params or body and takes the session id from the reply headers.
 * Building the headers also compares the build channel with the last one saved. If they differ, it
 * clears cached config, setup and stored notices, and then records the new channel.
 */
package com.netease.uu.network.account;

import androidx.annotation.Nullable;

import com.netease.uu.core.ApiConfig;
import com.netease.uu.core.UUBuildConfig;
import com.netease.uu.database.AppDatabase;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.AuthResponse;
import com.netease.uu.network.UUNetworkRequest;
import com.netease.uu.utils.PrefUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.util.Map;

public class AuthRequest extends UUNetworkRequest<AuthResponse> {
    public AuthRequest(@Nullable UUNetworkListener<AuthResponse> listener) {
        super(1, ApiConfig.Url.getAuth(), null, null, listener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The channel check runs on every call. Once the channel has been saved, later calls find
        // a match and skip the clearing.
        Map<String, String> headers = super.getHeaders();

        // A changed build channel invalidates cached config, setup and notices
        String lastChannel = PrefUtils.getLastChannel();
        if (!UUBuildConfig.CHANNEL.equals(lastChannel)) {
            PrefUtils.removeConfig();
            PrefUtils.removeSetup();
            PrefUtils.saveLastChannel(UUBuildConfig.CHANNEL);
            AppDatabase.getInstance().getNoticeDao().deleteAll();
        }

        return headers;
    }

    @Override
    public Response<AuthResponse> parseNetworkResponse(NetworkResponse response) {
        // The base class parses the body into the AuthResponse. The session id is then copied onto
        // it from the "Bobo-DW" header, so a missing header leaves sessionId null.
        Response<AuthResponse> res = super.parseNetworkResponse(response);
        // The session id is delivered in a response header
        res.result.sessionId = response.headers.get("Bobo-DW");
        return res;
    }
}
