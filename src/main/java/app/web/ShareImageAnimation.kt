/*
 * Shows a shared image for three seconds, then fades it out and slides it away.
 */
package app.web

import android.graphics.Bitmap
import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import com.netease.uu.web.activity.X5WebViewActivity
import kotlinx.coroutines.delay

suspend fun ShapeableImageView.shareImageAnimation(activity: X5WebViewActivity, shareImage : Bitmap) {
    delay(3000)
    // After the delay the activity may be gone, so the animation is skipped.
    if (activity.isFinishing || activity.isDestroyed) {
        // activity destroyed, do nothing
    } else {
        this.animate()
            .alpha(0f)
            .translationX(activity.binding.webviewX5.measuredWidth / 2f)
            .setDuration(300)
            .withEndAction {
                visibility = View.GONE
                // The bitmap is recycled only after the view is hidden, when it is no longer
                // drawn.
                shareImage.recycle()
            }
            .start()
    }
}
