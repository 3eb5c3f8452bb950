/*
 * Logs how a permission request was answered, sending the tag and a "granted" or "denied" action.
 * The private constructor forces callers through newGrantedLog and newDenied, which fix the
 * action. getType picks "HANDLE_AUTHORITY_SYSTEM" or "HANDLE_AUTHORITY_UU" from isSystem.
 */
package com.netease.uu.model.log.permission;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.params.JsonParams;

public class HandleAuthorityLog extends OthersLog {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
        String GRANTED = "granted";
        String DENIED = "denied";
    }

    private static JsonObject makeValue(String tag, String action) {
        return JsonParams.buildJson("tag", tag, "action", action);
    }

    private HandleAuthorityLog(boolean isSystem, String tag, String action) {
        // getType and makeValue must be static because the super call has to come first, before
        // any instance code can run.
        super(getType(isSystem), makeValue(tag, action));
    }

    private static String getType(boolean isSystem) {
        return isSystem ? "HANDLE_AUTHORITY_SYSTEM" : "HANDLE_AUTHORITY_UU";
    }

    public static HandleAuthorityLog newGrantedLog(boolean isSystem, String tag) {
        return new HandleAuthorityLog(isSystem, tag, Action.GRANTED);
    }

    public static HandleAuthorityLog newDenied(boolean isSystem, String tag) {
        return new HandleAuthorityLog(isSystem, tag, Action.DENIED);
    }
}
