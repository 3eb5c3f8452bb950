package util;

import android.graphics.BitmapFactory;
import android.opengl.GLES10;

public final class BitmapSampling {
    /**
     * A utility method calculating a power-of-two sample size so that an image fits within
     * the given maximum size, which is itself limited by the GL maximum texture size.
     *
     * @param width width of the image
     * @param height height of the image
     * @param maxWidth maximum expected texture width
     * @param maxHeight maximum expected texture height
     * @return scaling factor rounded to power of two
     */
    public static int calculateSampleSizeForTexture(int width, int height, int maxWidth, int maxHeight) {
        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);

        // Fall back to 2048 when GL_MAX_TEXTURE_SIZE reports zero, and cap it at 4096.
        int glMaxTextureSize = maxTextureSize[0] == 0 ? 2048 : Math.min(maxTextureSize[0], 4096);

        // If the GL limit is below either bound, both bounds become that limit. For example, limit
        // 4096 with bounds 8000x2000 gives 4096x4096, so maxHeight goes up.
        if (glMaxTextureSize < maxWidth || glMaxTextureSize < maxHeight) {
            maxWidth = glMaxTextureSize;
            maxHeight = maxWidth;
        }
        // ratio only ever doubles from 1, so it is always a power of two.
        int ratio = 1;
        if (height > maxHeight || width > maxWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while (halfHeight / ratio > maxHeight || halfWidth / ratio > maxWidth) {
                ratio *= 2;
            }
        }
        return ratio;
    }

    /**
     * Caluclates the sample size for help decoding bitmap from a specified dimensions.
     * @param options option 값들을 담고 있는 컨테이너
     * @param reqWidth width expected
     * @param reqHeight height expected
     * @return sample size, a power of two
     */
    public static int calculateSampleSize(final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
        // outWidth and outHeight must already be filled in, for example by a bounds-only decode.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // reqWidth and reqHeight must be positive.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Gives the largest power of two that keeps both sides at or above the request. For
            // example, 4000x3000 with a 1000x1000 request: the halves are 2000x1500, the loop
            // stops at 2, and the decode is 2000x1500.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

}
