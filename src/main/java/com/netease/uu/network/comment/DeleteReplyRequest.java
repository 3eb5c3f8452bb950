package com.netease.uu.network.comment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.comment.BaseResponse;
import com.netease.uu.model.comment.User;
import com.netease.uu.model.response.CommentProxyResponse;
import com.netease.uu.network.CommentProxyRequest;

import java.lang.reflect.Type;

/**
 * Asks the comment service to delete one reply, which the service paths call a comment. The body
 * names the reply by "comment_id" and carries the user converted from UserInfo. It is sent as a
 * POST to the delete_comment path. Parsing yields a typed CommentProxyResponse with no error
 * masking.
 */
public class DeleteReplyRequest extends CommentProxyRequest<BaseResponse> {

    public DeleteReplyRequest(@NonNull String tag,
                              @NonNull UserInfo userInfo, @NonNull String commentId,
                              @Nullable UUNetworkListener<CommentProxyResponse<BaseResponse>> listener) {
        super("POST", "/comment/apps/uu/server/delete_comment", makeParam(userInfo, commentId), tag, listener);
    }

    /**
     * Static so it can run in the super(...) call. "user_info" is added as a JSON tree with add,
     * so it travels as a nested object beside the flat "uid" and "comment_id" strings.
     */
    private static JsonElement makeParam(@NonNull UserInfo userInfo, @NonNull String commentId) {
        JsonObject result = new JsonObject();
        User commentUser = userInfo.toCommentUser();
        result.addProperty("uid", commentUser.uid);
        result.addProperty("comment_id", commentId);
        result.add("user_info", new GsonHelper().dumpTree(commentUser));
        return result;
    }

    /**
     * Parses without rewriting anything, so a failed delete keeps the server's status and error
     * for the listener.
     */
    @SuppressWarnings("unchecked")
    @Override
    public CommentProxyResponse<BaseResponse> parseJson(String json) throws ClassCastException {
        Type responseType = new TypeToken<CommentProxyResponse<BaseResponse>>() {
        }.getType();
        GsonHelper gsonHelper = new GsonHelper();
        // The unchecked cast relies on loads honouring responseType; if the result is of another
        // type, a ClassCastException is thrown, as the signature declares.
        return (CommentProxyResponse<BaseResponse>) gsonHelper.loads(json, responseType);
    }
}
