package app.share2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bumptech.glide.b_2;
import com.bumptech.glide.k_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.Closeable;
import java.io.IOException;

import x0.d_2;
import x0.g_2;

public final class ImageLoadUtils {
	public static String defaultValue = "";
	
	/**
	 * Null is ignored and close failures are only logged, so this can be used in finally blocks.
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
	 * Returns true for an empty argument list; null and "" count as empty.
	 */
	public static boolean areNonEmpty(String... values) {
		for (String str : values) {
			if (TextUtils.isEmpty(str)) {
				return false;
			}
		}
		return true;
	}
	
	@WorkerThread
	@Nullable
	public static Bitmap loadBitmap(Context context, String url, int width, int height) {
		Bitmap bitmap = null;
		try {
			// Glide is used when present, otherwise Universal Image Loader
			Class.forName("com.bumptech.glide.b");
			k_2 future = b_2.d(context)
				.f(context)
				.b()
				.G(url);
			if (width > 0 && height > 0) {
				future = (k_2) future.l(width, height);
			}
			d_2 target = future.I();
			
			try {
				bitmap = Bitmap.createBitmap((Bitmap) ((g_2) target).get());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Releases the request target once the bitmap has been taken from it.
			b_2.d(context).f(context).e(target);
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
