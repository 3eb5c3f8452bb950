package growth;

import androidx.annotation.Nullable;

import com.netease.uu.model.response.SyncUserLevelResponse;

import app.api.ApiRequest2;
import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;
import network.RequestParam;

/**
 * Fetches the logged-in user's current growth level (level, experience, battery), which may have
 * changed after a post or task.
 */
public final class SyncUserLevelRequest extends ApiRequest2<SyncUserLevelResponse> {
    public SyncUserLevelRequest(@Nullable NetworkResponseHandler<SyncUserLevelResponse> handler) {
        super(0, HostUrls.getCoreBaseUrl() + "/a/v1/growth/user_level", (RequestParam[]) null, null, handler);
    }
}
