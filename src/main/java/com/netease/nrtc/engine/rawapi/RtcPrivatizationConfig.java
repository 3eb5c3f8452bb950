/*
 * Reads an optional server.conf from the app's assets and turns its JSON into an
 * RtcServerAddresses object. getServerAddress calls getConfig for the raw text, then copies each
 * known key into one field. A missing context, a missing or empty file, or a failure before any
 * text is read gives null. A malformed JSON body still yields an object whose fields are all null,
 * and any key absent from the JSON leaves its field null.
 */
package com.netease.nrtc.engine.rawapi;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.json.JSONObject;

public class RtcPrivatizationConfig {
    /**
     * These are the keys looked up in the JSON. kibana_server fills statisticsServer and
     * statistic_server fills functionServer, so go by the assignments in getServerAddress, not by
     * the names.
     */
    private static final String KEY_NRTC_SERVER = "nrtc_server";
    private static final String KEY_NRTC_ROOMSERVER = "nrtc_roomserver";
    private static final String KEY_KIBANA_SERVER = "kibana_server";
    private static final String KEY_STATISTIC_SERVER = "statistic_server";
    private static final String KEY_NETDETECT_SERVER = "netdetect_server";
    private static final String KEY_COMPAT_SERVER = "compat_server";
    private static final String KEY_NRTC_NOS_LBS = "nrtc_nos_lbs_server";
    private static final String KEY_NRTC_NOS_DEFAULT_UPLOAD_SERVER = "nrtc_nos_default_upload_server";
    private static final String KEY_NRTC_GET_NOS_TOKEN_SERVER = "nrtc_get_nos_token_server";
    private static final String KEY_NRTC_GET_RELOGIN_CONFIG_SERVER = "nrtc_get_relogin_config_server";
    private static final String KEY_NRTC_REPORT_GLOBAL_SERVER = "report_global_server";

    /**
     * Returns the whole file as one string with no line breaks, because readLine strips them and
     * the pieces are appended directly. For example, lines "{" and "\"nrtc_server\":\"a\"}" become
     * {"nrtc_server":"a"}, which still parses as JSON.
     */
    private static String getConfig(Context context) {
        if (context == null) {
            return null;
        }
        AssetManager assetManager = context.getAssets();
        BufferedReader bufferedReader = null;
        StringBuffer stringBuffer = null;
        try {
            // Only the asset root is listed, so the file must sit directly under assets and not in
            // a subfolder.
            String[] fileNames = assetManager.list("");
            if (!Arrays.asList(fileNames).contains("server.conf")) {
                return null;
            }
            bufferedReader = new BufferedReader(new InputStreamReader(
                    assetManager.open("server.conf")));
            String line;
            stringBuffer = new StringBuffer();
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
            // An empty file returns null here rather than an empty string, so getServerAddress
            // never tries to parse "".
            if (TextUtils.isEmpty(stringBuffer)) {
                return null;
            }
        } catch (IOException e) {
            // whatever was read before the failure is still returned
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {

                }
            }
        }
        // stringBuffer is still null only when list or open threw, so that path yields null.
        return stringBuffer != null ? stringBuffer.toString() : null;
    }

    public static RtcServerAddresses getServerAddress(Context context) {
        String content = getConfig(context);
        if (content == null) {
            return null;
        }
        RtcServerAddresses addresses = new RtcServerAddresses();
        try {
            // If the JSON constructor throws, no assignment below runs and the caller gets the
            // empty addresses object, not null. optString with a null fallback gives null for an
            // absent key.
            JSONObject jsonObject = new JSONObject(content);
            addresses.channelServer = jsonObject.optString(KEY_NRTC_SERVER, null);
            addresses.roomServer = jsonObject.optString(KEY_NRTC_ROOMSERVER, null);
            addresses.statisticsServer = jsonObject.optString(KEY_KIBANA_SERVER, null);
            addresses.functionServer = jsonObject.optString(KEY_STATISTIC_SERVER, null);
            addresses.netDetectServer = jsonObject.optString(KEY_NETDETECT_SERVER, null);
            addresses.compatServer = jsonObject.optString(KEY_COMPAT_SERVER, null);
            addresses.nosLbsServer = jsonObject.optString(KEY_NRTC_NOS_LBS, null);
            addresses.nosDefaultUploadSever = jsonObject.optString(KEY_NRTC_NOS_DEFAULT_UPLOAD_SERVER, null);
            addresses.nosTokenServer = jsonObject.optString(KEY_NRTC_GET_NOS_TOKEN_SERVER, null);
            addresses.reLoginConfigServer = jsonObject.optString(KEY_NRTC_GET_RELOGIN_CONFIG_SERVER, null);
            addresses.eventReportServer = jsonObject.optString(KEY_NRTC_REPORT_GLOBAL_SERVER, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addresses;
    }
}
