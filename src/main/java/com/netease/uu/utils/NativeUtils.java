package com.netease.uu.utils;

/**
 * Bodies live in native code; the library must be loaded before any call.
 */
public class NativeUtils {
  /** Loads the app's inner native library, which holds the bodies below. */
  public static void loadInnerSo() {
    System.loadLibrary("inner");
  }

  public static native boolean checkDeviceRoot();

  public static native boolean checkBuildTags();

  public static native String getDeviceId();

  public static native String getDeviceName();

  public static native String getNativeAPI(String k1, String k2, String k3);
}
