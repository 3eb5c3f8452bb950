/*
 * Builds the GET request that fetches an FpTokenResponse for one feature area. The constructor is
 * private, so callers go through the static factories. Each factory fixes one FpType value, and
 * makeParam turns it into the single query parameter "type" before the base class signs and sends
 * the request.
 */
package com.netease.uu.network;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.netease.ps.framework.network.Param;
import com.netease.uu.core.ApiConfig;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.FpTokenResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class FpTokenRequest extends UUNetworkRequest<FpTokenResponse> {
    /**
     * These are the allowed values of the type parameter. With source retention the annotation
     * only guides lint and does nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({FpType.FEEDBACK, FpType.COMMUNITY_COMMENT, FpType.COMMUNITY_POST, FpType.GAME_SCORING, FpType.AVATAR})
    public @interface FpType {
        String FEEDBACK = "feedback";
        // The wire value is "community", not "community_comment", so it differs from the
        // constant's name.
        String COMMUNITY_COMMENT = "community";
        String COMMUNITY_POST = "community_post";
        String GAME_SCORING = "game_scoring";
        String AVATAR = "avatar";
    }

    private FpTokenRequest(@FpType String type, @Nullable UUNetworkListener<FpTokenResponse> listener) {
        super(METHOD_GET, ApiConfig.Url.getFpToken(), makeParam(type), null, listener);
    }

    public static FpTokenRequest feedbackFp(@Nullable UUNetworkListener<FpTokenResponse> listener) {
        return new FpTokenRequest(FpType.FEEDBACK, listener);
    }

    public static FpTokenRequest communityCommentFp(@Nullable UUNetworkListener<FpTokenResponse> listener) {
        return new FpTokenRequest(FpType.COMMUNITY_COMMENT, listener);
    }

    public static FpTokenRequest communityPostFp(@Nullable UUNetworkListener<FpTokenResponse> listener) {
        return new FpTokenRequest(FpType.COMMUNITY_POST, listener);
    }

    public static FpTokenRequest gameScoringFp(@Nullable UUNetworkListener<FpTokenResponse> listener) {
        return new FpTokenRequest(FpType.GAME_SCORING, listener);
    }

    public static FpTokenRequest avatarFp(@Nullable UUNetworkListener<FpTokenResponse> listener) {
        return new FpTokenRequest(FpType.AVATAR, listener);
    }

    /**
     * Wraps the type in a one-element array; for example, feedbackFp yields the signed query
     * string type=feedback.
     */
    private static Param[] makeParam(@FpType String type) {
        List<Param> paramList = new ArrayList<>();
        paramList.add(new Param("type", type));
        return paramList.toArray(new Param[0]);
    }
}
