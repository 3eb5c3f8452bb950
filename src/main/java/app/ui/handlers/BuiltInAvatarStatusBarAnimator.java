/*
 * Makes the same per-frame color update but holds the activity directly. Each animated Integer
 * becomes both the status bar color and the root view's background.
 */
package app.ui.handlers;

import android.animation.ValueAnimator;

import com.netease.uu.activity.BuiltInAvatarActivity;

import java.util.Objects;

public final class BuiltInAvatarStatusBarAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final BuiltInAvatarActivity activity;

    public BuiltInAvatarStatusBarAnimator(BuiltInAvatarActivity builtInAvatarActivity) {
        this.activity = builtInAvatarActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        BuiltInAvatarActivity builtInAvatarActivity = this.activity;
        // Fails with NullPointerException early if this was built with a null activity.
        Objects.requireNonNull(builtInAvatarActivity);
        // Only Integer animated values are accepted. A Float animator would throw
        // ClassCastException here.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        builtInAvatarActivity.getWindow().setStatusBarColor(intValue);
        // The status bar and background receive the same value every frame, so they stay matched
        // for the whole animation.
        builtInAvatarActivity.binding.getRoot().setBackgroundColor(intValue);
    }
}
