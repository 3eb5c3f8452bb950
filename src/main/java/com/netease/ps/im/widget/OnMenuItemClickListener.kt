package com.netease.ps.im.widget

import android.view.MenuItem

/**
 * Receives the tapped item together with its position in the menu.
 */
interface OnMenuItemClickListener {
    /**
     * 菜单项的点击事件
     *
     * @param item  点击的 item
     * @param index 点击的 item 所在位置
     */
    fun onMenuItemClick(item: MenuItem, index: Int)
}
