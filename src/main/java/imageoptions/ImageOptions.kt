package imageoptions

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/** Glide options of the game card background: the whole image, cropped by its target later. */
object ImageOptions {
    @JvmStatic
    fun cropOptions(): RequestOptions = RequestOptions().override(Target.SIZE_ORIGINAL)
}
