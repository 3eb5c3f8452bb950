/*
 * Builds the log for video playback actions on a hard-core card. It records the comment id, the
 * game id, the album, the action and the screen where the action happened.
 */
package com.netease.uu.model.log.hardcore;

import com.google.gson.JsonObject;
import com.netease.uu.model.HardCore;
import com.netease.uu.model.log.OthersLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ClickHardCoreCardVideoLog extends OthersLog {

    /**
     * The playback action names are checked only at compile time, by source retention.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String START = "start";
        String STOP = "stop";
        String CONTINUE = "continue";
    }

    /**
     * Names the screen the video was played from; the annotation is checked only at compile time,
     * like Type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface From {
        String DETAIL = "detail";
        String DISCOVER = "discover";
    }

    public ClickHardCoreCardVideoLog(HardCore hardCore, String whichAlbum, @Type String behaviour, @From String from) {
        super("CLICK_HARD_CORE_CARD_VIDEO", makeValue(hardCore, whichAlbum, behaviour, from));
    }

    /**
     * hardCore and hardCore.game are both dereferenced, so neither may be null.
     */
    private static JsonObject makeValue(HardCore hardCore, String whichAlbum, @Type String behaviour, @From String from) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("comment_id", hardCore.commentId);
        jsonObject.addProperty("gid", hardCore.game.gid);
        jsonObject.addProperty("album_id", whichAlbum);
        jsonObject.addProperty("behaviour", behaviour);
        jsonObject.addProperty("from", from);
        return jsonObject;
    }
}
