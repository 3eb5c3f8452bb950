/*
 * Updates the profile with method code 1 (Volley's POST value) to the same
 * AccountApi.accountInfo() URL that AccountInfoRequest reads with code 0. The JSON body holds only
 * the fields that were given.
 */
package account.request;

import androidx.annotation.Nullable;

import com.netease.uu.model.UserInfo;
import com.netease.uu.model.response.UserInfoResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest2;
import app.ui.callback.NetworkResponseHandler;

import crash.CrashReporter;

public final class UpdateUserInfoRequest extends ApiRequest2<UserInfoResponse> {
    public UpdateUserInfoRequest(@Nullable final String avatar,
                                 @Nullable final String nickname,
                                 @Nullable final UserInfo.Extra extra,
                                 @Nullable final NetworkResponseHandler<UserInfoResponse> handler) {
        super(1,
                com.netease.uu.core.api.AccountApi.accountInfo(),
                null,
                buildBody(avatar, nickname, extra),
                handler);
    }

    private static String buildBody(final String avatar,
                                    final String nickname,
                                    final UserInfo.Extra extra) {
        final JSONObject body = new JSONObject();

        try {
            // Each argument is sent only when non-null, e.g. nickname "a" alone gives
            // {"nickname":"a"}, and all null gives "{}".
            if (avatar != null) {
                body.put("avatar", avatar);
            }
            if (nickname != null) {
                body.put("nickname", nickname);
            }
            if (extra != null) {
                // extra is nested as {"enable_personal_recommend": value}, with the value taken
                // from extra.enablePersonalRecommend.
                final JSONObject extraBody = new JSONObject();
                extraBody.put("enable_personal_recommend", extra.enablePersonalRecommend);
                body.put("extra", extraBody);
            }
        } catch (final JSONException e) {
            // On a JSONException the error is reported, and the partly built body is still
            // returned.
            e.printStackTrace();
            CrashReporter.getInstance().reportException(e);
        }

        return body.toString();
    }
}
