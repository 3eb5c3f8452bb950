/*
 * Emits CLIPBOARD_DIALOG_SHOW whose value holds gid and scene, built by Strings.twoProperties.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class ClipboardDialogShowLog extends OthersLog {

    public ClipboardDialogShowLog(String gid, String scene) {
        super("CLIPBOARD_DIALOG_SHOW", makeValue(gid, scene));
    }

    private static JsonObject makeValue(String gid, String scene) {
        return Strings.twoProperties("gid", gid, "scene", scene);
    }
}
