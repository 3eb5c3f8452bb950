package app.core.shared.community.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.sj.R
import com.netease.uu.community.adapter.ZoneToolsAdapter

/**
 * Load target for a zone tool icon: the placeholder shows while loading, a loaded icon gets a white
 * background, and failed or cleared loads leave the icon as it is.
 */
class ToolIconTarget(private val holder: ZoneToolsAdapter.ToolHolder) :
    CustomViewTarget<ImageView, Drawable>(holder.binding.icon) {

    override fun onResourceLoading(placeholder: Drawable?) {
        holder.binding.icon.setImageDrawable(placeholder)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.binding.icon.setImageDrawable(resource)
        holder.binding.icon.setBackgroundColor(ContextCompat.getColor(holder.binding.root.context, R.color.white))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {}

    override fun onResourceCleared(placeholder: Drawable?) {}
}
