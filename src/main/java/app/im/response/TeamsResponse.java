/*
 * Network response with a list of teams under the key teams; isValid replaces the list with the
 * result of DataChecks.filterValid and then always reports valid.
 */
package app.im.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import util.DataChecks;

import com.netease.uu.model.response.UUNetworkResponse;

import java.util.List;

public final class TeamsResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("teams")
    public List<TeamInfo> teams;

    @Override
    public final boolean isValid() {
        teams = DataChecks.filterValid(teams, "无效的team信息：");
        return true;
    }
}
