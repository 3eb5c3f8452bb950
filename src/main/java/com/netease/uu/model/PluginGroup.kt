/*
 * Groups plugins under one expandable list header with icon, name and tip settings.
 */
package com.netease.uu.model

data class PluginGroup(
  var id: Long = 0,
  var icon: Int = 0,
  val name: Int,
  var desc: String?,
  var shouldTips: Boolean,
  var tipsResource: Int,
  val plugins: List<Plugin>
) : BaseExpandableListData<Plugin>(plugins) {
  /**
   * Only id decides equality and hash, so editing the other fields keeps a group equal.
   */
  override fun equals(other: Any?): Boolean {
    return if (other === this) {
      true
    } else {
      other is PluginGroup && id == other.id
    }
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }
}
