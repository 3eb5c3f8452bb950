/*
 * Builds the GET query for one page of a message's replies and parses the result into a
 * CommentProxyResponse of RepliesResponse. The caller chooses the page, counted from 1. The page
 * size is fixed by PAGE_SIZE and goes out as num on every request.
 */
package app.comment.request;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.uu.model.comment.RepliesResponse;
import com.netease.uu.model.comment.User;
import com.netease.uu.model.response.CommentProxyResponse;

import app.api.CommentProxyRequest;
import app.ui.callback.NetworkResponseHandler;

/**
 * Lists one page of the replies to a message through the comment proxy, PAGE_SIZE replies a page
 * (the comment detail screen takes a shorter page as the last one): the NetworkResponseHandler twin
 * of com.netease.uu.network.comment.GetRepliesRequest.
 */
public class GetCommentRepliesRequest extends CommentProxyRequest<RepliesResponse> {
    /**
     * Callers that judge the last page compare against this same constant, so the size sent and
     * the size expected change together.
     */
    public static final int PAGE_SIZE = 10;

    public GetCommentRepliesRequest(@NonNull User commentUser, @NonNull String msgId, @IntRange(from = 1) int page,
                                    @Nullable NetworkResponseHandler<CommentProxyResponse<RepliesResponse>> handler) {
        // Unlike the write requests, this one passes a null tag to the superclass.
        super("GET", "/comment/apps/uu/client/comments", makeParam(commentUser, msgId, page), null, handler);
    }

    /**
     * The query takes the uid from an already built User instead of converting a UserInfo.
     */
    private static JsonElement makeParam(@NonNull User commentUser, @NonNull String msgId, int page) {
        JsonObject result = new JsonObject();
        result.addProperty("uid", commentUser.uid);
        result.addProperty("msg_id", msgId);
        // page is not checked here. The @IntRange on the constructor only flags values below 1 at
        // lint time, so 0 or a negative page would be sent as it is.
        result.addProperty("page", page);
        result.addProperty("num", PAGE_SIZE);
        return result;
    }

    @Override
    public CommentProxyResponse<RepliesResponse> parseResponse(String response) throws ClassCastException {
        return new GsonHelper().loads(response, new TypeToken<CommentProxyResponse<RepliesResponse>>() {
        }.getType());
    }
}
