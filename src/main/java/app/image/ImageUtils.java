package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Size;

import com.google.gson.internal.i_2;

import fb.j_2;

import zd.p_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class ImageUtils {
    public static final ImageUtils INSTANCE;
    public static final p_2 emptyState = new p_2("EMPTY");
    public static final p_2 enqueueFailedState = new p_2("ENQUEUE_FAILED");
    public static final p_2 nullState = new p_2("NULL");
    public static final p_2 offerFailedState = new p_2("OFFER_FAILED");
    public static final p_2 offerSuccessState = new p_2("OFFER_SUCCESS");
    public static final p_2 onCloseHandlerInvokedState = new p_2("ON_CLOSE_HANDLER_INVOKED");
    public static final p_2 pollFailedState = new p_2("POLL_FAILED");

    static {
        ImageUtils imageUtils = new ImageUtils();
        INSTANCE = imageUtils;
    }

    public static final boolean isGifFile(File file) {
        try {
            boolean isGif;
            byte[] header = new byte[4];
            InputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file), 4);
            try {
                bufferedInputStream.read(header);
            } catch (Throwable error) {
                i_2.e(bufferedInputStream, error);
                throw error;
            }
            i_2.e(bufferedInputStream, null);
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
            j_2.g(context, "context");
            Uri fileUri = FileHtmlUtils.getFileUri(file);
            if (fileUri != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                InputStream inputStream = context.getContentResolver().openInputStream(fileUri);
                try {
                    BitmapFactory.decodeStream(inputStream, null, options);
                } catch (Throwable error) {
                    i_2.e(inputStream, error);
                    throw error;
                }
                i_2.e(inputStream, null);
                return new Size(options.outWidth, options.outHeight);
            } else {
                return new Size(0, 0);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public boolean saveBitmap(Bitmap bitmap, String path) {
        try {
            j_2.g(bitmap, "bitmap");
            return ((Boolean) ud.g_2.b(new SaveBitmapCoroutine(path, bitmap, true, null))).booleanValue();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
