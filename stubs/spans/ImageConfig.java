// Stand-in for the rich-text library's ImageConfig (not served): an inline image (e.g. an emoji)
// standing for the text id, drawn at width x height; flags 1 aligns it to the bottom, else to the
// baseline.
package spans;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageConfig {
    public final Context context;
    public final String id;
    public Bitmap bitmap;
    public final int width;
    public final int height;
    public final int flags;

    public ImageConfig(Context context, String id, Bitmap bitmap, int width, int height, int flags) {
        this.context = context;
        this.id = id;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.flags = flags;
    }

    /** The bitmap at the configured size (unchanged when it already has it or no size is set). */
    public Bitmap scaledBitmap() {
        if (width <= 0 || height <= 0 || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
