/*
 * A BitmapDrawable that adds nothing beyond building one from resources and a bitmap.
 */
package app.imaging;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class ImageDrawable
extends BitmapDrawable {
    public ImageDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
