/*
 * Sends a new comment or reply as a POST through the comment proxy. makeParam builds the JSON
 * request body from the message id, the optional comment id, the user, the text and the extra
 * data. parseResponse reads the reply back as a CommentProxyResponse wrapping
 * ReplyCommentReplyResponse.
 */
package app.comment.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.comment.ReplyCommentReplyResponse;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.comment.User;
import com.netease.uu.model.response.CommentProxyResponse;
import com.netease.uu.utils.DeviceUtils;

import app.api.CommentProxyRequest;
import app.ui.callback.NetworkResponseHandler;

/**
 * Creates a reply under the message msgId (a post's comment), optionally answering commentId:
 * the NetworkResponseHandler twin of com.netease.uu.network.comment.NewReplyRequest, never forced.
 */
public class CreateCommentRequest extends CommentProxyRequest<ReplyCommentReplyResponse> {
    public CreateCommentRequest(@NonNull String tag, @NonNull String msgId, @Nullable String commentId,
                                @NonNull UserInfo userInfo, @NonNull String content, @Nullable Extra extra,
                                @Nullable NetworkResponseHandler<CommentProxyResponse<ReplyCommentReplyResponse>> handler) {
        // The path, the JSON from makeParam and the tag all go to CommentProxyRequest, which sends
        // them as a POST.
        super("POST", "/comment/apps/uu/server/create_comment", makeParam(msgId, commentId, userInfo, content, extra), tag, handler);
    }

    private static JsonElement makeParam(@NonNull String msgId, @Nullable String commentId,
                                         @NonNull UserInfo userInfo, @NonNull String content, @Nullable Extra extra) {
        GsonHelper gsonHelper = new GsonHelper();
        JsonObject result = new JsonObject();
        result.addProperty("msg_id", msgId);
        // Without a commentId the field is left out, and the reply goes to the message itself.
        if (commentId != null) {
            result.addProperty("comment_id", commentId);
        }
        // The uid and the user_info both come from this one conversion, so the two always describe
        // the same user.
        User commentUser = userInfo.toCommentUser();
        result.addProperty("uid", commentUser.uid);
        result.addProperty("content", content);
        // A null extra gets a fresh Extra; a given one is changed in place, so the caller's object
        // ends up with deviceName set.
        if (extra == null) {
            extra = new Extra();
        }
        extra.deviceName = DeviceUtils.getDeviceName();
        // The extra goes as a JSON string, while user_info below goes as a nested JSON object.
        result.addProperty("extra", gsonHelper.dump(extra));
        result.add("user_info", gsonHelper.dumpTree(commentUser));
        // A fixed 0; this request never sets force.
        result.addProperty("force", 0);
        return result;
    }

    @Override
    public CommentProxyResponse<ReplyCommentReplyResponse> parseResponse(String response) throws ClassCastException {
        // The anonymous TypeToken subclass preserves the full generic type that erasure would
        // otherwise lose, so Gson can build both the wrapper and its payload.
        return new GsonHelper().loads(response, new TypeToken<CommentProxyResponse<ReplyCommentReplyResponse>>() {
        }.getType());
    }
}
