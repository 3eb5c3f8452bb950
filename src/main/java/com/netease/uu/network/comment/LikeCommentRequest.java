/*
 * Adds the user's like to a top-level message by sending a POST to the create_like path with uid,
 * msg_id and the nested user object. When the reply is parsed, the server's duplicate-like error
 * is turned into success, so liking an already liked post looks the same to the listener as a
 * first like.
 */
package com.netease.uu.network.comment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.comment.BaseResponse;
import com.netease.uu.model.comment.User;
import com.netease.uu.model.response.CommentProxyResponse;
import com.netease.uu.network.CommentProxyRequest;

import java.lang.reflect.Type;

public class LikeCommentRequest extends CommentProxyRequest<BaseResponse> {

    public LikeCommentRequest(@NonNull String tag,
                              @NonNull User commentUser, @NonNull String msgId,
                              @Nullable UUNetworkListener<CommentProxyResponse<BaseResponse>> listener) {
        super("POST", "/like/apps/uu/server/create_like", makeParam(commentUser, msgId), tag, listener);
    }

    /**
     * Takes a ready User, so the caller chooses the identity, and both "uid" and "user_info" come
     * from that one object.
     */
    private static JsonElement makeParam(@NonNull User commentUser, @NonNull String msgId) {
        JsonObject result = new JsonObject();
        result.addProperty("uid", commentUser.uid);
        result.addProperty("msg_id", msgId);
        result.add("user_info", new GsonHelper().dumpTree(commentUser));
        return result;
    }

    /**
     * A null parse result skips the check and is returned as null. Otherwise, only a non-200 inner
     * status whose error equals "duplicate post like" exactly is rewritten. For example, a result
     * with status 409 and that text becomes status 200 with a null error, and the outer status and
     * message become "ok".
     */
    @SuppressWarnings("unchecked")
    @Override
    public CommentProxyResponse<BaseResponse> parseJson(String json) throws ClassCastException {
        Type responseType = new TypeToken<CommentProxyResponse<BaseResponse>>() {
        }.getType();
        GsonHelper gsonHelper = new GsonHelper();
        CommentProxyResponse<BaseResponse> response = (CommentProxyResponse<BaseResponse>) gsonHelper.loads(json, responseType);
        if (response != null) {
            if (response.result.status != 200) {
                // mask error
                if ("duplicate post like".equals(response.result.error)) {
                    // Both the inner result and the outer wrapper are set, so either level reports
                    // success.
                    response.result.status = 200;
                    response.result.error = null;
                    response.status = "ok";
                    response.message = "ok";
                }
            }
        }
        return response;
    }
}
