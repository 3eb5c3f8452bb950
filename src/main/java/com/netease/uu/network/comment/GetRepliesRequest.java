/*
 * Loads one page of replies to a top-level message with a GET to the comments path. The parameters
 * are the viewer's uid, the msg_id, a page number and a page size, and the request has no tag. The
 * reply is parsed into a CommentProxyResponse carrying a RepliesResponse.
 */
package com.netease.uu.network.comment;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.comment.RepliesResponse;
import com.netease.uu.model.comment.User;
import com.netease.uu.model.response.CommentProxyResponse;
import com.netease.uu.network.CommentProxyRequest;

import java.lang.reflect.Type;

public class GetRepliesRequest extends CommentProxyRequest<RepliesResponse> {

    /**
     * page and pageSize are annotated as at least 1; the values are forwarded as given, without
     * being checked here.
     */
    public GetRepliesRequest(@NonNull User commentUser, @NonNull String msgId,
                             @IntRange(from = 1) int page, @IntRange(from = 1) int pageSize,
                             @Nullable UUNetworkListener<CommentProxyResponse<RepliesResponse>> listener) {
        super("GET", "/comment/apps/uu/client/comments", makeParam(commentUser, msgId, page, pageSize), null, listener);
    }

    /**
     * For page 2 and pageSize 20, the body is {"uid": ..., "msg_id": ..., "page": 2, "num": 20}.
     * The size travels under the key "num", not "pageSize".
     */
    private static JsonElement makeParam(@NonNull User commentUser, @NonNull String msgId,
                                         @IntRange(from = 1) int page, @IntRange(from = 1) int pageSize) {
        JsonObject result = new JsonObject();
        result.addProperty("uid", commentUser.uid);
        result.addProperty("msg_id", msgId);
        result.addProperty("page", page);
        result.addProperty("num", pageSize);
        return result;
    }

    /**
     * The inner type is RepliesResponse, so the page of replies is parsed into that class; errors
     * are not rewritten.
     */
    @SuppressWarnings("unchecked")
    @Override
    public CommentProxyResponse<RepliesResponse> parseJson(String json) throws ClassCastException {
        Type responseType = new TypeToken<CommentProxyResponse<RepliesResponse>>() {
        }.getType();
        GsonHelper gsonHelper = new GsonHelper();
        return (CommentProxyResponse<RepliesResponse>) gsonHelper.loads(json, responseType);
    }
}
