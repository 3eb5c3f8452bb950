package app.im.response;

import app.json.JsonField;
import app.json.JsonKey;
import util.DataChecks;

import com.netease.ps.im.model.IMGroup;
import com.netease.uu.model.response.UUNetworkResponse;

import java.util.List;

public final class GroupsResponse extends UUNetworkResponse {

    @JsonField
    @JsonKey("groups")
    public List<IMGroup> groups;

    @Override
    public final boolean isValid() {
        // Invalid groups are removed, and the response always reports valid even when none remain.
        groups = DataChecks.filterValid(groups, "无效的group信息：");
        return true;
    }
}
