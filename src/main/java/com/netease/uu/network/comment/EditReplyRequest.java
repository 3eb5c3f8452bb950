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
 * Updates the text of an existing reply by sending a POST to the update_comment path. The body
 * holds uid, the reply's comment_id, the new content, an extra blob stamped with the device name,
 * the nested user object and a 1/0 force flag. The reply text is parsed into a typed
 * CommentProxyResponse with no error rewriting.
 */
public class EditReplyRequest extends CommentProxyRequest<BaseResponse> {
    public EditReplyRequest(@NonNull String tag,
                            @NonNull UserInfo userInfo, @NonNull String commentId,
                            @NonNull String content, Extra extra, boolean isForce,
                            @Nullable UUNetworkListener<CommentProxyResponse<BaseResponse>> listener) {
        super("POST", "/comment/apps/uu/server/update_comment", makeParam(userInfo, commentId, content, extra, isForce), tag, listener);
    }

    /**
     * The steps match the message edit, except that the target is named "comment_id". The UserInfo
     * is converted once, so "uid" and "user_info" agree.
     */
    private static JsonElement makeParam(@NonNull UserInfo userInfo, @NonNull String commentId,
                                         @NonNull String content, Extra extra, boolean isForce) {
        GsonHelper gsonHelper = new GsonHelper();
        JsonObject result = new JsonObject();
        User commentUser = userInfo.toCommentUser();
        result.addProperty("uid", commentUser.uid);
        result.addProperty("comment_id", commentId);
        result.addProperty("content", content);
        // A missing Extra is replaced with a fresh one, which guarantees an "extra" entry even
        // when the caller has no extra data.
        if (extra == null) {
            extra = new Extra();
        }
        // The caller's own Extra is changed in place here, because the device name is assigned on
        // the passed object.
        extra.deviceName = DeviceUtils.getDeviceName();
        result.addProperty("extra", gsonHelper.dump(extra));
        result.add("user_info", gsonHelper.dumpTree(commentUser));
        // For example, isForce == false gives "force": 0 in the body.
        result.addProperty("force", isForce ? 1 : 0);
        return result;
    }

    /**
     * The result may be null if the helper yields null, and callers receive it unchanged.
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
