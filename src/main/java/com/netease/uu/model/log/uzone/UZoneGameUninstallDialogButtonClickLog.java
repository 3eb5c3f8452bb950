/*
 * Records a tap on a button in the game-uninstall dialog by handing the OthersLog constructor a
 * fixed event name plus a JSON payload with the game id and which button was chosen.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UZoneGameUninstallDialogButtonClickLog extends OthersLog {
    public UZoneGameUninstallDialogButtonClickLog(String gid, @Behaviour String behaviour) {
        super("U_ZONE_GAME_UNINSTALL_DIALOG_BUTTON_CLICK", makeValue(gid, behaviour));
    }

    private static JsonObject makeValue(String gid, @Behaviour String behaviour) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("behaviour", behaviour);
        return jsonObject;
    }

    /**
     * SOURCE retention drops this annotation after compiling, so only CONFIRM or CANCEL strings
     * are expected here, but nothing checks it at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Behaviour{
        String CONFIRM = "confirm";
        String CANCEL = "cancel";
    }
}
