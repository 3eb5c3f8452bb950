/*
 * Callback that receives the new expanded or collapsed state after a toggle.
 */
package com.netease.uu.widget

interface OnToggleListener {

    fun onToggle(expand: Boolean)
}
