package app.im.response;

import app.json.JsonField;
import app.json.JsonKey;
import util.DataChecks;

import com.netease.uu.model.response.UUNetworkResponse;

public final class UserIdResponse extends UUNetworkResponse {

    @JsonField
    @JsonKey("user_id")
    public String userId = "";

    @Override
    public final boolean isValid() {
        // A missing user_id leaves the empty default, so the response is then invalid.
        return DataChecks.isNotEmpty(userId);
    }
}
