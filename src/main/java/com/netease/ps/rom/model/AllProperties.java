/*
 * Looks up Android system properties: a getprop snapshot loaded once per instance is checked
 * first, and a one-key getprop call is the fallback when the snapshot yields empty.
 */
package com.netease.ps.rom.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ps.rom.utils.PropertyUtils;

import java.util.Properties;

public class AllProperties {

    @NonNull
    private final Properties properties = PropertyUtils.getProperty();

    @SuppressWarnings("SameParameterValue")
    @Nullable
    public String getProperty(@NonNull String keyBase, @Nullable String def) {
        // Snapshot keys and values keep getprop's square brackets, so the key is wrapped here and
        // the value is unwrapped at the return.
        String property = properties.getProperty("[" + keyBase + "]", def);
        if (TextUtils.isEmpty(property)) {
            return PropertyUtils.getProperty(keyBase);
        }
        return property.replace("[", "").replace("]", "");
    }

    @Nullable
    public String getProperty(@NonNull String key) {
        String value = getProperty(key, null);
        return value != null ? value.toLowerCase() : value;
    }
}
