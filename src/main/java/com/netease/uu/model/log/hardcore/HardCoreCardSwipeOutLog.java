/*
 * Builds the log for a hard-core card being swiped away, recording the comment id, the game id,
 * the album and the swipe direction as a word.
 */
package com.netease.uu.model.log.hardcore;

import com.google.gson.JsonObject;
import com.netease.uu.model.HardCore;
import com.netease.uu.model.log.OthersLog;

public class HardCoreCardSwipeOutLog extends OthersLog {
    /**
     * These words are written into the log in place of the numeric direction codes.
     */
    private static final String DIRECTION_UP = "up";
    private static final String DIRECTION_DOWN = "down";
    private static final String DIRECTION_LEFT = "left";
    private static final String DIRECTION_RIGHT = "right";

    public HardCoreCardSwipeOutLog(HardCore hardCore, String whichAlbum, final int direction) {
        super("HARD_CORE_CARD_SWIPE_OUT", makeValue(hardCore, whichAlbum, direction));
    }

    /**
     * Maps the numeric direction to a word. For example, 2 becomes "right". A code outside 0 to 3
     * matches no case, so the entry is sent without a direction property.
     */
    private static JsonObject makeValue(HardCore hardCore, String whichAlbum, final int direction) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("comment_id", hardCore.commentId);
        jsonObject.addProperty("gid", hardCore.game.gid);
        jsonObject.addProperty("album_id", whichAlbum);
        // direction codes: 0 left, 1 up, 2 right, 3 down
        switch (direction) {
            case 0:
                jsonObject.addProperty("direction", DIRECTION_LEFT);
                break;
            case 1:
                jsonObject.addProperty("direction", DIRECTION_UP);
                break;
            case 2:
                jsonObject.addProperty("direction", DIRECTION_RIGHT);
                break;
            // As the last case, it needs no break.
            case 3:
                jsonObject.addProperty("direction", DIRECTION_DOWN);
        }
        return jsonObject;
    }
}
