/*
 * Builds the POST body that creates a message and parses the proxy's reply into a
 * CommentProxyResponse of NewCommentResponse. The body is built by the static makeParam inside the
 * super call, before the request object exists. parseResponse then turns the reply text back into
 * typed objects through Gson.
 */
package app.comment.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.comment.NewCommentResponse;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.comment.User;
import com.netease.uu.model.response.CommentProxyResponse;
import com.netease.uu.utils.DeviceUtils;

import app.api.CommentProxyRequest;
import app.ui.callback.NetworkResponseHandler;

/**
 * Creates a message (a post's comment) in category gid: the NetworkResponseHandler twin of
 * com.netease.uu.network.comment.NewCommentRequest, never forced. gid is also the request tag.
 */
public class CreateMessageRequest extends CommentProxyRequest<NewCommentResponse> {
    public CreateMessageRequest(@NonNull UserInfo userInfo, @NonNull String gid, @NonNull String categoryName,
                                @NonNull String content, @Nullable Extra extra,
                                @Nullable NetworkResponseHandler<CommentProxyResponse<NewCommentResponse>> handler) {
        // makeParam has to be static because it runs as an argument of super(...), where no
        // instance members can be used yet.
        super("POST", "/message/apps/uu/server/create_message", makeParam(userInfo, gid, categoryName, content, extra), gid, handler);
    }

    private static JsonElement makeParam(@NonNull UserInfo userInfo, @NonNull String gid, @NonNull String categoryName,
                                         @NonNull String content, @Nullable Extra extra) {
        GsonHelper gsonHelper = new GsonHelper();
        JsonObject result = new JsonObject();
        // toCommentUser is called once, so the uid and the user_info object below come from the
        // same User.
        User commentUser = userInfo.toCommentUser();
        result.addProperty("uid", commentUser.uid);
        result.addProperty("category", gid);
        result.addProperty("category_name", categoryName);
        result.addProperty("content", content);
        // A null extra is replaced by a fresh Extra so the device name can always be set. An Extra
        // from the caller is changed in place, and its deviceName is overwritten.
        if (extra == null) {
            extra = new Extra();
        }
        extra.deviceName = DeviceUtils.getDeviceName();
        // extra goes into the body as a JSON string made by dump, while user_info below goes in as
        // a nested object made by dumpTree.
        result.addProperty("extra", gsonHelper.dump(extra));
        result.add("user_info", gsonHelper.dumpTree(commentUser));
        result.addProperty("force", 0);
        return result;
    }

    @Override
    public CommentProxyResponse<NewCommentResponse> parseResponse(String response) throws ClassCastException {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can fill the
        // NewCommentResponse payload inside the wrapper.
        return new GsonHelper().loads(response, new TypeToken<CommentProxyResponse<NewCommentResponse>>() {
        }.getType());
    }
}
