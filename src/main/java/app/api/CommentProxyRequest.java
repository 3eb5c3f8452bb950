/*
 * Base for requests routed through the community comment proxy. Each request is sent with method
 * code 1 to /a/v1/comment/proxy on the community host, and its JSON body names the real method,
 * path and params to forward. Subclasses supply only the response parsing for their payload type
 * T.
 */
package app.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.host.DebugHostRouter;
import app.host.HostRouter;
import app.host.HostUrls;
import app.params.JsonParams;
import app.ui.callback.NetworkResponseHandler;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.netease.uu.model.response.CommentProxyResponse;

import network.RequestParam;
import com.netease.ps.framework.network.Validatable;

public abstract class CommentProxyRequest<T extends Validatable> extends ApiRequest2<CommentProxyResponse<T>> {
    /**
     * For method "GET", path "/x" and id null the body is
     * {"method":"GET","path":"/x","params":...,"server_type":1}; "id" is added only when non-null.
     */
    private static JsonObject buildBody(String method, String path, JsonElement params, String id) {
        JsonObject body = JsonParams.buildJson("method", method, "path", path);
        body.add("params", params);
        body.addProperty("server_type", 1);
        if (id != null) {
            body.addProperty("id", id);
        }
        return body;
    }

    private static String buildUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY));
        DebugHostRouter debugHostRouter = HostUrls.router;
        builder.append("/a/v1");
        builder.append("/comment/proxy");
        return builder.toString();
    }

    /**
     * Subclasses turn the response text into a typed CommentProxyResponse and may throw
     * ClassCastException when the payload does not fit T.
     */
    @Override
    public abstract CommentProxyResponse<T> parseResponse(String response) throws ClassCastException;

    public CommentProxyRequest(@NonNull String method, @NonNull String path, @NonNull JsonElement params, @Nullable String id, @Nullable NetworkResponseHandler<CommentProxyResponse<T>> networkResponseHandler) {
        super(1, buildUrl(), (RequestParam[]) null, buildBody(method, path, params, id).toString(), networkResponseHandler);
    }
}
