package gameinfo;

import androidx.annotation.Nullable;

import com.netease.uu.model.response.GameInfoListResponse;

import app.api.ApiRequest2;
import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;
import network.RequestParam;

/**
 * One page of a user's game cards (bound games first, then games still to bind), with the
 * summary link; the profile's game list pages through it from page 0.
 */
public final class GameInfoListRequest extends ApiRequest2<GameInfoListResponse> {
    public GameInfoListRequest(String userId, int page, @Nullable NetworkResponseHandler<GameInfoListResponse> handler) {
        super(0, HostUrls.getCoreBaseUrl() + "/a/v1/personal/games",
                new RequestParam[]{new RequestParam("user_id", userId), new RequestParam("page", page)}, null, handler);
    }
}
