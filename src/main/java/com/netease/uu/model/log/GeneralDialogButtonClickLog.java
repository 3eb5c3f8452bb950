/*
 * Records a GENERAL_DIALOG_BUTTON_CLICK event with the dialog id, the not_show flag and the button
 * integer, each stored exactly as passed in.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class GeneralDialogButtonClickLog extends OthersLog {
    public GeneralDialogButtonClickLog(String id, boolean notShow, int button) {
        super("GENERAL_DIALOG_BUTTON_CLICK", makeValue(id, notShow, button));
    }

    private static JsonObject makeValue(String id, boolean notShow, int button) {
        JsonObject jsonObject = Strings.jsonObjectOf("id", id);
        jsonObject.addProperty("not_show", notShow);
        jsonObject.addProperty("button", button);
        return jsonObject;
    }
}
