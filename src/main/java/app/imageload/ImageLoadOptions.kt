package app.imageload

import com.bumptech.glide.request.RequestOptions

/** Request options for list images. */
object ImageLoadOptions {
    /** Glide's own defaults: no transformation, the view's placeholder is set by the caller. */
    @JvmStatic
    fun defaultOptions(): RequestOptions = RequestOptions()
}
