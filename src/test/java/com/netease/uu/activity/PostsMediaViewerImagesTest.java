/*
 * Tests the post image viewer with two server images, the first under a large path. The package's
 * requested storage permission is marked granted, and startSharedImages starts
 * PostsMediaViewerActivity at index 0. layout() forces a 1080x1920 pass so the pager builds its
 * pages. The test then checks the indicator, the subsampling view on the large page, a swipe to
 * page 2 and a save through the Media provider. Last, a double tap on the PhotoView must scale it
 * to 3 and hide the top bar.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/** Job 29: a post's images open in the viewer (as the post's nine-grid opens them); a very large first one is subsampled; swipe to the second, save it, zoom it. */
@RunWith(RobolectricTestRunner.class)
public class PostsMediaViewerImagesTest {
    /** The device's media store: keeps the row the save inserts. */
    public static class Media extends ContentProvider {
        /**
         * Uri returned by insert; the resolver's output stream for it is bound to a buffer below,
         * so the saved bytes land there.
         */
        static final Uri ROW = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("7").build();
        /**
         * Static so the test can read, after the save, the values the viewer inserted.
         */
        static ContentValues inserted;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Keeps a copy of the values and returns ROW as the new row.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { inserted = new ContentValues(values); return ROW; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 1; }
    }

    @Test
    public void swipeSaveAndZoom() throws Exception {
        SignedInApp app = new SignedInApp("13900003002");
        // Declares and grants write storage in the package info the package manager returns for
        // this app.
        PackageInfo info = shadowOf(app.activity.getPackageManager()).getInternalMutablePackageInfo(app.activity.getPackageName());
        info.requestedPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        List<String> urls = Arrays.asList(app.server.baseUrl() + "/static/large/p1.png", app.server.baseUrl() + "/static/p2.png");
        PostsMediaViewerActivity.startSharedImages(null, app.activity, "c1", "p1", urls, 0);
        PostsMediaViewerActivity viewer = Robolectric.buildActivity(PostsMediaViewerActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        layout(viewer);
        // Two children means both pages have been created.
        SignedInApp.await(() -> viewer.binding.vpPostImages.getChildCount() == 2);
        assertEquals("1/2", viewer.binding.tvPostIndicator.getText().toString());
        // Sized from Glide's cache file through the app's FileProvider, the large one gets the subsampling view.
        View large = viewer.currentPageView.findViewById(R.id.ssiv_image);
        SignedInApp.await(() -> large.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, large.getVisibility());

        // After switching pages the layout pass runs again, so page 2 is laid out before
        // currentPageView is read.
        viewer.binding.vpPostImages.setCurrentItem(1);
        layout(viewer);
        View page = viewer.currentPageView;
        // The current page must be a direct child of the pager.
        assertEquals(viewer.binding.vpPostImages, page.getParent());
        assertEquals("2/2", viewer.binding.tvPostIndicator.getText().toString());

        // Registered only now, under MediaStore's "media" authority, so the save's insert reaches
        // Media.
        Robolectric.setupContentProvider(Media.class, "media");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(viewer.getContentResolver()).registerOutputStream(Media.ROW, saved);
        viewer.binding.ivImageSave.performClick();
        SignedInApp.await(() -> viewer.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(viewer.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertEquals("image/jpeg", Media.inserted.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // Byte equality with the second URL's content means the save copies the file as fetched,
        // whatever MIME type it records.
        assertArrayEquals(new URL(urls.get(1)).openStream().readAllBytes(), saved.toByteArray());

        // The zoomable view's id comes from com.sdk's resources.
        PhotoView photo = page.findViewById(com.sdk.R.id.image);
        long t = SystemClock.uptimeMillis();
        // Events at 0, 50, 150 and 200 ms after t, down/up twice at (100,100); the second pair's
        // down time is t+150, so they form two taps 150 ms apart, a double tap.
        for (long[] e : new long[][]{{0, MotionEvent.ACTION_DOWN}, {50, MotionEvent.ACTION_UP}, {150, MotionEvent.ACTION_DOWN}, {200, MotionEvent.ACTION_UP}}) {
            photo.dispatchTouchEvent(MotionEvent.obtain(t + (e[0] > 100 ? 150 : 0), t + e[0], (int) e[1], 100, 100, 0));
        }
        float[] m = new float[9];
        photo.getImageMatrix().getValues(m);
        // Matrix values are row-major; MSCALE_X must be 3 within 0.01 after the double tap.
        assertEquals(3f, m[Matrix.MSCALE_X], 0.01f);
        assertEquals(View.GONE, viewer.binding.clTop.getVisibility());
    }

    /**
     * Measures the decor view exactly at 1080x1920 and lays it out, so the pager gets a size and
     * creates its pages.
     */
    private static void layout(PostsMediaViewerActivity viewer) {
        View root = viewer.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
