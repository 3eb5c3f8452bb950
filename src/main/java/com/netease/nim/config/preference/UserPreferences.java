package com.netease.nim.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.nim.NimCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The IM user's own settings kept on the device: the status bar notification config the SDK is
 * started with (saved on each start, read back on the next one).
 */
public class UserPreferences {

    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    /** The stored config, or null before the first save. */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, StatusBarNotificationConfig.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        getSharedPreferences().edit()
                .putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, config == null ? null : configGson().toJson(config))
                .apply();
    }

    private static Gson configGson() {
        return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaredClass() == Class.class;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
    }

    static SharedPreferences getSharedPreferences() {
        return NimCache.getContext().getSharedPreferences("UIKit." + NimCache.getAccount(), Context.MODE_PRIVATE);
    }
}
