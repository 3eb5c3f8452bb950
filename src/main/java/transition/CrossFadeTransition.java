/*
 * Animates an ImageView from its current drawable to a newly loaded one by stacking both in a
 * TransitionDrawable and starting its fade.
 */
package transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import target.ImageViewTarget;

public final class CrossFadeTransition implements Transition2<Drawable>  {
    /** The duration of the transition. */
    public final int duration;
    /** Whether cross fading is enabled on the {@link TransitionDrawable}. */
    public final boolean crossFadeEnabled;

    public CrossFadeTransition(final int duration, final boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public final boolean transition(final Drawable current, final TransitionTarget adapter) {
        // The target must be an ImageViewTarget whose view is an ImageView. Any other
        // TransitionTarget fails with ClassCastException here or on the next line.
        final ImageViewTarget viewTarget = (ImageViewTarget) adapter;
        Drawable previous = ((ImageView) viewTarget.view).getDrawable();
        // When the view is empty, the new drawable fades in over a transparent first layer instead
        // of over a previous image.
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }

        TransitionDrawable result = new TransitionDrawable(new Drawable[] { previous, current });
        result.setCrossFadeEnabled(crossFadeEnabled);
        result.startTransition(duration);
        viewTarget.setDrawable(result);
        // Returns true in every case, which tells the caller that the drawable has already been
        // placed on the target.
        return true;
    }
}
