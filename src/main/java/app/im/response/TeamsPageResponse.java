package app.im.response;

import app.json.JsonField;
import app.json.JsonKey;
import util.DataChecks;

import com.netease.uu.model.response.UUNetworkResponse;

import java.util.List;

public final class TeamsPageResponse extends UUNetworkResponse {

    @JsonField
    @JsonKey("teams")
    public List<TeamInfo> teams;

    @JsonField
    @JsonKey("has_next")
    public boolean hasNext;

    @Override
    public final boolean isValid() {
        // Filtering can leave fewer teams than the server sent. hasNext is left as the server set
        // it.
        teams = DataChecks.filterValid(teams, "无效的team信息：");
        return true;
    }
}
