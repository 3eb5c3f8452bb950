/*
 * Sets the LottieDrawable it receives as the left compound drawable of the post-like text, using
 * intrinsic bounds and no other drawables, and returns null.
 */
package app.ui.handlers;

import com.airbnb.lottie.LottieDrawable;
import com.netease.uu.activity.PostsMediaViewerActivity;

import kotlin.jvm.functions.Function1;

public final class DrawableBinder implements Function1 {
  public final PostsMediaViewerActivity activity;

  public DrawableBinder(PostsMediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object invoke(Object o) {
    PostsMediaViewerActivity activity = this.activity;
    LottieDrawable drawable = (LottieDrawable) o;
    activity.binding.tvPostLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    return null;
  }
}
