/*
 * Applies each frame of an integer color animation to both the window's status bar and the
 * activity's root view, so the two change color in step. It reaches the activity through the
 * PreDrawListener it holds.
 */
package app.ui.handlers;

import android.animation.ValueAnimator;

import com.netease.uu.activity.BuiltInAvatarActivity;

import java.util.Objects;

public final class BuiltInAvatarPreDrawAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final BuiltInAvatarActivity.PreDrawListener holder;

    public BuiltInAvatarPreDrawAnimator(BuiltInAvatarActivity.PreDrawListener preDrawListener) {
        this.holder = preDrawListener;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        BuiltInAvatarActivity.PreDrawListener preDrawListener = this.holder;
        // Fails with NullPointerException if the holder was null, before any window access.
        Objects.requireNonNull(preDrawListener);
        // The animator must produce Integer values, such as ARGB colors. Any other value type
        // fails this cast with ClassCastException.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        preDrawListener.activity.getWindow().setStatusBarColor(intValue);
        preDrawListener.activity.binding.root.setBackgroundColor(intValue);
    }
}
