// Stand-in for the app's native library (NativeUtils' native bodies), which can't be had here:
// a Robolectric shadow registered in src/test/resources/robolectric.properties. Request signs are
// a real SHA-256 digest of the inputs, the device id is a stable digest of the device's build
// fields, and the device is never rooted.
package com.netease.uu.utils;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@Implements(NativeUtils.class)
public class ShadowNativeUtils {
    @Implementation
    protected static void loadInnerSo() {
        // Nothing to load: the shadow holds the bodies.
    }

    @Implementation
    protected static boolean checkDeviceRoot() {
        return false;
    }

    @Implementation
    protected static boolean checkBuildTags() {
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    /** A stable id of this device: a digest of its build fingerprint, model and serial. */
    @Implementation
    protected static String getDeviceId() {
        return sha256(Build.FINGERPRINT + "|" + Build.MODEL + "|" + Build.SERIAL).substring(0, 32);
    }

    @Implementation
    protected static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The request sign: SHA-256 (hex) of the query, the seed and the body, joined by '&'. */
    @Implementation
    protected static String getNativeAPI(String query, String seed, String body) {
        return sha256((query == null ? "" : query) + "&" + (seed == null ? "" : seed) + "&" + (body == null ? "" : body));
    }

    private static String sha256(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest(input.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
