/*
 * Chains a fade after another animation. When that animation ends, the web view's progress bar
 * fades to fully transparent. Only after the fade completes is its progress reset to zero, so the
 * bar never visibly drops back while it can still be seen.
 */
package app.ui.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.netease.uu.activity.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FadeOutAnimatorListener extends AnimatorListenerAdapter {
  public final WebViewActivity activity;

  public FadeOutAnimatorListener(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    Intrinsics.checkNotNullParameter(animation, "animation");
    activity.getBinding().progressBar.animate().alpha(0.0F)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            activity.getBinding().progressBar.setProgress(0.0F);
          }
        }).start();
  }
}
