/*
 * Supplies device identity: a device id fetched from native code, a character-shifted encoding of
 * it, a legacy telephony id, a stored random UUID, and a name mapped through the server's setup
 * regexes. The id and its encoding are cached in static fields behind synchronized getters.
 * getEncodedDeviceId always builds on the id cached by getDeviceId2.
 */
package com.netease.uu.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.image.AppContextKt;
import app.image.AppPrefs;

import com.netease.uu.model.response.SetupResponse;

import java.util.UUID;
import java.util.regex.Pattern;

import util.DataChecks;

public class DeviceUtils {
  /**
   * Cached once getDeviceId2 gets a non-null value from native code.
   */
  public static String deviceId;

  public static String encodedDeviceId;

  /**
   * Built from getDeviceId2's value on the first call and then cached, so the result stays the
   * same for the rest of the process.
   */
  public static synchronized String getEncodedDeviceId() {
    if (DeviceUtils.encodedDeviceId != null) {
      return DeviceUtils.encodedDeviceId;
    }

    String deviceId = getDeviceId2();
    StringBuilder sb = new StringBuilder();

    // Shifts each digit and letter forward by two, wrapping within its own range.
    for (char ch : deviceId.toCharArray()) {
      int newCh = ch;

      if (('0' <= ch && ch <= '9') || ('A' <= ch && ch <= 'Z') || ('a' <= ch && ch <= 'z')) {
        newCh += 2;
        // Shifted digits past '9' wrap back by ten: '8' (56) becomes 58 and then 48, which is '0';
        // '9' ends as '1'.
        if (57 < newCh && newCh <= 59) { // newCh would be in (57, 59]
          newCh -= 10;
        } else if (90 < newCh && newCh <= 92) { // newCh would be in (90, 92]
          // Uppercase letters wrap by 26: 'Y' (89) becomes 91 and then 65, which is 'A'; 'Z' ends
          // as 'B'.
          newCh -= 26;
        } else if (122 < newCh) { // newCh would be in (122, *]
          // Only a shifted 'y' or 'z' exceeds 122: 'z' becomes 124 and then 98, which is 'b'.
          // Characters that are not ASCII letters or digits pass through unchanged.
          newCh -= 26;
        }
      }

      sb.append((char) newCh);
    }

    encodedDeviceId = sb.toString();
    return encodedDeviceId;
  }

  /**
   * Returns defValue for an empty name or when no pattern matches. It returns the name unchanged
   * when the setup or its regex map is missing. Otherwise it returns the value mapped to the first
   * pattern found in the lowercased name; find matches anywhere in the name, not the whole string.
   */
  public static String matchDeviceName(final String deviceName, final String defValue) {
    if (!TextUtils.isEmpty(deviceName)) {
      SetupResponse setupResponse = AppPrefs.getSetup();
      if (setupResponse != null && setupResponse.deviceNameRegex != null) {
        String lowerDeviceName = deviceName.toLowerCase();
        for (String pattern : setupResponse.deviceNameRegex.keySet()) {
          Pattern p = Pattern.compile(pattern);
          if (p.matcher(lowerDeviceName).find()) {
            return setupResponse.deviceNameRegex.get(pattern);
          }
        }
        return defValue;
      }
      return deviceName;
    }
    return defValue;
  }

  @SuppressLint({"HardwareIds"})
  public static String getLegacyDeviceId() {
    // Below API 23 this returns the telephony device id, which can be null; from API 23 on it
    // returns an empty string.
    if (Build.VERSION.SDK_INT < 23) {
      final TelephonyManager tm =
          (TelephonyManager) AppContextKt.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
      @SuppressLint("MissingPermission")
      final String tmDevice = tm.getDeviceId();
      return tmDevice;
    }
    return "";
  }

  @SuppressLint("HardwareIds")
  public static synchronized String getDeviceId2() {
    if (null != DeviceUtils.deviceId) {
      return DeviceUtils.deviceId;
    }

    // A null native result is not cached, so the next call asks native code again.
    DeviceUtils.deviceId = NativeUtils.getDeviceId();

    return DeviceUtils.deviceId;
  }

  /** The device id sent in the DeviceId header and keying the request and reply encryption. */
  public static String getUUDeviceId() {
    return getDeviceId2();
  }

  /** The device's name (maker and model) as sent with posts and comments; shown mapped by matchDeviceName. */
  public static String getDeviceName() {
    return NativeUtils.getDeviceName();
  }

  @Keep
  private static String getUUID() {
    SharedPreferences sharedPreference =
        PreferenceManager.getDefaultSharedPreferences(AppContextKt.getAppContext());
    String uuid = sharedPreference.getString("uuid", null); // stored uuids
    if (!DataChecks.isNotEmpty(uuid)) {
      uuid = UUID.randomUUID().toString();
      sharedPreference.edit().putString("uuid", uuid).apply();
    }
    return uuid;
  }
}
