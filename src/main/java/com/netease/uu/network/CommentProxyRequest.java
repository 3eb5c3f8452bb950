/*
 * Wraps a call to a comment service into a single JSON POST to the community comment proxy and
 * leaves response parsing to each subclass.
 */
package com.netease.uu.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.ps.framework.network.Validatable;
import com.netease.uu.core.api.CommunityApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.CommentProxyResponse;

public abstract class CommentProxyRequest<T extends Validatable> extends UUNetworkRequest<CommentProxyResponse<T>> {
    public CommentProxyRequest(@NonNull String method,
                               @NonNull String path,
                               @NonNull JsonElement params,
                               @Nullable String id,
                               @Nullable UUNetworkListener<CommentProxyResponse<T>> listener) {
        super(1, CommunityApi.commentProxy(), null, makePostContent(method, path, params, id), listener);
    }

    private static String makePostContent(@NonNull String method,
                                          @NonNull String path,
                                          @NonNull JsonElement params,
                                          @Nullable String id) {
        // For method GET, path /list, params {} and no id, the content is
        // {"method":"GET","path":"/list","params":{},"server_type":1}; id is added only when it is
        // non-null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", method);
        jsonObject.addProperty("path", path);
        jsonObject.add("params", params);
        jsonObject.addProperty("server_type", 1);
        if (id != null) {
            jsonObject.addProperty("id", id);
        }
        return jsonObject.toString();
    }

    @Override
    abstract public CommentProxyResponse<T> parseJson(String json) throws ClassCastException;
}
