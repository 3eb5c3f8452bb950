package shareimage;

import android.graphics.Bitmap;

/**
 * An image the share sheet shares instead of a link. T is what the image is made from.
 */
public abstract class ShareImage<T> {

    /** The image prepared for the given platform (or "SAVE_ALBUM"). */
    public abstract Bitmap getBitmap(String platform);

    public Bitmap getBitmap() {
        return getBitmap(null);
    }

    /** The image shown in the sheet's preview. */
    public Bitmap loadBitmap() {
        return getBitmap(null);
    }

    public Bitmap loadBitmap(String platform) {
        return getBitmap(platform);
    }

    /** The picture for a new post in the app's community. */
    public Bitmap getPostBitmap() {
        return getBitmap("SJ_POST");
    }

    /** Drops images kept for earlier getBitmap calls. */
    public abstract void clearCache();

    public void release() {
        clearCache();
    }
}
