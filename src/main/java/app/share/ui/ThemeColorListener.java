/*
 * On every animation frame, paints the activity's root view and window status bar with the current
 * animated color.
 */
package app.share.ui;

import android.animation.ValueAnimator;

import com.ps.share.ShareProActivity;

public final class ThemeColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ShareProActivity activity;

    public ThemeColorListener(ShareProActivity shareProActivity) {
        this.activity = shareProActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires the animator to yield Integer colors, for example one built with
        // ofArgb.
        int color = (Integer) valueAnimator.getAnimatedValue();
        this.activity.rootView.setBackgroundColor(color);
        this.activity.getWindow().setStatusBarColor(color);
    }
}
