/*
 * Loads, measures, crops, blurs and orients Android images. The URI helpers first decode only the
 * bounds and estimate memory at 4 bytes per pixel. When that estimate is over a kilobyte budget,
 * they derive a target width and pick a power-of-two subsample with the private Options-based
 * calculateInSampleSize. The public calculateInSampleSize instead caps the request by a GL-queried
 * limit through getMaxImageSize. fastBlur runs a horizontal, then a vertical, stack-blur pass over
 * a copy of the bitmap, and getOrientation turns EXIF data into degrees. Every method is static,
 * and the only shared state is the two size constants.
 */
package com.netease.ps.framework.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.opengl.GLES10;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;

public class ImageUtils {
    /**
     * SIZE_DEFAULT is what getMaxImageSize uses when the GL query yields 0; SIZE_LIMIT caps any
     * larger queried value.
     */
    private static final int SIZE_DEFAULT = 2048;
    private static final int SIZE_LIMIT = 4096;

    /**
     * Doubles inSampleSize until half of each dimension, divided by it, fits the request. For
     * example, 4000x3000 with a 1000x1000 request gives halves 2000 and 1500; at 1, 1500 is still
     * over 1000, and at 2, 1000 and 750 fit, so it returns 2.
     */
    public static int calculateInSampleSize(int w, int h, int reqW, int reqH) {
        int maxImageSize = getMaxImageSize();
        // If either requested side exceeds the device limit, both sides become that limit, so the
        // target turns square; an 8000-wide request under a 4096 limit becomes 4096x4096.
        if (maxImageSize < reqW || maxImageSize < reqH) {
            reqW = maxImageSize;
            reqH = reqW;
        }
        int inSampleSize = 1;
        // An image already within the request in both dimensions keeps a sample size of 1.
        if (h > reqH || w > reqW) {
            int halfHeight = h / 2;
            int halfWidth = w / 2;
            while (true) {
                if (halfHeight / inSampleSize <= reqH) {
                    if (halfWidth / inSampleSize <= reqW) {
                        break;
                    }
                }
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Crops a centered region with the target aspect ratio at the decoded resolution; the result
     * is not scaled to the target size. Decoded 1000x500 with a 400x400 target keeps the full
     * height, a crop width of 500*400/400 = 500, and x = (1000-500)/2 = 250.
     */
    public static Bitmap centerCropBitmap(Context context, int resId, int targetWidth, int targetHeight, int inSampleSize) {
        Bitmap createBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), resId, options);
        // A source as wide as the target ratio or wider keeps its full height and trims the sides;
        // a narrower one keeps its full width and trims the top and bottom.
        if ((float) decodeResource.getWidth() / decodeResource.getHeight() >= (float) targetWidth / targetHeight) {
            int height = decodeResource.getHeight();
            int cropWidth = (height * targetWidth) / targetHeight;
            createBitmap = Bitmap.createBitmap(decodeResource, (decodeResource.getWidth() - cropWidth) / 2, 0, cropWidth, height);
        } else {
            int width = decodeResource.getWidth();
            int cropHeight = (width * targetHeight) / targetWidth;
            createBitmap = Bitmap.createBitmap(decodeResource, 0, (decodeResource.getHeight() - cropHeight) / 2, width, cropHeight);
        }
        return createBitmap;
    }

    // Blurs a copy of the bitmap with the given radius; the alpha channel is kept.
    public static Bitmap fastBlur(Bitmap bitmap, int radius) {
        // The copy is mutable so setPixels can write into it, which leaves the caller's bitmap
        // untouched.
        Bitmap createBitmap = bitmap.copy(bitmap.getConfig(), true);
        // A radius below 1 returns null instead of the copy.
        if (radius < 1) {
            return null;
        }
        int width = createBitmap.getWidth();
        int height = createBitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        DebugUtils.log(width + " " + height + " " + pixelCount);
        createBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        // The window spans 2r+1 pixels centred on the output pixel.
        int div = radius + radius + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        // Caches the clamped index of the next incoming pixel. It is filled only while processing
        // the first row (y == 0) and the first column (x == 0), then reused for every later row or
        // column.
        int[] minIndices = new int[Math.max(width, height)];
        // Weights rise 1..r+1..1 across the window, so their total is (r+1)^2; for r = 2 the
        // weights 1,2,3,2,1 sum to 9.
        int divSum = (div + 1) >> 1;
        int divSumSquared = divSum * divSum;
        int tableSize = divSumSquared * 256;
        // A weighted sum is at most 255*(r+1)^2, which is below tableSize, so the lookup
        // divTable[sum] gives the average without a division per pixel.
        int[] divTable = new int[tableSize];
        for (int index = 0; index < tableSize; index++) {
            divTable[index] = index / divSumSquared;
        }
        // Circular stack holding the RGB values inside the blur window
        int[][] stack = (int[][]) Array.newInstance(int.class, new int[]{div, 3});
        int radiusPlusOne = radius + 1;
        int pixelIndex = 0;
        int rowOffset = 0;
        for (int y = 0; y < height; y++) {
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            int rOutSum = 0;
            int gOutSum = 0;
            int bOutSum = 0;
            int rInSum = 0;
            int gInSum = 0;
            int bInSum = 0;
            // Primes the window for this row. Positions left of the edge repeat the first pixel,
            // and positions right of it clamp to widthMax. Entries at or left of centre go to the
            // out sums, and entries to the right go to the in sums.
            for (int offset = -radius; offset <= radius; offset++) {
                int pixel = pixels[pixelIndex + Math.min(widthMax, Math.max(offset, 0))];
                int[] entry = stack[offset + radius];
                // Splits the packed pixel into three 8-bit channels using masks and shifts.
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                int weight = radiusPlusOne - Math.abs(offset);
                rSum += entry[0] * weight;
                gSum += entry[1] * weight;
                bSum += entry[2] * weight;
                if (offset > 0) {
                    rInSum += entry[0];
                    gInSum += entry[1];
                    bInSum += entry[2];
                } else {
                    rOutSum += entry[0];
                    gOutSum += entry[1];
                    bOutSum += entry[2];
                }
            }
            int stackPointer = radius;
            // Each step writes the average, then subtracts the out sum so every left-side weight
            // drops by one. It replaces the oldest stack slot with the pixel at x+r+1, and adds
            // the new in sum so every right-side weight rises by one. Finally it moves the new
            // centre entry from the in sums to the out sums.
            for (int x = 0; x < width; x++) {
                reds[pixelIndex] = divTable[rSum];
                greens[pixelIndex] = divTable[gSum];
                blues[pixelIndex] = divTable[bSum];
                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;
                // (stackPointer - radius + div) % div is the oldest slot in the circular stack;
                // that slot is reused for the incoming pixel.
                int[] entry = stack[((stackPointer - radius) + div) % div];
                rOutSum -= entry[0];
                gOutSum -= entry[1];
                bOutSum -= entry[2];
                if (y == 0) {
                    minIndices[x] = Math.min(x + radius + 1, widthMax);
                }
                // rowOffset marks the start of the current row, because the cached index is
                // relative to the row.
                int pixel = pixels[rowOffset + minIndices[x]];
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                rInSum += entry[0];
                gInSum += entry[1];
                bInSum += entry[2];
                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;
                stackPointer = (stackPointer + 1) % div;
                entry = stack[stackPointer % div];
                rOutSum += entry[0];
                gOutSum += entry[1];
                bOutSum += entry[2];
                rInSum -= entry[0];
                gInSum -= entry[1];
                bInSum -= entry[2];
                pixelIndex++;
            }
            rowOffset += width;
        }
        // The vertical pass reads the horizontally blurred channel arrays and writes the final
        // colours back into pixels, column by column.
        for (int x = 0; x < width; x++) {
            int offset = -radius;
            int rowStart = offset * width;
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            int rOutSum = 0;
            int gOutSum = 0;
            int bOutSum = 0;
            int rInSum = 0;
            int gInSum = 0;
            int bInSum = 0;
            for (; offset <= radius; offset++) {
                // rowStart starts negative for rows above the top, and Math.max clamps those rows
                // to row 0.
                int index = Math.max(0, rowStart) + x;
                int[] entry = stack[offset + radius];
                entry[0] = reds[index];
                entry[1] = greens[index];
                entry[2] = blues[index];
                int weight = radiusPlusOne - Math.abs(offset);
                rSum += reds[index] * weight;
                gSum += greens[index] * weight;
                bSum += blues[index] * weight;
                if (offset > 0) {
                    rInSum += entry[0];
                    gInSum += entry[1];
                    bInSum += entry[2];
                } else {
                    rOutSum += entry[0];
                    gOutSum += entry[1];
                    bOutSum += entry[2];
                }
                // rowStart stops advancing at heightMax, so window positions past the bottom
                // repeat the last row.
                if (offset < heightMax) {
                    rowStart += width;
                }
            }
            int stackPointer = radius;
            int position = x;
            for (int y = 0; y < height; y++) {
                // Keeps the pixel's top byte (alpha) and packs the three averaged channels beneath
                // it.
                pixels[position] = (pixels[position] & -16777216) | (divTable[rSum] << 16) | (divTable[gSum] << 8) | divTable[bSum];
                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;
                int[] entry = stack[((stackPointer - radius) + div) % div];
                rOutSum -= entry[0];
                gOutSum -= entry[1];
                bOutSum -= entry[2];
                if (x == 0) {
                    // Stores the start offset (row times width) of the clamped next row, so adding
                    // x later gives the array index.
                    minIndices[y] = Math.min(y + radiusPlusOne, heightMax) * width;
                }
                int source = minIndices[y] + x;
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                rInSum += entry[0];
                gInSum += entry[1];
                bInSum += entry[2];
                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;
                stackPointer = (stackPointer + 1) % div;
                entry = stack[stackPointer];
                rOutSum += entry[0];
                gOutSum += entry[1];
                bOutSum += entry[2];
                rInSum -= entry[0];
                gInSum -= entry[1];
                bInSum -= entry[2];
                position += width;
            }
        }
        DebugUtils.log(width + " " + height + " " + pixelCount);
        createBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return createBitmap;
    }

    /**
     * Works in two passes. A bounds-only decode picks inSampleSize, then a second stream is opened
     * for the real decode, because the first stream has already been consumed.
     */
    public static Bitmap getBitmapFromFile(Context context, Uri uri, int maxSizeKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
            int width = options.outWidth;
            int height = options.outHeight;
            // Estimated decoded size in KB at 4 bytes per pixel.
            int sizeKb = ((width * height) * 4) / 1024;
            if (sizeKb > maxSizeKb) {
                // Shrinks the width by the square root of the size ratio so the area shrinks by
                // the whole ratio. A 4000x3000 image is 46875 KB; with a 10000 KB budget the ratio
                // is 4.6875, its square root is about 2.165, and the target is 1847x1385. The
                // private calculateInSampleSize then returns 2, so the decode is 2000x1500.
                int targetWidth = (int) (((double) width) / Math.sqrt((((double) sizeKb) * 1.0d) / ((double) maxSizeKb)));
                options.inSampleSize = calculateInSampleSize(options, targetWidth, (targetWidth * height) / width);
            }
            // Must be cleared before the second decode, or it would again return only bounds and
            // no bitmap.
            options.inJustDecodeBounds = false;
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            inputStream = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (FileNotFoundException e4) {
            e4.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the same estimate as getBitmapFromFile but returns the exact target dimensions rather
     * than a power-of-two subsampled size. It returns (0, 0) when the URI cannot be opened.
     */
    public static Point getBitmapInfo(Context context, Uri uri, int maxSizeKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int sizeKb = ((width * height) * 4) / 1024;
            if (sizeKb > maxSizeKb) {
                int targetWidth = (int) (((double) width) / Math.sqrt((((double) sizeKb) * 1.0d) / ((double) maxSizeKb)));
                return new Point(targetWidth, (targetWidth * height) / width);
            }
            return new Point(width, height);
        } catch (FileNotFoundException e4) {
            e4.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return new Point(0, 0);
    }

    private static int getMaxImageSize() {
        int maxTextureSize = getMaxTextureSize();
        // A queried value of 0 falls back to 2048; any other value is capped at 4096.
        return maxTextureSize == 0 ? SIZE_DEFAULT : Math.min(maxTextureSize, SIZE_LIMIT);
    }

    private static int getMaxTextureSize() {
        int[] values = new int[1];
        // Reads a single GL integer into the array; getMaxImageSize treats a result of 0 as
        // unknown.
        GLES10.glGetIntegerv(3379, values, 0);
        return values[0];
    }

    /**
     * File URIs are read through ExifInterface; other schemes go through the Exif helper, which
     * needs the stream length. An IOException gives 0.
     */
    public static int getOrientation(ContentResolver contentResolver, Uri uri) {
        if (uri.getScheme().equals("file")) {
            return getOrientationIfFile(uri);
        }
        InputStream inputStream = null;
        InputStream inputStream2 = null;
        try {
            // The stream is read once to measure its length, then opened again for the EXIF parser
            inputStream = contentResolver.openInputStream(uri);
            long streamLength = (long) IOUtils.getStreamLength(inputStream);
            // Nulling the first stream keeps the finally block from closing it a second time.
            IOUtils.close(inputStream);
            inputStream = null;
            inputStream2 = contentResolver.openInputStream(uri);
            return Exif.getOrientation(inputStream2, streamLength);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(inputStream);
            IOUtils.close(inputStream2);
        }
        return 0;
    }

    /**
     * A missing attribute or a read failure leaves the EXIF value at 1, which maps to 0 degrees.
     */
    private static int getOrientationIfFile(Uri uri) {
        if (!uri.getScheme().equals("file")) {
            DebugUtils.log("Unable to get the orientation, it's not a file");
            return 0;
        }
        int orientation = 1;
        try {
            orientation = new ExifInterface(uri.getPath()).getAttributeInt("Orientation", 1);
        } catch (IOException e) {
            DebugUtils.log("Unable to get the orientation - IOException: " + e.toString());
        }
        return exifOrientationToDegree(orientation);
    }

    // Estimated byte size (4 bytes per pixel) of the image after subsampling to fit the given size in KB.
    public static int getReadImgSizeFromUri(Context context, Uri uri, int maxSizeKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        int sampleSize = 1;
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int bytes = (width * height) * 4;
            int sizeKb = bytes / 1024;
            if (sizeKb > maxSizeKb) {
                int targetWidth = (int) (((double) width) / Math.sqrt((((double) sizeKb) * 1.0d) / ((double) maxSizeKb)));
                // Also stores the factor into options, though only the returned estimate uses it
                // here.
                sampleSize = calculateInSampleSize(options, targetWidth, (height * targetWidth) / width);
                options.inSampleSize = sampleSize;
            }
            // Each dimension is divided by sampleSize, so the byte count drops by its square;
            // 4000x3000 is 48,000,000 bytes, and with a factor of 2 this returns 12,000,000.
            return bytes / sampleSize / sampleSize;
        } catch (FileNotFoundException e4) {
            e4.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Reached only when the URI cannot be opened.
        return 0;
    }

    /**
     * Keeps doubling while both halves still reach the request, and stops as soon as either half
     * falls below it. For halves 2000x1500 and a 1847x1385 request, it goes from 1 to 2, then
     * stops because 750 is below 1385.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static int exifOrientationToDegree(int exifOrientation) {
        // Maps EXIF orientation 6 to 90, 3 to 180 and 8 to 270 degrees; 1 and every other value
        // give 0.
        return exifOrientation == 6 ? 90 : exifOrientation == 3 ? 180 : exifOrientation == 8 ? 270 : 0;
    }
}
