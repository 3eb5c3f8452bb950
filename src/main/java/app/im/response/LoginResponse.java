package app.im.response;

import app.json.JsonField;
import app.json.JsonKey;
import util.DataChecks;

import com.netease.uu.model.response.UUNetworkResponse;

/**
 * Valid only when both account and token are non-empty.
 */
public final class LoginResponse extends UUNetworkResponse {

    @JsonField
    @JsonKey("account")
    public String account = "";

    @JsonField
    @JsonKey("token")
    public String token = "";

    @Override
    public final boolean isValid() {
        return DataChecks.allNotEmpty(account, token);
    }
}
