package com.netease.uu.utils

import android.content.Context
import h.a.a.g_2
import h.a.a.h_2
import h.a.a.m

object AnimationUtils {

  @JvmStatic
  fun getLottieFromAsset(context: Context, lottieFileName: String): m {
    val drawable = m()
    drawable.n(h_2.b(context, lottieFileName).a as g_2)
    drawable.c_3.setRepeatCount(0)
    return drawable
  }

  @JvmStatic
  fun parseLike(likeDrawable: m, dislikeDrawable: m, liked: Boolean, playAnim: Boolean, updateDrawable: (m) -> Unit) {
    // When liked, dislikeDrawable is the one removed and likeDrawable is handed to updateDrawable;
    // otherwise the roles swap.
    val (remove, add) = if (liked) dislikeDrawable to likeDrawable else likeDrawable to dislikeDrawable
    remove.f()
    updateDrawable(add)
    if (playAnim) {
      add.o(add.h().toInt())
      add.l()
    } else {
      add.o(add.g().toInt())
      add.f()
    }
  }
}
