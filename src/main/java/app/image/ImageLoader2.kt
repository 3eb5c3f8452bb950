/*
 * Loads images from a URL string into an ImageView through Glide. loadImage and
 * loadImageWithPlaceholder pass their arguments on to loadImageWithOptions. That method gets a
 * RequestManager from getRequestManager, then sets a placeholder, an optional size override and
 * optional rounded corners before starting the load into the view. When getRequestManager returns
 * null, no load starts. The listener types declare start, failure and completion callbacks, but
 * none of the loaders here call them.
 */
package app.image

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.netease.sj.R

object ImageLoader2 {
    interface ImageLoadListener<R> {
      fun onLoadingStart()
      fun onLoadingFailed()
      fun onLoadingComplete(resource: R)
    }

    abstract class BitmapLoadListener : ImageLoadListener<Bitmap>

    /**
     * Subclasses only have to implement onLoadingComplete, because start and failure default to
     * doing nothing.
     */
    abstract class SimpleBitmapLoadListener : BitmapLoadListener() {
      override fun onLoadingStart() {}
      override fun onLoadingFailed() {}
    }


    @JvmStatic
    fun loadImage(url: String?, view: ImageView) {
        loadImageWithOptions(url, view)
    }


    @JvmStatic
    fun loadImageWithPlaceholder(url: String?,
                                 view: ImageView, @DrawableRes placeholderResId: Int) {
        loadImageWithOptions(url, view, placeholderResId)
    }


    @JvmStatic
    fun loadImageWithOptions(url: String?,//图片的地址
                             view: ImageView,//将图片显示到此ImageView
                             placeholderResId: Int = R.drawable.img_app_placeholder,
                             width: Int = 0,
                             height: Int = 0,
                             cornerRadiusDp: Int = 0) {

        // A null manager, which comes from a finishing or destroyed own activity, skips the whole
        // request, so the view keeps its current drawable.
        getRequestManager(view)?.run {
            val builder = load(url).placeholder(placeholderResId)
            // The override needs both sizes to be nonzero, so 200 by 0 leaves the size to Glide.
            if (width != 0 && height != 0) {
                builder.apply(RequestOptions().override(width, height))
            }
            // Callers pass the corner radius in dp as the last argument; 0 keeps square corners.
            if (cornerRadiusDp > 0) {
                // The dp value is scaled by screen density and then truncated, so 8 dp at density
                // 1.5 gives 12 px and 8 dp at density 2.0 gives 16 px.
                builder.transform(CenterCrop(), RoundedCorners((cornerRadiusDp * view.resources.displayMetrics.density).toInt()))
            }
            builder.into(view)
        }

    }

    // Prefers the view's own activity; otherwise the topmost live activity on the stack, else the view itself.
    @JvmStatic
    fun getRequestManager(view: View): RequestManager? {
        val requestManager: RequestManager
        if (view.context is Activity) {
            val activity = view.context as Activity
            // Returning null here stops the caller from starting a load for a finishing or
            // destroyed activity.
            requestManager = if (activity.isFinishing || activity.isDestroyed) {
                return null
            } else {
                Glide.with(activity)
            }
        } else {
            val stack = ActivityStack.getInstance()
            val activityStack = stack.activities
            if (activityStack.isNotEmpty()){
                // The scan runs from the highest index down and returns the first activity that is
                // neither destroyed nor finishing.
                for(i in activityStack.size-1 downTo 0){
                    val activity=activityStack[i]
                    if (!activity.isDestroyed&&!activity.isFinishing){
                        return Glide.with(activity)
                    }
                }
            }
            // If the stack is empty or holds no usable activity, the request is bound to the view
            // itself.
            requestManager = Glide.with(view)
        }
        return requestManager
    }
}
