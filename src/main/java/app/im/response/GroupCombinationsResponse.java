package app.im.response;

import app.json.JsonField;
import app.json.JsonKey;
import util.DataChecks;

import com.netease.uu.model.response.UUNetworkResponse;

import java.util.List;

public final class GroupCombinationsResponse extends UUNetworkResponse {

    @JsonField
    @JsonKey("group_combinations")
    public List<GroupRoomTeamsResponse> groupCombinations;

    @Override
    public final boolean isValid() {
        // Invalid combinations are removed. The response itself always reports valid, even when
        // none remain.
        groupCombinations = DataChecks.filterValid(groupCombinations, "无效的IMGroupCombination信息：");
        return true;
    }
}
