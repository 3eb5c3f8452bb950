package j.app.main.widget.floating;

import android.animation.ValueAnimator;

import com.netease.uu.widget.floating.FloatingMagnetView;

/**
 * Moves the floating ball's window to each x the edge animation produces.
 */
public final class MagnetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final FloatingMagnetView view;

    public MagnetUpdateListener(FloatingMagnetView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The ball may have been dismissed while the animation ran.
        if (!view.mAttached || view.mLayoutParams == null || view.mWindowManager == null) {
            return;
        }
        view.mLayoutParams.x = (int) (float) (Float) animation.getAnimatedValue();
        view.mWindowManager.updateViewLayout(view, view.mLayoutParams);
    }
}
