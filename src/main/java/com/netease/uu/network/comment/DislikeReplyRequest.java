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

/**
 * Removes the user's like from a reply by sending a POST to the delete_comment_like path with uid,
 * comment_id and the nested user object. Parsing treats the server's "not liked" answer for
 * comments as success, so repeating an unlike does not surface as an error.
 */
public class DislikeReplyRequest extends CommentProxyRequest<BaseResponse> {
    public DislikeReplyRequest(@NonNull String tag,
                               @NonNull User commentUser, @NonNull String commentId,
                               @Nullable UUNetworkListener<CommentProxyResponse<BaseResponse>> listener) {
        super("POST", "/comment/apps/uu/server/delete_comment_like", makeParam(commentUser, commentId), tag, listener);
    }

    /**
     * The body uses "comment_id" rather than "msg_id", which is how the comment endpoints name the
     * reply being targeted.
     */
    private static JsonElement makeParam(@NonNull User commentUser, @NonNull String commentId) {
        JsonObject result = new JsonObject();
        result.addProperty("uid", commentUser.uid);
        result.addProperty("comment_id", commentId);
        result.add("user_info", new GsonHelper().dumpTree(commentUser));
        return result;
    }

    /**
     * The masking matches the error text exactly. If the server returns "user has not like the
     * comment" under any non-200 status, the response becomes a plain success, with inner status
     * 200, a null error, and outer status and message "ok". A different wording or any other error
     * is returned as is.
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
                if ("user has not like the comment".equals(response.result.error)) {
                    // The outer status and message are set as well as the inner result, so the
                    // rewritten response matches a genuine success on both levels.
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
