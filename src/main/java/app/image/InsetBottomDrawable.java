package app.image;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * A drawable drawn with its bottom edge pulled up by the given inset (in pixels), leaving that
 * strip empty; the profile toolbar uses it so its background stops where the rounded list begins.
 */
public class InsetBottomDrawable extends InsetDrawable {
    public InsetBottomDrawable(Drawable drawable, float bottomInset) {
        super(drawable, 0, 0, 0, Math.round(bottomInset));
    }
}
