package com.netease.uu.utils

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

object UIUtils {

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
