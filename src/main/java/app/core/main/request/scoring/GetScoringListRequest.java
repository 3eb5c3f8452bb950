package app.core.main.request.scoring;

import androidx.annotation.Nullable;

import com.netease.ps.framework.network.Param;
import com.netease.uu.core.ApiConfig;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.GetScoringListResponse;
import com.netease.uu.network.UUNetworkRequest;

/** A page of a game's scorings ("new" or "hot" first) with the header that sums them up. */
public class GetScoringListRequest extends UUNetworkRequest<GetScoringListResponse> {
    public GetScoringListRequest(String gid, String sort, int offset, @Nullable UUNetworkListener<GetScoringListResponse> listener) {
        super(METHOD_GET, ApiConfig.Url.getHost() + ApiConfig.Url.versionPath() + "/game/scoring/list",
                new Param[]{new Param("gid", gid), new Param("sort", sort), new Param("offset", String.valueOf(offset))}, null, listener);
    }
}
