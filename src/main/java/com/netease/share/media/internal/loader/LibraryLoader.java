package com.netease.share.media.internal.loader;

import android.os.Build;

public class LibraryLoader {

  /**
   * Loads a native shared library. If the plain library can't be loaded, tries the
   * ABI-suffixed variants ({@code libName_abi}) for each supported ABI in order, and finally
   * {@code libName_armeabi-v7a}.
   *
   * @throws UnsatisfiedLinkError if none of the variants can be loaded.
   */
  public static void loadNativeLibrary(String libName) throws UnsatisfiedLinkError {
    try {
      System.loadLibrary(libName);
      return;
    } catch (UnsatisfiedLinkError e) {
      e.printStackTrace();
    }

    // 优先尝试加载设备第一选择的abi
    String[] abis = Build.SUPPORTED_ABIS;
    // Some devices report no SUPPORTED_ABIS list, so fall back to the single primary CPU_ABI and
    // let the loop still run once.
    if (abis == null) {
      abis = new String[]{Build.CPU_ABI};// 第一选择的cpu项目
    }

    boolean loaded = false;
    for (String abi : abis) {
      try {
        System.loadLibrary(libName + "_" + abi);
        loaded = true;
      } catch (UnsatisfiedLinkError e) {
        e.printStackTrace();
      }
      // Stop at the first ABI whose suffixed variant loads, so later ABIs are never tried.
      if (loaded) {
        break;
      }
    }

    // 最后尝试加载armeabi-v7a
    if (!loaded) {
      try {
        System.loadLibrary(libName + "_" + "armeabi-v7a");
      } catch (UnsatisfiedLinkError e) {
        throw new UnsatisfiedLinkError("Can not load " + libName + " library. \n");
      }
    }
  }
}
