/*
 * Extends the group and room pair with a teams list, and validates and compares on group and room
 * alone.
 */
package app.im.response;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import json.JsonConverter;
import util.DataChecks;

import java.util.List;

public final class GroupRoomTeamsResponse extends GroupRoomInfo {

    @Expose
    @SerializedName("teams")
    public List<TeamInfo> teams;

    @Override
    public final boolean isValid() {
        // Invalid teams are dropped; validity depends only on group and room.
        teams = DataChecks.filterValid(teams, "无效的team信息: ");
        return DataChecks.allValid(group, room);
    }

    @Override
    public final boolean equals(Object o) {
        // Teams are left out of equality, and the parent's getClass check means this never equals
        // a plain GroupRoomInfo.
        return super.equals(o);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    @NonNull
    @Override
    public final String toString() {
        // Renders the object as JSON, with a fresh converter on each call.
        return new JsonConverter().toJson(this);
    }
}
