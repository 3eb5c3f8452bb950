/*
 * Records a GENERAL_DIALOG_SHOW event through OthersLog whose payload carries only the dialog id.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class GeneralDialogShowLog extends OthersLog {
    public GeneralDialogShowLog(String id) {
        super("GENERAL_DIALOG_SHOW", makeValue(id));
    }

    private static JsonObject makeValue(String id) {
        return Strings.jsonObjectOf("id", id);
    }
}
