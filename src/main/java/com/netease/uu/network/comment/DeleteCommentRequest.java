/*
 * Asks the comment service to delete one top-level message. The constructor builds the JSON body
 * from the signed-in user and the message id, then hands it to the superclass together with POST,
 * the delete_message path, the tag and the listener. parseJson turns the reply text into a typed
 * CommentProxyResponse and applies no extra checks.
 */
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

public class DeleteCommentRequest extends CommentProxyRequest<BaseResponse> {
    public DeleteCommentRequest(@NonNull String tag,
                                @NonNull UserInfo userInfo, @NonNull String msgId,
                                @Nullable UUNetworkListener<CommentProxyResponse<BaseResponse>> listener) {
        super("POST", "/message/apps/uu/server/delete_message", makeParam(userInfo, msgId), tag, listener);
    }

    /**
     * Static because it is evaluated inside the super(...) argument list, before the instance
     * exists. The UserInfo is converted once, so "uid" and the nested "user_info" object always
     * describe the same User.
     */
    private static JsonElement makeParam(@NonNull UserInfo userInfo, @NonNull String msgId) {
        JsonObject result = new JsonObject();
        User commentUser = userInfo.toCommentUser();
        result.addProperty("uid", commentUser.uid);
        result.addProperty("msg_id", msgId);
        result.add("user_info", new GsonHelper().dumpTree(commentUser));
        return result;
    }

    /**
     * Returns whatever the helper parses, including null, with no status rewriting, so server
     * errors reach the caller as sent.
     */
    @SuppressWarnings("unchecked")
    @Override
    public CommentProxyResponse<BaseResponse> parseJson(String json) throws ClassCastException {
        // The anonymous TypeToken subclass keeps the full generic type at run time, so the inner
        // BaseResponse is built with its own class rather than as a generic map.
        Type responseType = new TypeToken<CommentProxyResponse<BaseResponse>>() {
        }.getType();
        GsonHelper gsonHelper = new GsonHelper();
        return (CommentProxyResponse<BaseResponse>) gsonHelper.loads(json, responseType);
    }
}
