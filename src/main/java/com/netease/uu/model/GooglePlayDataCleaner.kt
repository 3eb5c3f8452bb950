/*
 * Decides whether Google Play's app data looks cleared by comparing its current data size with the
 * size seen at the previous check. It then sets ProxyManage.sGooglePlayActive to match. The first
 * size is read when the object is first used, and each full check stores the newest reading for
 * the next one.
 */
package com.netease.uu.model

import com.netease.uu.vpn.ProxyManage
import common.core.app.utils.AppState
import common.core.app.utils.InstalledApps
import common.core.app.utils.PackageDataSizes

object GooglePlayDataCleaner {

  /**
   * Stays -1 until the first query reports a size.
   */
  private var oldGooglePlayDataSize = -1L

  init {
    PackageDataSizes.queryDataSize("com.android.vending") { size ->
      oldGooglePlayDataSize = size
    }
  }

  fun hasBeenClean(): Boolean {
    val lastUpdateTime = PackageDataSizes.getLastUpdateTime("com.android.vending")
    val currentTime = System.currentTimeMillis()
    val sp = AppState.getPreferences()
    // 1 * 60 * 60 * 1000 is 3,600,000 ms, so an update within the last hour whose time differs
    // from the stored value returns false without measuring.
    if (
      sp.getLong("N9ohKYh3vRCzAa", -1) != lastUpdateTime &&
      currentTime - lastUpdateTime < 1 * 60 * 60 * 1000
    ) {
      ProxyManage.sGooglePlayActive = true
      return false
    }

    var newGooglePlayDataSize = 0L
    PackageDataSizes.queryDataSize("com.android.vending") { size ->
      newGooglePlayDataSize = size
    }

    // Counts as cleared when the data shrank, or stayed the same but below 40 KiB
    if (
      newGooglePlayDataSize < oldGooglePlayDataSize ||
      (newGooglePlayDataSize == oldGooglePlayDataSize &&
        (newGooglePlayDataSize < 40 * 1024))
    ) {
      // Example: old 20,000 and new 20,000 bytes is under 40,960, so this counts as cleared.
      ProxyManage.sGooglePlayActive = false
      oldGooglePlayDataSize = newGooglePlayDataSize
      return true
    }

    oldGooglePlayDataSize = newGooglePlayDataSize
    return false
  }

  fun hasGooglePlayInstalled(): Boolean {
    return InstalledApps.getInstance().findPackage("com.android.vending", true) != null
  }
}
