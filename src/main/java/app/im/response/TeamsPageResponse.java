/*
 * One page of teams under the key teams, with the has_next flag beside it; validation replaces the
 * teams list through DataChecks.filterValid, always passes, and leaves hasNext untouched.
 */
package app.im.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import util.DataChecks;

import com.netease.uu.model.response.UUNetworkResponse;

import java.util.List;

public final class TeamsPageResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("teams")
    public List<TeamInfo> teams;

    @Expose
    @SerializedName("has_next")
    public boolean hasNext;

    @Override
    public final boolean isValid() {
        teams = DataChecks.filterValid(teams, "无效的team信息：");
        return true;
    }
}
