/*
 * Posts a partial profile update to the same endpoint that AccountInfoRequest reads from, and
 * expects user info back. The constructor builds a JSON body that holds only the fields the caller
 * supplied, so null arguments are simply absent from what is sent.
 */
package com.netease.uu.network.account;

import androidx.annotation.Nullable;

import com.netease.uu.core.api.AccountApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.UserInfoExtra;
import com.netease.uu.model.response.UserInfoResponse;
import com.netease.uu.network.UUNetworkRequest;
import com.netease.uu.utils.SentryUtilsKt;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoUpdateRequest extends UUNetworkRequest<UserInfoResponse> {
    public AccountInfoUpdateRequest(@Nullable String avatar, @Nullable String nickname, @Nullable UserInfoExtra userInfoExtra, @Nullable UUNetworkListener<UserInfoResponse> listener) {
        super(1, AccountApi.accountInfo(), null, makePostContent(avatar, nickname, userInfoExtra), listener);
    }

    private static String makePostContent(@Nullable String avatar, @Nullable String nickname, @Nullable UserInfoExtra userInfoExtra) {
        JSONObject root = new JSONObject();
        try {
            // Each field is added only when it is non-null. For example, avatar null and nickname
            // "a" give {"nickname":"a"}, and three nulls give "{}".
            if (avatar != null) {
                root.put("avatar", avatar);
            }
            if (nickname != null) {
                root.put("nickname", nickname);
            }
            if (userInfoExtra != null) {
                // The two flags are nested under an "extra" object rather than placed at the top
                // level of the body.
                JSONObject extra = new JSONObject();
                extra.put("comment_agreement_viewed", userInfoExtra.commentAgreementViewed);
                extra.put("u_zone_displayed", userInfoExtra.uZoneDisplayed);
                root.put("extra", extra);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);
        }
        return root.toString();
    }
}
