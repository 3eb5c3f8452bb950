/*
 * Wraps a single TeamInfo under the JSON key info, exposes it read-only through getTeamInfo, and
 * defers validation and equality to that team.
 */
package app.im.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.uu.model.response.UUNetworkResponse;

import java.util.Objects;

public final class TeamInfoResponse extends UUNetworkResponse {
    /**
     * Nothing in this class assigns it beyond the null initializer, so getTeamInfo can return
     * null.
     */
    @Expose
    @SerializedName("info")
    private final TeamInfo teamInfo = null;

    @Override
    public final String toString() {
        return "IMTeamInfoResponse(teamInfo=" + this.teamInfo + ')';
    }

    public final TeamInfo getTeamInfo() {
        return this.teamInfo;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TeamInfoResponse)) {
            return false;
        } else {
            TeamInfoResponse other = (TeamInfoResponse) o;
            if (!Objects.equals(this.teamInfo, other.teamInfo)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.teamInfo == null ? 0 : this.teamInfo.hashCode();
    }

    @Override
    public final boolean isValid() {
        // A missing team counts as valid; a team that is present is checked through its own
        // isValid.
        return this.teamInfo == null || this.teamInfo.isValid();
    }
}
