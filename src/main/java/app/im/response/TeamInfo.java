/*
 * Describes one team read from JSON: ids, type, name, icon, member count, membership flag,
 * creator, stick time and an optional game card. Equality tracks the id together with the member
 * count and the membership flag, and validity requires five string fields.
 */
package app.im.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;
import util.DataChecks;

import com.netease.uu.model.GameInfo;

import java.util.Objects;

public final class TeamInfo implements Validatable {

    @Expose
    @SerializedName("group_id")
    public String groupId = "";

    @Expose
    @SerializedName("team_id")
    public String teamId = "";

    @Expose
    @SerializedName("team_type")
    public int teamType;

    @Expose
    @SerializedName("name")
    public String name = "";

    @Expose
    @SerializedName("icon")
    public String icon = "";

    @Expose
    @SerializedName("team_message_notify_type")
    public int teamMessageNotifyType;

    @Expose
    @SerializedName("current_member_count")
    public int currentMemberCount;

    @Expose
    @SerializedName("verify_type")
    public int verifyType;

    @Expose
    @SerializedName("is_my_team")
    public boolean isMyTeam;

    @Expose
    @SerializedName("creator")
    public String creator = "";

    @Expose
    @SerializedName("stick_time")
    public long stickTime = 0;

    /**
     * May be null, and takes no part in validation or equality.
     */
    @Expose
    @SerializedName("game_card")
    @Nullable
    public GameInfo gameCard;

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TeamInfo teamInfo = (TeamInfo) o;
        // Edits to the name, icon or creator leave two snapshots equal, but a change in member
        // count or isMyTeam does not; for example, the same teamId with 3 and then 4 members
        // compares unequal.
        return Objects.equals(teamId, teamInfo.teamId)
                && currentMemberCount == teamInfo.currentMemberCount
                && isMyTeam == teamInfo.isMyTeam;
    }

    @Override
    public int hashCode() {
        return Objects.hash(teamId, currentMemberCount, isMyTeam);
    }

    @Override
    public boolean isValid() {
        // All five strings must pass DataChecks.allNotEmpty; the numeric fields, the flag and
        // gameCard are not checked.
        return DataChecks.allNotEmpty(groupId, teamId, name, icon, creator);
    }

    @NonNull
    @Override
    public String toString() {
        return new JsonConverter().toJson(this);
    }
}
