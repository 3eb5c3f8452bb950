/*
 * Image helpers for files: a GIF check on the first header bytes, reading image dimensions without
 * decoding pixels, and saving a bitmap through a coroutine while the caller blocks. Throwables
 * from these calls go through rethrow, so callers may receive checked exceptions even though no
 * method declares them.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Size;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.Symbol;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class ImageUtils {
    public static final ImageUtils INSTANCE;
    /**
     * Shared Symbol constants, each created once when the class loads.
     */
    public static final Symbol emptyState = new Symbol("EMPTY");
    public static final Symbol enqueueFailedState = new Symbol("ENQUEUE_FAILED");
    public static final Symbol nullState = new Symbol("NULL");
    public static final Symbol offerFailedState = new Symbol("OFFER_FAILED");
    public static final Symbol offerSuccessState = new Symbol("OFFER_SUCCESS");
    public static final Symbol onCloseHandlerInvokedState = new Symbol("ON_CLOSE_HANDLER_INVOKED");
    public static final Symbol pollFailedState = new Symbol("POLL_FAILED");

    static {
        ImageUtils imageUtils = new ImageUtils();
        INSTANCE = imageUtils;
    }

    /**
     * A file shorter than 4 bytes leaves the rest of the header as zeros and so reports false. A
     * missing or unreadable file throws.
     */
    public static final boolean isGifFile(File file) {
        try {
            boolean isGif;
            byte[] header = new byte[4];
            InputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file), 4);
            try {
                bufferedInputStream.read(header);
            } catch (Throwable error) {
                // closeFinally closes the stream and attaches any close failure to the original
                // error before that error is rethrown.
                CloseableKt.closeFinally(bufferedInputStream, error);
                throw error;
            }
            CloseableKt.closeFinally(bufferedInputStream, null);
            // Checks for the "GIF8" signature.
            if (header[0] == 71 && header[1] == 73 && header[2] == 70 && header[3] == 56) {
                isGif = true;
            } else {
                isGif = false;
            }
            return isGif;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final Size getImageSize(Context context, File file) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Uri fileUri = FileHtmlUtils.getFileUri(file);
            if (fileUri != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds makes decodeStream fill only outWidth and outHeight without
                // allocating a bitmap; for an undecodable stream these stay -1.
                options.inJustDecodeBounds = true;
                InputStream inputStream = context.getContentResolver().openInputStream(fileUri);
                try {
                    BitmapFactory.decodeStream(inputStream, null, options);
                } catch (Throwable error) {
                    CloseableKt.closeFinally(inputStream, error);
                    throw error;
                }
                CloseableKt.closeFinally(inputStream, null);
                return new Size(options.outWidth, options.outHeight);
            } else {
                // A file that gets no Uri from getFileUri is reported as 0 by 0.
                return new Size(0, 0);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public boolean saveBitmap(Bitmap bitmap, String path) {
        try {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            // runBlocking waits on the calling thread until the suspend save finishes and returns
            // its Boolean result.
            return (Boolean) BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> SaveBitmapCoroutineKt.saveBitmap(path, bitmap, true, continuation));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler infer T as an unchecked type at the call site. The
        // declared return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
