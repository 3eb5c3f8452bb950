package com.netease.uu.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.dialog.OperationWindowCancelClickListener
import app.dialog.OperationWindowJumpClickListener
import app.image.ImageUrls.getOriginalSizeUrl
import com.bumptech.glide.Glide
import com.netease.sj.R
import com.netease.uu.model.response.OperationWindowResponse

/**
 * A pop-up showing an operation window's image. Tapping the image opens its jumpUrl and dismisses
 * the window; the close button cancels it. Subclasses supply the views and hear both taps through
 * getRootView (image tapped) and getImageView (closed).
 */
abstract class OperationWindowDialog(context: Context?, @JvmField val operation: OperationWindowResponse) :
    BaseDialog(context!!, R.style.OperationWindowDialog) {

    /** The window's views: its content root, the image and the close button. */
    interface ViewBinder {
        val closeButton: View
        val imageView: ImageView
        val rootView: View
    }

    abstract fun getViews(): ViewBinder

    /** Called when the image is tapped, before the jump. */
    open fun getRootView() {}

    /** Called when the close button is tapped, before the window is cancelled. */
    open fun getImageView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val views = getViews()
        setContentView(views.rootView)
        // MainFragment fetched the image before showing the window, so this is served from cache.
        operation.imgUrl?.let { Glide.with(context).load(it.getOriginalSizeUrl()).into(views.imageView) }
        views.imageView.setOnClickListener(OperationWindowJumpClickListener(this))
        views.closeButton.setOnClickListener(OperationWindowCancelClickListener(this))
    }
}
