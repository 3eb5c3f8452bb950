/*
 * Specializes DrawableTransitionFactory for Bitmap results, so a Drawable transition factory can
 * animate loaded bitmaps.
 */
package transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class BitmapTransitionFactory extends DrawableTransitionFactory<Bitmap> {
    public BitmapTransitionFactory(@NonNull final TransitionFactory<Drawable> factory) {
        super(factory);
    }
}
