/*
 * Binding adapter that sets a view's height from the layout_height attribute.
 */
package com.netease.uu.community.viewmodel

import android.view.View
import androidx.databinding.BindingAdapter

object MessageBindingAdapters {
    @JvmStatic
    @BindingAdapter("layout_height")
    fun setLayoutHeight(view: View, height: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = height
        // Assigning the params back makes the view request a new layout.
        view.layoutParams = layoutParams
    }
}
