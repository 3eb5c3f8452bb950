/*
 * Lists the boost authorization kinds and turns each into a lowercase key, which decides whether
 * it uses the legacy style.
 */
package com.netease.uu.model

import app.image.AppPrefs
import java.util.Locale

enum class BoostAuthName {
  ACCURATE_BOOST,
  CLEAR_GOOGLE_PLAY_DATA,
  PRIVATE_DNS,
  DOUBLE_ASSURANCE,
  PREVENT_FROM_KILL,
  PREVENT_FROM_INNER_BOOSTER;

  fun authName() = name.lowercase(Locale.ROOT)

  fun useLegacyBoostAuthStyle(): Boolean {
    // A missing setup or list yields false.
    return AppPrefs.getSetup()?.legacyBoostAuthList?.contains(authName()) ?: false
  }
}
