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
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.comment.User;
import com.netease.uu.model.response.CommentProxyResponse;
import com.netease.uu.network.CommentProxyRequest;
import com.netease.uu.utils.DeviceUtils;

import java.lang.reflect.Type;

/**
 * Posts a reply under a top-level message, optionally aimed at an existing reply, by sending a
 * POST to the create_comment path. The body holds msg_id, an optional comment_id, uid, the
 * content, an extra blob with the device name, the nested user object and a 1/0 force flag. gid is
 * used only as the superclass tag, not in the body. Parsing yields a typed CommentProxyResponse
 * without error rewriting.
 */
public class NewReplyRequest extends CommentProxyRequest<BaseResponse> {
    public NewReplyRequest(@NonNull String gid,
                           @NonNull String msgId, @Nullable String commentId,
                           @NonNull UserInfo userInfo, @NonNull String content, Extra extra, boolean isForce,
                           @Nullable UUNetworkListener<CommentProxyResponse<BaseResponse>> listener) {
        super("POST", "/comment/apps/uu/server/create_comment", makeParam(
                msgId, commentId,
                userInfo, content, extra, isForce
        ), gid, listener);
    }

    /**
     * msg_id is always written, while comment_id is optional. For msgId "m" and a null commentId,
     * the body has "msg_id" and no "comment_id" key at all, rather than a JSON null.
     */
    private static JsonElement makeParam(@NonNull String msgId, @Nullable String commentId,
                                         @NonNull UserInfo userInfo, @NonNull String content, Extra extra, boolean isForce) {
        GsonHelper gsonHelper = new GsonHelper();
        JsonObject result = new JsonObject();
        result.addProperty("msg_id", msgId);
        // Skipping the key when commentId is null keeps a reply to the message itself distinct
        // from a reply to another reply.
        if (commentId != null) {
            result.addProperty("comment_id", commentId);
        }
        User commentUser = userInfo.toCommentUser();
        result.addProperty("uid", commentUser.uid);
        result.addProperty("content", content);
        // A null Extra is swapped for a new one, so "extra" is never absent from the body.
        if (extra == null) {
            extra = new Extra();
        }
        // When the caller supplies an Extra, its deviceName field is overwritten on that same
        // object.
        extra.deviceName = DeviceUtils.getDeviceName();
        result.addProperty("extra", gsonHelper.dump(extra));
        result.add("user_info", gsonHelper.dumpTree(commentUser));
        // The flag is encoded as 1 for true and 0 for false.
        result.addProperty("force", isForce ? 1 : 0);
        return result;
    }

    /**
     * The reply text is parsed into CommentProxyResponse with a BaseResponse inner type and
     * returned without changes, including null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public CommentProxyResponse<BaseResponse> parseJson(String json) throws ClassCastException {
        Type responseType = new TypeToken<CommentProxyResponse<BaseResponse>>() {
        }.getType();
        GsonHelper gsonHelper = new GsonHelper();
        return (CommentProxyResponse<BaseResponse>) gsonHelper.loads(json, responseType);
    }
}
