/*
 * Adapts the discover window binding to the content holder interface, giving the dialog its root,
 * image and close views.
 */
package com.netease.uu.dialog

import android.view.View
import android.widget.ImageView
import com.netease.uu.common.databinding.DialogDiscoverWindowBinding

class DiscoverWindowViewHolder(private val binding: DialogDiscoverWindowBinding) : OperationWindowDialog.ContentHolder {
    override fun getRootView(): View = binding.root
    override fun getImageView(): ImageView = binding.img
    override fun getCloseView(): View = binding.close
}
