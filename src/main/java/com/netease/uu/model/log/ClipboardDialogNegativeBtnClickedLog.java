/*
 * Emits CLIPBOARD_DIALOG_NEGATIVE_BTN_CLICKED whose value holds gid and scene, both built by
 * Strings.twoProperties.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class ClipboardDialogNegativeBtnClickedLog extends OthersLog {

    public ClipboardDialogNegativeBtnClickedLog(String gid, String scene) {
        super("CLIPBOARD_DIALOG_NEGATIVE_BTN_CLICKED", makeValue(gid, scene));
    }

    private static JsonObject makeValue(String gid, String scene) {
        return Strings.twoProperties("gid", gid, "scene", scene);
    }
}
