package app.im.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.JsonField;
import app.json.JsonKey;
import app.model.JacksonConverter;
import com.netease.ps.framework.network.Validatable;
import util.DataChecks;

import com.netease.uu.model.GameInfo;

import java.util.Objects;

public final class TeamInfo implements Validatable {

    @JsonField
    @JsonKey("group_id")
    public String groupId = "";

    @JsonField
    @JsonKey("team_id")
    public String teamId = "";

    @JsonField
    @JsonKey("team_type")
    public int teamType;

    @JsonField
    @JsonKey("name")
    public String name = "";

    @JsonField
    @JsonKey("icon")
    public String icon = "";

    @JsonField
    @JsonKey("team_message_notify_type")
    public int teamMessageNotifyType;

    @JsonField
    @JsonKey("current_member_count")
    public int currentMemberCount;

    @JsonField
    @JsonKey("verify_type")
    public int verifyType;

    @JsonField
    @JsonKey("is_my_team")
    public boolean isMyTeam;

    @JsonField
    @JsonKey("creator")
    public String creator = "";

    @JsonField
    @JsonKey("stick_time")
    public long stickTime = 0;

    @JsonField
    @JsonKey("game_card")
    @Nullable
    public GameInfo gameCard;

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TeamInfo teamInfo = (TeamInfo) o;
        // Only teamId, member count and membership take part. A team whose count or membership
        // changed is therefore unequal to its earlier copy.
        return Objects.equals(teamId, teamInfo.teamId)
                && currentMemberCount == teamInfo.currentMemberCount
                && isMyTeam == teamInfo.isMyTeam;
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupId, teamId, teamType, name, icon, teamMessageNotifyType, currentMemberCount, verifyType, isMyTeam, creator, stickTime, gameCard);
    }

    @Override
    public boolean isValid() {
        // All five strings must be non-empty, including icon and creator. gameCard and the numeric
        // fields are not checked.
        return DataChecks.allNotEmpty(groupId, teamId, name, icon, creator);
    }

    @NonNull
    @Override
    public String toString() {
        return new JacksonConverter().toJson(this);
    }
}
