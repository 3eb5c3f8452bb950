/*
 * Builds the GET query that fetches one message by msg_id and parses the reply into a
 * CommentProxyResponse of CommentResponse. It takes an already built comment User instead of a
 * UserInfo, and the query holds only the uid and msg_id.
 */
package app.comment.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.uu.model.comment.CommentResponse;
import com.netease.uu.model.comment.User;
import com.netease.uu.model.response.CommentProxyResponse;

import app.api.CommentProxyRequest;
import app.ui.callback.NetworkResponseHandler;

/**
 * Fetches one message (a comment) by msg_id through the comment proxy's client endpoint: the
 * NetworkResponseHandler twin of com.netease.uu.network.comment.GetCommentRequest.
 */
public class GetMessageDetailRequest extends CommentProxyRequest<CommentResponse> {
    public GetMessageDetailRequest(@NonNull User commentUser, @NonNull String msgId,
                                   @Nullable NetworkResponseHandler<CommentProxyResponse<CommentResponse>> handler) {
        // The tag argument is null here, unlike the delete and update requests, which take one
        // from their caller.
        super("GET", "/message/apps/uu/client/message_detail", makeParam(commentUser, msgId), null, handler);
    }

    private static JsonElement makeParam(@NonNull User commentUser, @NonNull String msgId) {
        JsonObject result = new JsonObject();
        // Only the uid is sent from the User; the full user_info object goes only with the create,
        // update and delete bodies.
        result.addProperty("uid", commentUser.uid);
        result.addProperty("msg_id", msgId);
        return result;
    }

    @Override
    public CommentProxyResponse<CommentResponse> parseResponse(String response) throws ClassCastException {
        // The TypeToken keeps the generic type so Gson can build the CommentResponse payload.
        return new GsonHelper().loads(response, new TypeToken<CommentProxyResponse<CommentResponse>>() {
        }.getType());
    }
}
