// Stand-in for part of the QQ connect SDK (not served), which the share screen has inlined.
// Downloads an image to tempDir and tells the callback where it was saved (0 ok, 1 no url, 2 fail).
package qqutil;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

public class ImageDownloader {
    public static String tempDir;

    public final WeakReference<Activity> activityRef;
    public long startTime;
    public String url;
    public SaveCallback callback;
    public final DownloadTask downloadTask = new DownloadTask();

    public interface SaveCallback {
        void onSaved(int code, String path);
    }

    public ImageDownloader(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public class DownloadTask implements Runnable {
        @Override
        public void run() {
            SaveCallback cb = callback;
            try {
                File dir = new File(tempDir == null ? "." : tempDir);
                dir.mkdirs();
                File file = new File(dir, Integer.toHexString(url.hashCode()) + ".jpg");
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                if (cb != null) {
                    cb.onSaved(0, file.getAbsolutePath());
                }
            } catch (Exception e) {
                if (cb != null) {
                    cb.onSaved(2, null);
                }
            }
        }
    }
}
