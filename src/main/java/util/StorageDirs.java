/*
 * Resolves directories under the external Android/data/<package> tree, one for cache and one for
 * files. Each falls back to directories supplied by the Context when the external path can't be
 * used or created.
 */
package util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.IOException;

public final class StorageDirs {

    // 外部缓存目录不可用时退回内部缓存目录
    public static File getDir(Context context, boolean external) {
        File cacheDir = null;

        // The external path is tried only when it is requested, storage is mounted and write
        // permission is granted; otherwise cacheDir stays null and the fallbacks run.
        if (external && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            boolean granted = (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            if (granted) {
                File extStorageDir = Environment.getExternalStorageDirectory();
                cacheDir = new File(new File(new File(extStorageDir, "Android"), "data"), context.getPackageName());
                cacheDir = new File(cacheDir, "cache");

                // An existing directory is reused as is; the .nomedia marker is written only when
                // this call creates the directory, and a failure to write it is just logged.
                if (!cacheDir.exists()) {
                    if (cacheDir.mkdirs()) {
                        try {
                            new File(cacheDir, ".nomedia").createNewFile();
                        } catch (IOException e) {
                            L.w("Can't create \".nomedia\" file in application external cache directory");
                        }
                    } else {
                        L.w("Unable to create external cache directory");
                        // Resetting to null sends a failed mkdirs on to context.getCacheDir().
                        cacheDir = null;
                    }
                }
            }
        }

        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }

        if (cacheDir == null) {
            // This last path is only built, not created, so the caller may get a directory that
            // does not exist yet.
            String cacheDirPath = context.getFilesDir().getPath() + "/cache/";
            L.w("Can't define system cache directory! " + cacheDirPath + " will be used.");
            cacheDir = new File(cacheDirPath);
        }

        return cacheDir;
    }

    /**
     * 返回 null: 无法获得或创建目录
     */
    public static
    @Nullable
    File getDir(Context context, @Nullable String type) {
        // Unlike the cache variant, no mount or permission check runs here. A null type gives the
        // files root, and a type such as "logs" gives Android/data/<package>/files/logs.
        File extStorageDir = Environment.getExternalStorageDirectory();
        File filesDir = new File(new File(new File(extStorageDir, "Android"), "data"), context.getPackageName());
        filesDir = new File(filesDir, "files");
        if (type != null) {
            filesDir = new File(filesDir, type);
        }

        if (!filesDir.exists() && !filesDir.mkdirs()) {
            L.w("Unable to create external file directory");
            filesDir = null;
        }

        if (filesDir == null) {
            // The fallback is checked and created the same way, and null is returned when either
            // step fails.
            filesDir = context.getExternalFilesDir(type);
            if (filesDir == null) {
                L.w("context.getExternalFilesDir(type) return null");
                return null;
            }

            if (!filesDir.exists() && !filesDir.mkdirs()) {
                L.w("Unable to create context.getExternalFilesDir(type) directory");
                return null;
            }
        }
        return filesDir;
    }
}
