/*
 * Describes one chat room by group id, room id, name, online user count and notify type, as read
 * from JSON.
 */
package app.im.response;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;
import util.DataChecks;

import java.util.Objects;

public final class RoomInfo implements Validatable {

    @Expose
    @SerializedName("group_id")
    public String groupId = "";

    @Expose
    @SerializedName("room_id")
    public String roomId = "";

    @Expose
    @SerializedName("name")
    public String name = "";

    @Expose
    @SerializedName("online_user_count")
    public int onlineUserCount;

    @Expose
    @SerializedName("team_message_notify_type")
    public int teamMessageNotifyType;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RoomInfo roomInfo = (RoomInfo) o;
        // Identity is the room id alone, so two snapshots of one room with different online counts
        // or names are equal and hash alike.
        return Objects.equals(roomId, roomInfo.roomId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(roomId);
    }

    @Override
    public boolean isValid() {
        // Only the three strings are checked; onlineUserCount and teamMessageNotifyType accept any
        // value, including 0.
        return DataChecks.allNotEmpty(groupId, roomId, name);
    }

    @NonNull
    @Override
    public String toString() {
        return new JsonConverter().toJson(this);
    }
}
