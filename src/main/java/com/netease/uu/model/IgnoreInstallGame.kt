/*
 * Classifies a local id by Game.toVUserId: 999 means local, and any other non-negative value means
 * virtual.
 */
package com.netease.uu.model

class IgnoreInstallGame(val localId: String) {
  fun isVirtualGame(): Boolean {
    val userId = Game.toVUserId(localId)
    return userId != 999 && userId >= 0
  }

  fun isLocalGame(): Boolean {
    return Game.toVUserId(localId) == 999
  }
}
