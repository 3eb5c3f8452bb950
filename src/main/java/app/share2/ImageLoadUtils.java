/*
 * Small helpers for the share code: closing streams without throwing, checking strings for
 * emptiness, and a blocking bitmap load that uses Glide when its class can be found and Universal
 * Image Loader otherwise.
 */
package app.share2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.Closeable;
import java.io.IOException;

import com.bumptech.glide.request.FutureTarget;

public final class ImageLoadUtils {
	public static String defaultValue = "";
	/** The app label, looked up once by the share screen. */
	public static String appName;
	
	/**
	 * Does nothing for null; an IOException from close is printed, never rethrown.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		
		try {
			closeable.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true for zero arguments, and false as soon as any value is null or empty.
	 */
	public static boolean areNonEmpty(String... values) {
		for (String str : values) {
			if (TextUtils.isEmpty(str)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Blocks the calling thread until the image arrives, and returns null if Glide's load fails.
	 */
	@WorkerThread
	@Nullable
	public static Bitmap loadBitmap(Context context, String url, int width, int height) {
		Bitmap bitmap = null;
		try {
			// Glide is used when present, otherwise Universal Image Loader
			Class.forName("com.bumptech.glide.Glide");
			RequestBuilder<Bitmap> future = Glide.with(context)
				.asBitmap()
				.load(url);
			// Size limits apply only when both are positive; for example, 300 by 0 loads without
			// an override.
			if (width > 0 && height > 0) {
				future = future.override(width, height);
			}
			FutureTarget<Bitmap> target = future.submit();
			
			try {
				bitmap = Bitmap.createBitmap(target.get());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The target is released only after its bitmap has been read.
			Glide.with(context).clear(target);
			return bitmap;
			
		} catch (ClassNotFoundException ignore) {
			if (width > 0 && height > 0) {
				bitmap = ImageLoader.getInstance().loadImageSync(url, new ImageSize(width, height));
			} else {
				bitmap = ImageLoader.getInstance().loadImageSync(url);
			}
		}
		return bitmap;
	}
}
