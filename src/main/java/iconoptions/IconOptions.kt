package iconoptions

import com.bumptech.glide.request.RequestOptions

/** Glide options of the small game icons on the cards: centre-cropped into the icon view. */
object IconOptions {
    @JvmStatic
    fun iconOptions(): RequestOptions = RequestOptions().centerCrop()
}
