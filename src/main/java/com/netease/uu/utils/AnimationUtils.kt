/*
 * Loads Lottie drawables from assets and swaps a like/dislike pair, either playing the shown
 * drawable from its first frame or showing its last frame at rest.
 */
package com.netease.uu.utils

import android.content.Context
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable as m

object AnimationUtils {

  @JvmStatic
  fun getLottieFromAsset(context: Context, lottieFileName: String): m {
    val drawable = m()
    drawable.setComposition(LottieCompositionFactory.fromAssetSync(context, lottieFileName).value)
    drawable.repeatCount = 0
    return drawable
  }

  @JvmStatic
  fun parseLike(likeDrawable: m, dislikeDrawable: m, liked: Boolean, playAnim: Boolean, updateDrawable: (m) -> Unit) {
    // When liked, the dislike drawable is stopped and the like drawable is shown; otherwise the
    // reverse.
    val (remove, add) = if (liked) dislikeDrawable to likeDrawable else likeDrawable to dislikeDrawable
    remove.cancelAnimation()
    updateDrawable(add)
    if (playAnim) {
      add.frame = add.minFrame.toInt()
      add.playAnimation()
    } else {
      // Without animation the drawable jumps to its last frame, so the finished state shows at
      // once.
      add.frame = add.maxFrame.toInt()
      add.cancelAnimation()
    }
  }
}
