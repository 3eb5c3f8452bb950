/*
 * Network response with one user id under the key user_id, valid only when DataChecks.isNotEmpty
 * accepts it.
 */
package app.im.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import util.DataChecks;

import com.netease.uu.model.response.UUNetworkResponse;

public final class UserIdResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("user_id")
    public String userId = "";

    @Override
    public final boolean isValid() {
        return DataChecks.isNotEmpty(userId);
    }
}
