/*
 * Posts a one-click login: method code 1 (Volley's POST value) to base +
 * /a/v1/account/login/oneclick. The JSON body carries up to three tokens, and the reply is parsed
 * as a UserInfoResponse.
 */
package account.request;

import androidx.annotation.Nullable;

import com.netease.uu.model.response.UserInfoResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest2;
import app.host.DebugHostRouter;
import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;

public final class OneClickLoginRequest extends ApiRequest2<UserInfoResponse> {
    public OneClickLoginRequest(@Nullable final String sessionId,
                                final String glAccessToken,
                                final String cuChinaUnicomToken,
                                @Nullable final NetworkResponseHandler<UserInfoResponse> handler) {
        super(1,
                buildUrl(),
                null,
                buildBody(sessionId, glAccessToken, cuChinaUnicomToken),
                handler);
    }

    /**
     * Uses string concatenation, but yields the same shape as the other requests' buildUrl.
     */
    private static String buildUrl() {
        String url = HostUrls.getCoreBaseUrl();

        final DebugHostRouter tempRouter = HostUrls.router;
        final String apiVersion = "/a/v1";
        url += apiVersion;

        url += "/account/login/oneclick";
        return url;
    }

    @Nullable
    private static String buildBody(final String sessionId,
                                    final String glAccessToken,
                                    final String cuChinaUnicomToken) {
        String body;
        try {
            // putOpt skips null values, so sessionId goes under validate only when non-null, and
            // the same holds for the two tokens under token and code; all null gives "{}".
            body = new JSONObject()
                    .putOpt("validate", sessionId)
                    .putOpt("token", glAccessToken)
                    .putOpt("code", cuChinaUnicomToken)
                    .toString();
        } catch (final JSONException e) {
            // Unlike the other builders, a JSONException here yields a null body rather than a
            // partial one.
            e.printStackTrace();
            body = null;
        }
        return body;
    }
}
