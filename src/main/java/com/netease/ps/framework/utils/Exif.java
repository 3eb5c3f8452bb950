package com.netease.ps.framework.utils;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the rotation of an image stream from its EXIF orientation tag.
 */
public final class Exif {

    private Exif() {
    }

    /**
     * Rotation in degrees (0, 90, 180 or 270) of the image in {@code in}, whose byte length the
     * caller measured beforehand; mirrored orientations and images without the tag give 0.
     */
    public static int getOrientation(InputStream in, long length) throws IOException {
        if (in == null || length <= 0) {
            return 0;
        }
        switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
