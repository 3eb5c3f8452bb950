/*
 * Lets data-binding layouts set an imageUrl attribute on an ImageView, which Glide loads.
 */
package com.netease.ps.im.viewmodel

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

/**
 * 封装一些图片加载等的XML属性,用来在xml中直接通过加载source等
 */

object BindingAdapters {

    @BindingAdapter(value = ["imageUrl"], requireAll = false)
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        // A null url skips the load and leaves whatever image the view already shows.
        url?.let {
            Glide.with(view).load(url).into(view)
        }
    }

}
