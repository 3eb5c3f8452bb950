/*
 * Logs a splash screen under the SPLASH_SCREEN key, with its id and whether the skip button or the
 * image was clicked.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.common.base.json.Strings;

public class SplashScreenLog extends BaseLog {

    private static JsonElement makeValue(
            String id, boolean skipButtonClick, boolean imageClick) {
        // Both click flags are written as booleans, even when neither was clicked.
        JsonObject object = Strings.jsonObjectOf("id", id);
        object.addProperty("skip_button_click", skipButtonClick);
        object.addProperty("image_click", imageClick);
        return object;
    }

    public SplashScreenLog(String id, boolean skipButtonClick, boolean imageClick) {
        super("SPLASH_SCREEN", makeValue(id, skipButtonClick, imageClick));

    }
}
