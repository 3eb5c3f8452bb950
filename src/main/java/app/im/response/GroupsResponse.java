/*
 * Network response carrying a list of IM groups under the JSON key groups; validation replaces the
 * list with the result of DataChecks.filterValid and then always reports valid, whatever remains.
 */
package app.im.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import util.DataChecks;

import com.netease.ps.im.model.IMGroup;
import com.netease.uu.model.response.UUNetworkResponse;

import java.util.List;

public final class GroupsResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("groups")
    public List<IMGroup> groups;

    @Override
    public final boolean isValid() {
        groups = DataChecks.filterValid(groups, "无效的group信息：");
        return true;
    }
}
