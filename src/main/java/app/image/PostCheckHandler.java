/*
 * Handles the publish-check response. On success it queues a user-level sync, then runs the
 * callback only if the response allows user posts. Errors and failure responses do nothing here.
 */
package app.image;

import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.PublishCheckEntryResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import app.ui.callback.NetworkResponseHandler;

public final class PostCheckHandler extends NetworkResponseHandler {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public PostCheckHandler(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        this.callback = callback;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final void handleSuccess(UUNetworkResponse networkResponse) {
        // The cast assumes the dispatcher delivers a PublishCheckEntryResponse; the not-null check
        // that follows throws if the response is null.
        PublishCheckEntryResponse publishCheckEntryResponse = (PublishCheckEntryResponse) networkResponse;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(publishCheckEntryResponse, "response");
        // The level sync is queued on every success, whether posting is allowed or not.
        AccountManager.getInstance().syncUserLevel();
        if (publishCheckEntryResponse.getEnableUserPost()) {
            this.callback.invoke();
        }
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final void onError(network.NetworkError error) {
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        return false;
    }
}
