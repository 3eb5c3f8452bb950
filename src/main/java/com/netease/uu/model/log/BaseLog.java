/*
 * Builds analytics log records. At construction each record captures the time, app version,
 * gray-scale switches from the stored setup, device id, session id, and the signed-in user's id
 * and mobile number, then holds an event key and a JSON value. toString serializes the whole
 * record through JsonConverter. Subclasses choose only the key and build the value. The static
 * helper builds a value from alternating name and value strings.
 */
package com.netease.uu.model.log;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.utils.AppUtils;
import com.netease.uu.utils.DeviceUtils;

import app.image.AccountManager;
import app.image.AppPrefs;
import app.image.SessionRefresher;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;

public class BaseLog {

    private static final String TAG = "BaseLog";

    /**
     * Event keys stored in key; some subclasses pass the same strings as literals, such as
     * NETWORK_CHANGE.
     */
    public static final String APP_OPEN = "APP_OPEN";

    public static final String OTHERS = "OTHERS";

    public static final String CLICK_COMMENT_LIKE = "CLICK_COMMENT_LIKE";

    public static final String CLICK_COMMENT_SEND = "CLICK_COMMENT_SEND";

    public static final String CLICK_REPLY_LIKE = "CLICK_REPLY_LIKE";

    public static final String CLICK_REPLY_SEND = "CLICK_REPLY_SEND";

    public static final String COMMENT_DETAIL_OPEN = "COMMENT_DETAIL_OPEN";

    public static final String COMMENT_DETAIL_STAY_TIME = "COMMENT_DETAIL_STAY_TIME";

    public static final String CLICK_COMMENT_COPY = "CLICK_COMMENT_COPY";

    public static final String CLICK_COMMENT_REPLY = "CLICK_COMMENT_REPLY_LANDLORD"; //点击评论回复按钮

    public static final String CLICK_REPLY_COPY = "CLICK_REPLY_COPY";

    public static final String NETWORK_CHANGE = "NETWORK_CHANGE";

    public static final String NICKNAME_CHANGE_FAILED = "NICKNAME_CHANGE_FAILED"; //自定义昵称上传失败 log

    public static final String SHARE_NOTICE = "SHARE_NOTICE";

    public static final String SPLASH_SCREEN = "SPLASH_SCREEN";

    public static final String OPEN_PUSH = "OPEN_PUSH";
    /**
     * Wall-clock milliseconds taken when the record is created, not when it is serialized.
     */
    @SerializedName("time")
    @Expose
    public long time = System.currentTimeMillis();

    @SerializedName("version")
    @Expose
    public int version = AppUtils.getVersionCode();

    @SerializedName("grayscale_switch")
    @Expose
    public HashMap<String, Boolean> grayScaleSwitch;

    @SerializedName("key")
    @Expose
    public String key;

    @SerializedName("value")
    @Expose
    public JsonElement value;

    /**
     * Null when no user is signed in, and -1 when one is.
     */
    @SerializedName("vip")
    @Expose
    @Nullable
    public Integer vip;

    @SerializedName("imei")
    @Expose
    public String imei;

    @SerializedName("oaid")
    @Expose
    public String oaid;

    @SerializedName("session")
    @Expose
    public String sessionId;

    @SerializedName("uid")
    @Expose
    @Nullable
    public String uid;

    @SerializedName("mobile")
    @Expose
    @Nullable
    public String mobile;

    @SerializedName("debug_info")
    @Expose
    @Nullable
    public String debugInfo;

    public BaseLog(String key) {
        this(key, null);
    }

    public BaseLog(String key, @Nullable JsonElement value) {
        // Loads the stored setup first so that AppPrefs.setup is current; when there is no setup,
        // grayScaleSwitch stays null.
        AppPrefs.loadSetup();
        SetupResponse setup = AppPrefs.setup;
        this.grayScaleSwitch = setup == null ? null : setup.grayScaleSwitch;
        this.vip = null;
        this.imei = DeviceUtils.getLegacyDeviceId();
        this.oaid = "";
        boolean sessionEnabled = AppPrefs.isSessionEnabled();
        // Example: with a minimum duration of 5, the threshold is 5000 ms. A session refreshed at
        // elapsed time 10000 keeps this placeholder until elapsed time 15000. With no config, or a
        // duration of 0, the 2000 ms default applies.
        String session = "minimum_session_transitional_period";
        // the current session is used only once the minimum session duration (2 s by default) has passed
        if (sessionEnabled && SessionRefresher.lastRefreshTime
                + (AppPrefs.getSessionConfig() != null
                        && AppPrefs.getSessionConfig().minimumSessionDuration != 0L
                        ? AppPrefs.getSessionConfig().minimumSessionDuration * 1000L : 2000L)
                <= SystemClock.elapsedRealtime()) {
            // If the stored id is still the placeholder, a refresh with argument 0 runs before the
            // id is read.
            if (Intrinsics.areEqual(SessionRefresher.sessionId, "minimum_session_transitional_period")) {
                SessionRefresher.INSTANCE.refreshSession(0L);
            }
            session = SessionRefresher.sessionId;
        }
        this.sessionId = session;
        // uid, mobile and vip are set only for a signed-in account; otherwise all three stay null.
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            this.uid = userInfo.id;
            this.mobile = userInfo.mobile;
            this.vip = -1;
        }
        this.key = key;
        // value is never left null; a missing value becomes an empty JSON object.
        if (value != null) {
            this.value = value;
        } else {
            this.value = new JsonObject();
        }
    }

    @NonNull
    @Override
    public String toString() {
        JsonConverter jsonConverter = new JsonConverter();
        return jsonConverter.toJson(this);
    }

    /**
     * Pairs the strings as name then value: ("a","1","b","2") gives {"a":"1","b":"2"}. A null
     * array, or an odd count such as three strings, yields an empty value; the odd case also
     * writes a debug message. A repeated name keeps its last value.
     */
    public static BaseLog baseLogFromPropertyStringValueList(
            @NonNull String key, @Nullable String... values) {
        if (values == null) {
            return new BaseLog(key, new JsonObject());
        }

        if (values.length % 2 != 0) {
            com.netease.ps.framework.utils.DebugUtils.log("baseLogFromPropertyValueList: ignore property value list due to not in pairs");
            return new BaseLog(key, new JsonObject());
        }

        JsonObject value = new JsonObject();
        for (int i = 0; i < values.length; i += 2) {
            value.addProperty(values[i], values[i + 1]);
        }
        return new BaseLog(key, value);
    }
}
