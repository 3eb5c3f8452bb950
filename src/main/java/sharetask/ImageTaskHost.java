package sharetask;

import androidx.annotation.NonNull;

import shareimage.ShareImage;

/** Who waits for a share picture. */
public final class ImageTaskHost {
    private ImageTaskHost() {
    }

    public interface ImageTaskCallback {
        void onSuccess(@NonNull ShareImage image);

        void onFailed();
    }
}
