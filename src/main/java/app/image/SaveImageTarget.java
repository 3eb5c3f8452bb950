/*
 * Glide target that copies a downloaded image into the shared MediaStore images collection and
 * shows a success or failure toast. The resource is cast to File, so it must be loaded as a file.
 * On Android Q and later the row is inserted as pending with a one-day expiry, written, then
 * published by clearing IS_PENDING; a failed copy deletes the row.
 */
package app.image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.sj.R;
import com.netease.uu.widget.UUToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SaveImageTarget extends com.bumptech.glide.request.target.CustomTarget {
    public final Context context;

    public SaveImageTarget(Context context) {
        this.context = context;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        // The display name is the current epoch milliseconds without an extension; the MIME type
        // alone marks GIF or JPEG.
        String fileName = String.valueOf(System.currentTimeMillis());
        File file = (File) resource;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        boolean isGif = ImageUtils.isGifFile(file);
        values.put(MediaStore.Images.Media.MIME_TYPE, isGif ? "image/gif" : "image/jpeg");
        // MediaStore date columns are in seconds, hence the division by 1000.
        long current = System.currentTimeMillis() / 1000;
        values.put(MediaStore.Images.Media.DATE_ADDED, current);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, current);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            // The expiry lies one day ahead, in seconds, so a pending item that never gets
            // published can be removed by the system.
            values.put(MediaStore.Images.Media.DATE_EXPIRES, (System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS) / 1000);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null insert result skips the write and reports failure.
        boolean failed = uri == null;
        if (uri != null) {
            try {
                try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                    if (outputStream != null) {
                        try (FileInputStream inputStream = new FileInputStream(file)) {
                            kotlin.io.ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                        }
                    }
                }
            } catch (IOException e) {
                // A copy error marks failure and removes the partly written row.
                failed = true;
                resolver.delete(uri, null, null);
            } finally {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Clearing IS_PENDING publishes the item on Q and later; below Q the update
                    // only rewrites the same values.
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                }
                resolver.update(uri, values, null, null);
            }
        }

        UUToast.display(failed ? R.string.save_failed : R.string.save_success);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // A load error shows the same failure toast as a failed write.
        UUToast.display(R.string.save_failed);
    }
}
