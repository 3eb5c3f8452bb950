/*
 * Applies each animated color to the activity's root view background and status bar at the same
 * moment.
 */
package app.share.ui;

import android.animation.ValueAnimator;

import com.ps.share.ShareProActivity;

public final class ThemeColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ShareProActivity activity;

    public ThemeColorAnimator(ShareProActivity shareProActivity) {
        this.activity = shareProActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, for example one made with
        // ValueAnimator.ofArgb; other types throw ClassCastException.
        int color = (Integer) valueAnimator.getAnimatedValue();
        this.activity.rootView.setBackgroundColor(color);
        this.activity.getWindow().setStatusBarColor(color);
    }
}
