/*
 * Network response carrying a list of group, room and team combinations under the JSON key
 * group_combinations; its validation cleans the list instead of rejecting the response.
 */
package app.im.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import util.DataChecks;

import com.netease.uu.model.response.UUNetworkResponse;

import java.util.List;

public final class GroupCombinationsResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("group_combinations")
    public List<GroupRoomTeamsResponse> groupCombinations;

    @Override
    public final boolean isValid() {
        groupCombinations = DataChecks.filterValid(groupCombinations, "无效的IMGroupCombination信息：");
        // Always reports valid, so a null, empty or fully filtered list still passes.
        return true;
    }
}
