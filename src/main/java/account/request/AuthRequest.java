/*
 * Builds the auth call: method code 1 (Volley's POST value) to the core base URL plus /a/v1/auth,
 * with no body. Building the headers also runs a channel check that resets stored state. Parsing
 * takes the session id from a response header rather than from the body.
 */
package account.request;

import androidx.annotation.Nullable;

import com.netease.uu.core.UUBuildConfig;
import com.netease.uu.database.AppDatabase;
import com.netease.uu.model.response.AuthResponse;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import app.api.ApiRequest2;
import app.host.HostUrls;
import app.image.AppPrefs;
import app.ui.callback.NetworkResponseHandler;

import java.util.Map;

public final class AuthRequest extends ApiRequest2<AuthResponse> {
    public AuthRequest(@Nullable NetworkResponseHandler<AuthResponse> handler) {
        super(1,
                HostUrls.getCoreBaseUrl() + "/a/v1/auth",
                null, null, handler);
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // The headers from ApiRequest2 are returned unchanged; the channel check below only has
        // side effects.
        final Map<String, String> headers = super.getHeaders();
        final @Nullable String lastChannel = AppPrefs.getPrefs().getString(
                "last_channel", null);
        // When the stored last_channel differs from the build channel, config, setup and notices are
        // cleared before the new channel is saved. This runs on every header build.
        if (!UUBuildConfig.CHANNEL.equals(lastChannel)) {
            AppPrefs.clearConfig();
            AppPrefs.clearSetup();
            AppPrefs.getPrefs().edit().putString("last_channel", UUBuildConfig.CHANNEL)
                    .apply();
            AppDatabase.getInstance().getNoticeDao().deleteAll();
        }
        return headers;
    }

    @Override
    public final Response<AuthResponse> parseNetworkResponse(final NetworkResponse request) {
        final Response<AuthResponse> response = super.parseNetworkResponse(request);
        // The session id is read from the Bobo-DW response header; Map.get returns null when that
        // header is absent, so sessionId becomes null.
        response.result.sessionId = request.headers.get("Bobo-DW");
        return response;
    }
}
