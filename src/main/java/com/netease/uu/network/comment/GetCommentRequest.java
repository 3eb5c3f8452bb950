/*
 * Fetches the detail of one top-level message with a GET to the message_detail path. The
 * parameters are only the viewer's uid and the msg_id. The tag given to the superclass is null,
 * while the listener is passed through. The reply is parsed into a CommentProxyResponse carrying a
 * CommentResponse.
 */
package com.netease.uu.network.comment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.comment.CommentResponse;
import com.netease.uu.model.comment.User;
import com.netease.uu.model.response.CommentProxyResponse;
import com.netease.uu.network.CommentProxyRequest;

import java.lang.reflect.Type;

public class GetCommentRequest extends CommentProxyRequest<CommentResponse> {

    /**
     * No tag parameter is offered; null is passed as the superclass tag.
     */
    public GetCommentRequest(@NonNull User commentUser, @NonNull String msgId,
                             @Nullable UUNetworkListener<CommentProxyResponse<CommentResponse>> listener) {
        super("GET", "/message/apps/uu/client/message_detail", makeParams(commentUser, msgId), null, listener);
    }

    /**
     * Unlike the write requests, no "user_info" object is added; only the uid identifies the
     * viewer.
     */
    private static JsonElement makeParams(@NonNull User commentUser, @NonNull String msgId) {
        JsonObject result = new JsonObject();
        result.addProperty("uid", commentUser.uid);
        result.addProperty("msg_id", msgId);
        return result;
    }

    /**
     * The TypeToken names CommentResponse as the inner type, so the detail payload is built with
     * that class; nothing is masked.
     */
    @SuppressWarnings("unchecked")
    @Override
    public CommentProxyResponse<CommentResponse> parseJson(String json) throws ClassCastException {
        Type responseType = new TypeToken<CommentProxyResponse<CommentResponse>>() {
        }.getType();
        GsonHelper gsonHelper = new GsonHelper();
        return (CommentProxyResponse<CommentResponse>) gsonHelper.loads(json, responseType);
    }
}
