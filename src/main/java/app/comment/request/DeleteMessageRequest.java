/*
 * Builds the POST body that deletes one message and parses the proxy's reply into a
 * CommentProxyResponse of BaseResponse. The body is made by the static makeParam inside the super
 * call, and the caller's tag is handed to the superclass with it.
 */
package app.comment.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.comment.BaseResponse;
import com.netease.uu.model.comment.User;
import com.netease.uu.model.response.CommentProxyResponse;

import app.api.CommentProxyRequest;
import app.ui.callback.NetworkResponseHandler;

/**
 * Deletes one message (a comment), named by msg_id, through the comment proxy: the
 * NetworkResponseHandler twin of com.netease.uu.network.comment.DeleteCommentRequest.
 */
public class DeleteMessageRequest extends CommentProxyRequest<BaseResponse> {
    public DeleteMessageRequest(@NonNull String tag, @NonNull UserInfo userInfo, @NonNull String msgId,
                                @Nullable NetworkResponseHandler<CommentProxyResponse<BaseResponse>> handler) {
        super("POST", "/message/apps/uu/server/delete_message", makeParam(userInfo, msgId), tag, handler);
    }

    /**
     * The body carries the uid twice: once on its own and once inside user_info, both taken from
     * the same User.
     */
    private static JsonElement makeParam(@NonNull UserInfo userInfo, @NonNull String msgId) {
        JsonObject result = new JsonObject();
        User commentUser = userInfo.toCommentUser();
        result.addProperty("uid", commentUser.uid);
        result.addProperty("msg_id", msgId);
        // Here a plain Gson instance builds the nested user_info object, where the create and
        // update requests use GsonHelper.dumpTree.
        result.add("user_info", new Gson().toJsonTree(commentUser));
        return result;
    }

    @Override
    public CommentProxyResponse<BaseResponse> parseResponse(String response) throws ClassCastException {
        // The TypeToken keeps the generic type, so Gson can build the BaseResponse payload inside
        // the wrapper.
        return new GsonHelper().loads(response, new TypeToken<CommentProxyResponse<BaseResponse>>() {
        }.getType());
    }
}
