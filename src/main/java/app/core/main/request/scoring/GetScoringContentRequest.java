/*
 * Builds a GET request for one scoring, named by the game id and the scoring id, and hands the
 * parsed GetScoringContentResponse to the listener, which may be null.
 */
package app.core.main.request.scoring;

import androidx.annotation.Nullable;

import com.netease.ps.framework.network.Param;
import com.netease.uu.core.ApiConfig;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.GetScoringContentResponse;
import com.netease.uu.network.UUNetworkRequest;

/** The score and HTML content of the user's own scoring, which the editor changes. */
public class GetScoringContentRequest extends UUNetworkRequest<GetScoringContentResponse> {
    public GetScoringContentRequest(String gid, String scoreId, @Nullable UUNetworkListener<GetScoringContentResponse> listener) {
        // The URL is the API host, then the version path, then /game/scoring/content; gid and
        // score_id go in as params, and the null argument means no body is sent.
        super(METHOD_GET, ApiConfig.Url.getHost() + ApiConfig.Url.versionPath() + "/game/scoring/content",
                new Param[]{new Param("gid", gid), new Param("score_id", scoreId)}, null, listener);
    }
}
