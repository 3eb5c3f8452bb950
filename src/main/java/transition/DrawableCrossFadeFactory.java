/*
 * Chooses a transition for each load. Images from the memory cache appear without animation, and
 * every other source gets a cross fade of the configured duration.
 */
package transition;

import android.graphics.drawable.Drawable;

import load.DataSource2;

public final class DrawableCrossFadeFactory implements TransitionFactory<Drawable> {
    public final int duration;
    /**
     * Built with cross fading disabled, so the previous drawable stays opaque while the new one
     * fades in over it.
     */
    public CrossFadeTransition crossFade;

    public DrawableCrossFadeFactory(final int duration) {
        this.duration = duration;
    }

    @Override
    public final Transition2<Drawable> build(final DataSource2 dataSource, final boolean isFirstResource) {
        Transition2 transition;
        if (dataSource == DataSource2.MEMORY_CACHE) {
            transition = NoTransition.NO_TRANSITION;
        } else {
            // Created lazily and reused for every later non-memory-cache load.
            if (crossFade == null) {
                crossFade = new CrossFadeTransition(duration, false /*isCrossFadeEnabled*/);
            }
            transition = crossFade;
        }
        return transition;
    }
}
