/*
 * Pairs an IM group with one room, read from the JSON keys group and room, and is valid only when
 * both parts validate.
 */
package app.im.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.network.Validatable;
import util.DataChecks;

import com.netease.ps.im.model.IMGroup;

import java.util.Objects;

public class GroupRoomInfo implements Validatable {

    @Expose
    @SerializedName("group")
    public IMGroup group;

    @Expose
    @SerializedName("room")
    public RoomInfo room;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroupRoomInfo that = (GroupRoomInfo) o;
        return Objects.equals(group, that.group) && Objects.equals(room, that.room);
    }

    @Override
    public int hashCode() {
        // Hashes only group while equals also compares room; this stays consistent, since equal
        // objects share a group, but pairs with the same group and different rooms share a hash.
        return Objects.hash(group);
    }

    @Override
    public boolean isValid() {
        return DataChecks.allValid(group, room);
    }
}
