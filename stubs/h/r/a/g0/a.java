// Stand-in for the screenshot detector that ScreenShotListenerJumper imports under its obfuscated
// name (h.r.a.g0.a); no screenshot detector is in the tree. It watches the device's images and
// tells its listeners of each new one whose file name says it is a screenshot.
package h.r.a.g0;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.netease.uu.core.UUApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class a {
    /** Told the content Uri of a screenshot just taken. */
    public interface Listener {
        void onScreenShot(Uri uri);
    }

    /** An image older than this (seconds) when the change comes is not a new screenshot. */
    private static final long NEW_SECONDS = 10;
    private static a instance;

    private final List<Listener> listeners = new ArrayList<>();
    private ContentObserver observer;
    private long lastId = -1;

    public static synchronized a a() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /** Adds a listener; the first one starts watching the images. */
    public void b(Listener listener) {
        listeners.add(listener);
        if (observer == null) {
            ContentResolver resolver = UUApplication.getAppContext().getContentResolver();
            observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    check(resolver);
                }
            };
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        }
    }

    private void check(ContentResolver resolver) {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            long id = cursor.getLong(0);
            String name = cursor.getString(1);
            long age = System.currentTimeMillis() / 1000 - cursor.getLong(2);
            // One screenshot can change the images several times; it is told once.
            if (id == lastId || name == null || !name.toLowerCase(Locale.ROOT).contains("screenshot") || age > NEW_SECONDS) {
                return;
            }
            lastId = id;
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onScreenShot(uri);
            }
        } catch (SecurityException e) {
            // Without the permission to read images no screenshot is seen.
            e.printStackTrace();
        }
    }
}
