/*
 * Login response carrying an account and a token, read from the keys account and token, which is
 * valid only when DataChecks.allNotEmpty accepts both.
 */
package app.im.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import util.DataChecks;

import com.netease.uu.model.response.UUNetworkResponse;

public final class LoginResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("account")
    public String account = "";

    @Expose
    @SerializedName("token")
    public String token = "";

    @Override
    public final boolean isValid() {
        return DataChecks.allNotEmpty(account, token);
    }
}
