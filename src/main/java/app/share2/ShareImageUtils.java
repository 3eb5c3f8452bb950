/*
 * Saves share images and captures views. Bitmaps and content URIs are written into a share folder
 * under the external cache directory, which is emptied before each save so only the newest file
 * remains. Views are measured, laid out and drawn into bitmaps. A bitmap can also be inserted into
 * the gallery through MediaStore, or compressed toward a 32 KB byte limit.
 */
package app.share2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import util.DensityUtils;

public final class ShareImageUtils {
	
	/**
	 * Replaces dstFile with the stream's bytes, copied 4 KB at a time, and returns false on a
	 * failed delete or an IOException. The stream is closed in every case except the early delete
	 * failure.
	 */
	@WorkerThread
	public static boolean copyStreamToFile(@NonNull InputStream inputStream, @NonNull String dstFile) {
		File file = new File(dstFile);
		if (file.exists()) {
			if (!file.delete()) {
				return false;
			}
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int read;
			while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
				out.write(buffer, 0, read);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			ImageLoadUtils.closeQuietly(inputStream);
			ImageLoadUtils.closeQuietly(out);
		}
		return false;
	}
	
	/**
	 * Because the folder is emptied first, any path returned earlier no longer exists. With
	 * recycle set, the bitmap is recycled even if writing fails.
	 */
	@Nullable
	@WorkerThread
	public static String saveBitmapToCache(@NonNull Context context, @NonNull final Bitmap bitmap, final boolean recycle) {
		clearCache(context);
		boolean isSuccess = true;
		FileOutputStream outputStream = null;
		File dir = getShareDir(context);
		// mkdir makes only the last folder, so a missing cache directory gives null.
		if (dir.exists() || dir.mkdir()) {
			String fileName = System.currentTimeMillis() + ".png";
			String filePath = dir + File.separator + fileName;
			File file = new File(filePath);
			if (file.exists()) {
				if (!file.delete()) {
					return null;
				}
			}
			try {
				outputStream = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				isSuccess = false;
			} finally {
				ImageLoadUtils.closeQuietly(outputStream);
				if (recycle) {
					bitmap.recycle();
				}
			}
			return isSuccess ? filePath : null;
		}
		return null;
	}
	
	/**
	 * The copy gets a time-based .png name whatever the source format. Returns null if the stream
	 * cannot be opened or copied; copyStreamToFile closes the stream.
	 */
	@Nullable
	@WorkerThread
	public static String saveUriToCache(@NonNull Context context, @NonNull Uri uri) {
		clearCache(context);
			
		File dir = getShareDir(context);
		if (dir.exists() || dir.mkdir()) {
			String fileName = System.currentTimeMillis() + ".png";
			String filePath = dir + File.separator + fileName;
			
			try {
				ContentResolver resolver = context.getContentResolver();
				InputStream stream;
				stream = resolver.openInputStream(uri);
				if (stream != null && copyStreamToFile(stream, filePath)) {
					return filePath;
				}
				return null;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				
				return null;
			}
		} else {
			
			return null;
		}
	}
	
	/**
	 * Deletes only direct entries and ignores failures, so a non-empty subfolder stays.
	 */
	public static void clearCache(@NonNull Context context) {
		File shareDir = getShareDir(context);
		if (shareDir.exists()) {
			File[] files = shareDir.listFiles();
			if (files != null) {
				for (File file : files) {
					file.delete();
				}
			}
		}
	}
	
	
	/**
	 * Width is the screen width. The large constant is only the height spec's upper bound, so the
	 * view takes the height it measures.
	 */
	public static Bitmap captureScreen(@NonNull View view) {
		return captureView(view, DensityUtils.getScreenWidth(view.getContext()), 0x1FFFFFFF);
	}
	
	/**
	 * 获取一段View的bitmap
	 */
	public static Bitmap captureView(@NonNull View view, int width, int height) {
		int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
		view.measure(widthSpec, heightSpec);
		// Laying out at the origin makes getWidth and getHeight the measured size; a zero size
		// makes createBitmap throw.
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		view.requestLayout();
		return bitmap;
	}
	
	/**
	 * Inserts a JPEG entry named name and writes the bitmap at quality 100. On API 29 and up the
	 * entry starts pending, with an expiry one day ahead in seconds, as MediaStore stores dates.
	 * The finally block clears the pending flag and writes the values again.
	 */
	public static boolean saveToGallery(
		@NonNull Context context,
		@NonNull Bitmap bitmap,
		@NonNull String name
	) {
		ContentResolver resolver = context.getContentResolver();
		OutputStream fops = null;
		long dateExpires = (System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS;
		long current = System.currentTimeMillis();
		long date = current / DateUtils.SECOND_IN_MILLIS;
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.Images.Media.DATE_ADDED, date);
		values.put(MediaStore.Images.Media.DATE_MODIFIED, date);
		if (Build.VERSION.SDK_INT >= 29) {
			values.put(MediaStore.Images.Media.IS_PENDING, 1);
			values.put(MediaStore.Images.Media.DATE_EXPIRES, dateExpires);
		}
		Uri uri = null;
		
		try {
			uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			if (uri != null) {
				fops = resolver.openOutputStream(uri);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fops);
				return true;
			}
			return false;
		} catch (IOException e) {
			if (uri != null) {
				// 如果发生异常，则尝试删除占位
				resolver.delete(uri, null, null);
			}
			return false;
			
		} finally {
			ImageLoadUtils.closeQuietly(fops);
			if (Build.VERSION.SDK_INT >= 29) {
				values.put(MediaStore.Images.Media.IS_PENDING, 0);
			}
			
			if (uri != null) {
				resolver.update(uri, values, null, null);
			}
		}
	}
	
	public static File getShareDir(@NonNull Context context) {
		File externalStorageDirectory = context.getExternalCacheDir();
		return new File(externalStorageDirectory, "share");
	}
	
	/**
	 * Tries PNG first. While the result is over 32 KB it retries as JPEG at quality 100, 90 and so
	 * on down to 20, then stops and returns the last attempt even if it is still too large.
	 */
	public static byte[] compressToBytes(Bitmap origin) {
		final int MAX = 32 * 1024;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		origin.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		int quality = 100;
		while (outputStream.toByteArray().length > MAX) {
			if (quality == 10) {
				break;
			}
			outputStream.reset();
			origin.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
			quality -= 10;
		}
		byte[] bytes = outputStream.toByteArray();
		return bytes;
	}
}
