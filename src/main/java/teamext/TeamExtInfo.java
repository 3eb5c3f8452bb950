package teamext;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server-only extension of a team (Team.getExtServer()), a JSON object. Game rooms carry "game_room": true.
 */
public final class TeamExtInfo {
    @Expose
    @SerializedName("game_room")
    public boolean gameRoom;

    private transient boolean parsed;

    /** Never null: an empty, null or malformed ext gives an info that is not valid. */
    public static TeamExtInfo parse(String json) {
        try {
            TeamExtInfo info = new Gson().fromJson(json, TeamExtInfo.class);
            if (info != null) {
                info.parsed = true;
                return info;
            }
        } catch (JsonParseException e) {
            // not a JSON object: falls through to an invalid info
        }
        return new TeamExtInfo();
    }

    public boolean isValid() {
        return parsed;
    }
}
