/*
 * Wraps Glide to show images in ImageViews, deliver bitmaps through listeners or through suspend
 * and blocking calls, fill the disk cache ahead of time, and pause or resume requests. The view
 * and listener entry points first get a RequestManager from the private getGlideRequestManager
 * overloads. These return null for a finishing or destroyed Activity, and the caller then quietly
 * skips the load. A view whose context is not an Activity is bound to AppManager's active
 * activity, or to the view itself when there is none. downloadImage stores source data that
 * loadFromCache can later read without touching the network.
 */
package com.netease.uu.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.WorkerThread
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.netease.uu.common.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageLoaderUtils {

    /**
     * Callbacks for one load: start, failure, or completion carrying the result. Inside this
     * interface R is the type parameter, not the resource class imported above.
     */
    interface OnImageLoadingListener<R> {
        fun onLoadingStart()
        fun onLoadingFailed()
        fun onLoadingComplete(output: R)
    }

    abstract class OnBitmapLoadingListener : OnImageLoadingListener<Bitmap>

    abstract class OnFileLoadingListener : OnImageLoadingListener<Uri>

    /**
     * Start and failure do nothing here, so a subclass only has to implement onLoadingComplete.
     */
    abstract class OnSimpleBitmapLoadingListener : OnBitmapLoadingListener() {
        override fun onLoadingStart() {
        }

        override fun onLoadingFailed() {
        }
    }

    @JvmStatic
    @JvmOverloads
    fun displayImage(
        url: String?,
        view: ImageView,
        @DrawableRes holder: Int = R.drawable.img_app_placeholder,
        showTransition: Boolean = false,
        width: Int = 0,
        height: Int = 0
    ) {
        // A null manager means the view's Activity is finishing or destroyed, so nothing is
        // loaded.
        val requestManager = getGlideRequestManager(view) ?: return
        var request = requestManager.asDrawable().load(url).placeholder(holder)
        // The override applies only when both sizes are nonzero. For example, width 100 with
        // height 0 loads at Glide's default size.
        if (width != 0 && height != 0) {
            request = request.apply(RequestOptions().override(width, height))
        }
        if (showTransition) {
            request = request.transition(DrawableTransitionOptions.withCrossFade())
        }
        request.into(view)
    }

    // 限制缓存时间到一天
    private const val LIMIT_DISK_CACHE_TIME: Long = 1000 * 60 * 60 * 24

    @JvmStatic
    @JvmOverloads
    fun uumDisplayImage(
        url: String?,
        view: ImageView,
        @DrawableRes holder: Int = R.drawable.img_app_placeholder,
        showTransition: Boolean = false,
        width: Int = 0,
        height: Int = 0,
    ) {
        val requestManager = getGlideRequestManager(view) ?: return

        // The signature is the number of whole days since the epoch, so the cache key changes each
        // UTC day. At 1.5 days the key is "1" and at 2.0 days it is "2", so the previous day's
        // cached entry no longer matches and the image is fetched again.
        var request = requestManager.asDrawable().load(url)
            .signature(ObjectKey("${(System.currentTimeMillis() / LIMIT_DISK_CACHE_TIME).toInt()}"))
            .placeholder(holder)
        if (width != 0 && height != 0) {
            request = request.apply(RequestOptions().override(width, height))
        }
        if (showTransition) {
            request = request.transition(DrawableTransitionOptions.withCrossFade())
        }
        request.into(view)
    }

    @JvmStatic
    fun displayImage(@DrawableRes resourceId: Int, view: ImageView) {
        // Skipped when no request manager is available.
        getGlideRequestManager(view)?.run {
            load(resourceId)?.into(view)
        }
    }

    @JvmStatic
    fun downloadImage(context: Context, url: String) = GlobalScope.launch(Dispatchers.IO) {
        Glide.with(context).downloadOnly().load(url).submit()
    }

    @JvmStatic
    fun clearMemoryCache(context: Context) {
        Glide.get(context).clearMemory()
    }

    @JvmStatic
    suspend fun loadFromCache(context: Context, url: String?) = withContext(Dispatchers.IO) {
        val target = Glide.with(context)
            .asBitmap()
            .load(url)
            .onlyRetrieveFromCache(true)
            // downloadImage stores the source data (downloadOnly), which ALL also searches.
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .submit()
        val bitmap = try {
            // get blocks until Glide finishes. A cache miss under onlyRetrieveFromCache throws,
            // and the catch turns that into null.
            target.get()?.let { Bitmap.createBitmap(it) }
        } catch (e: Exception) {
            null
        }
        // The target is cleared only after createBitmap has run on the result, which hands Glide's
        // resource back to it.
        Glide.with(context).clear(target)
        bitmap
    }

    @JvmStatic
    @WorkerThread
    fun loadImageSync(context: Context, url: String, width: Int, height: Int): Bitmap? {
        val target = Glide.with(context)
            .asBitmap()
            .override(width, height)
            .load(url)
            .submit()
        var bitmap: Bitmap? = null
        try {
            bitmap = target.get()?.let { Bitmap.createBitmap(it) }
            Glide.with(context).clear(target)
        } catch (e: Exception) {
        }
        return bitmap
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(
        context: Context,
        url: String?,
        listener: OnBitmapLoadingListener?,
        onlyFromCache: Boolean = false,
        width: Int = 0,
        height: Int = 0,
        @DrawableRes holder: Int = R.drawable.img_app_placeholder,
    ) {
        // When onlyFromCache is true, a cache miss reaches onLoadFailed instead of fetching from
        // the network.
        val requestManager = getGlideRequestManager(context) ?: return
        requestManager.asBitmap()?.let {
            val r = it.load(url)?.let {
                if (width != 0 && height != 0) {
                    it.override(width, height)
                }
                it.onlyRetrieveFromCache(onlyFromCache).placeholder(holder)
            }
            r?.into(object : CustomTarget<Bitmap>() {
                override fun onLoadStarted(placeholder: Drawable?) {
                    listener?.onLoadingStart()
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // A recycled bitmap is dropped, and the listener then hears neither completion
                    // nor failure.
                    if (!resource.isRecycled) {
                        listener?.onLoadingComplete(resource)
                    }
                }

                // The listener is not told when Glide clears this load.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    listener?.onLoadingFailed()
                }
            })
        }
    }

    @JvmStatic
    fun cancel(context: Context, view: ImageView) {
        Glide.with(context).clear(view)
    }

    private fun getGlideRequestManager(context: Context): RequestManager? {
        // Only an Activity can be rejected. Any other context gets a manager tied to that context.
        if (context is Activity) {
            if (isNullOrDestroy(context)) return null
            return Glide.with(context)
        }

        return Glide.with(context)
    }

    private fun getGlideRequestManager(imageView: View): RequestManager? {
        if (imageView.context is Activity) {
            if (isNullOrDestroy(imageView.context as Activity)) return null
            return Glide.with(imageView.context as Activity)
        }

        // A non-Activity view context, such as an application context, is tied to the current
        // active activity's lifecycle when one exists.
        val activity = AppManager.getInstance().activeActivity
        if (activity == null) {
            return Glide.with(imageView)
        }

        return Glide.with(activity)
    }

    private fun isNullOrDestroy(activity: Activity?) =
        activity == null || activity.isFinishing || activity.isDestroyed

    private fun getBitmapWidth(context: Context, image: Uri): Int {
        val option = BitmapFactory.Options()
        // Only the image header is decoded, so no pixel memory is allocated and outWidth holds the
        // width.
        option.inJustDecodeBounds = true
        BitmapFactory.decodeStream(context.contentResolver.openInputStream(image), null, option)
        return option.outWidth
    }

    @JvmStatic
    fun resumeRequests() {
        // Acts only on the active activity's manager. The isPaused check means the call is made
        // only when the state actually changes, and so does pauseRequest below.
        val activity = AppManager.getInstance().activeActivity ?: return
        if (Glide.with(activity).isPaused) {
            Glide.with(activity).resumeRequests()
        }
    }

    @JvmStatic
    fun pauseRequest() {
        val activity = AppManager.getInstance().activeActivity ?: return
        if (!Glide.with(activity).isPaused) {
            Glide.with(activity).pauseRequests()
        }
    }
}
