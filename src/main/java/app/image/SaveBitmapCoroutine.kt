/*
 * Writes a bitmap to the given path as a PNG on the IO dispatcher, replacing any existing file,
 * and returns whether compression succeeded.
 */
package app.image

import android.graphics.Bitmap
import app.share2.ImageLoadUtils.closeQuietly
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveBitmap(path: String, bitmap: Bitmap, recycle: Boolean): Boolean {
  return withContext(Dispatchers.IO) {
    val file = File(path)
    if (file.exists()) {
      // If the old file cannot be deleted, the function returns false without writing and without
      // recycling the bitmap.
      if (!file.delete()) return@withContext false
    }
    var ret = false
    var fos: FileOutputStream? = null
    try {
        fos = FileOutputStream(file)
        ret = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } finally {
        closeQuietly(fos)
        // Recycling runs in finally, so with recycle true the bitmap is unusable afterwards even
        // when opening the file failed.
        if (recycle) {
            bitmap.recycle()
        }
    }
    // The result is false when the file could not be opened or compress reported failure.
    ret
  }
}
