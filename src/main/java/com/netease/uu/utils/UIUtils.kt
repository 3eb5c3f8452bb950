package com.netease.uu.utils

import android.content.Context
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

object UIUtils {

    /** The display's width in pixels. */
    @JvmStatic
    fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The display's height in pixels. */
    @JvmStatic
    fun getDisplayHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The display's density in dots per inch. */
    @JvmStatic
    fun getDisplayDpi(context: Context): Int = context.resources.displayMetrics.densityDpi

    /** The screen's diagonal in inches, from its pixel sizes and the physical dpi of each axis. */
    @JvmStatic
    fun getScreenSize(context: Context): Double {
        val m = context.resources.displayMetrics
        val w = m.widthPixels / m.xdpi.toDouble()
        val h = m.heightPixels / m.ydpi.toDouble()
        return Math.sqrt(w * w + h * h)
    }

    /** dp converted to whole pixels at the display's density, rounded to nearest. */
    @JvmStatic
    fun dp(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp(context: Context, dp: Int): Int = dp(context, dp.toFloat())

    /**
     * Searches only the child views attached now, so scrolled-off holders are not found. The class
     * must match exactly, so subclasses do not count. Returns the first match in child order, or
     * null.
     */
    fun RecyclerView.getSpecificHolder(holderTypeClazz: Class<out RecyclerView.ViewHolder>): RecyclerView.ViewHolder? {
        for (v in children){
            val holder = getChildViewHolder(v)
            if (holder.javaClass == holderTypeClazz){
                return holder
            }
        }
        return null
    }
}
