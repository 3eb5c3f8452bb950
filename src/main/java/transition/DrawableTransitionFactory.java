/*
 * Adapts a Drawable transition factory to another resource type. build gets a Drawable transition
 * for the same source and wraps it, so each incoming resource is made into a BitmapDrawable first.
 */
package transition;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import load.DataSource2;
import target.ViewTarget;

public abstract class DrawableTransitionFactory<R> implements TransitionFactory<R> {
    public final TransitionFactory<Drawable> factory;

    public DrawableTransitionFactory(final TransitionFactory<Drawable> factory) {
        this.factory = factory;
    }

    @Override
    public final Transition2<R> build(final DataSource2 dataSource, final boolean isFirstResource) {
        // The choice of animation is fully delegated. A new wrapper is created on every call, even
        // when the wrapped factory returns a shared instance such as NO_TRANSITION.
        final Transition2<Drawable> transition = factory.build(dataSource, isFirstResource);
        return new BitmapDrawableTransition(transition);
    }

    /**
     * Wraps the loaded bitmap in a {@link BitmapDrawable} and hands it to the drawable transition.
     */
    public final class BitmapDrawableTransition implements Transition2<R> {
        public final Transition2<Drawable> transition;

        public BitmapDrawableTransition(final Transition2<Drawable> transition) {
            this.transition = transition;
        }

        @Override
        public final boolean transition(final R data, final TransitionTarget target) {
            // The target must be a ViewTarget and the data a Bitmap, or the casts throw
            // ClassCastException. The view's Resources give the BitmapDrawable its density.
            Resources resources = ((ViewTarget) target).view.getResources();
            Drawable drawable = new BitmapDrawable(resources, (Bitmap) data);
            return this.transition.transition(drawable, target);
        }
    }

}
