package shareimage;

import android.graphics.Bitmap;

import sharedata.ShareImageSource;

/** A share picture that is ready: the same bitmap for every platform. */
public class ShareImageResult extends ShareImage<ShareImageSource> {
    public final ShareImageSource source;
    private Bitmap bitmap;

    public ShareImageResult(ShareImageSource source, Bitmap bitmap) {
        this.source = source;
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap getBitmap(String platform) {
        return bitmap;
    }

    @Override
    public void clearCache() {
        // The bitmap is kept: the sheet shares it again on the next platform.
    }
}
