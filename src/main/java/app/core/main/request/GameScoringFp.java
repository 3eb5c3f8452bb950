package app.core.main.request;

import androidx.annotation.Nullable;

import com.netease.ps.framework.network.Param;
import com.netease.uu.core.ApiConfig;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.FpTokenResponse;
import com.netease.uu.network.UUNetworkRequest;

/** The fp (file upload) token a scoring's images are uploaded with: GET fp/token?type=... */
public class GameScoringFp extends UUNetworkRequest<FpTokenResponse> {
    public GameScoringFp(String type, @Nullable UUNetworkListener<FpTokenResponse> listener) {
        super(METHOD_GET, ApiConfig.Url.getFpToken(), new Param[]{new Param("type", type)}, null, listener);
    }
}
