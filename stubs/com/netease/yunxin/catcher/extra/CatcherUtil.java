// Stand-in for the crash catcher SDK's helper (cannot be had): formatHeader writes the component's
// header as one JSON object on the first line, which YXExceptionHandler.uploadOldCrashes reads back.
package com.netease.yunxin.catcher.extra;

import java.util.HashMap;

import org.json.JSONObject;

public final class CatcherUtil {

    public static String formatHeader(HashMap<String, String> header) {
        JSONObject json = header == null ? new JSONObject() : new JSONObject(header);
        return json.toString() + System.getProperty("line.separator");
    }
}
