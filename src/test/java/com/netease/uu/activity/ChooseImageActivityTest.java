/*
 * Exercises the image picker against a fake media store that reports one photo file. The first
 * test starts the picker the way the comment editor does, clicks the last grid cell and confirms,
 * expecting that one path back. The second takes the picker through stop and restart and expects
 * the grid to still hold two cells. The third resubmits the adapter's list with the photo chosen
 * and expects its cell at position 1 to show the label "1". Each test writes a real file in the
 * cache directory, points the provider at it and registers the provider before starting the
 * picker.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.Files.FileColumns;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.sj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.netease.uu.adapter.ChooseImageAdapter;
import com.netease.uu.model.media.MultiMediaInfo;

/** Job 29: the editor's add-image path opens the picker on the media store; the picked image comes back. */
@RunWith(RobolectricTestRunner.class)
public class ChooseImageActivityTest {
    /** The device's media store with one photo. */
    public static class Media extends ContentProvider {
        /**
         * Static, so every provider instance returns the path the running test wrote; it must be
         * set before the provider is registered.
         */
        static String photo;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The values in the row below are positional, and MatrixCursor.addRow throws unless
            // the picker's projection has exactly ten columns in the matching order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1L, FileColumns.MEDIA_TYPE_IMAGE, 7L, photo, 640, 480, 1000L, 1L, 0L, "a.jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Gives background loading about one second of wall time, in 20 steps of 50 ms, and advances
     * the main looper alongside so posted results get delivered.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void addImageFromEditorPicksFromMediaStore() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Writes a one-byte file so the path the provider reports points to a file that exists.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "Camera/a.jpg");
        photo.getParentFile().mkdirs();
        java.nio.file.Files.write(photo.toPath(), new byte[]{1});
        Media.photo = photo.getPath();
        // Registers Media under the authority "media", the one the platform's media-store URIs
        // use, so the picker's queries reach it.
        Robolectric.setupContentProvider(Media.class, "media");
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        // The comment editor's add-image button (CommonEditorActivity.pickImages) opens the picker so.
        ChooseImageActivity.launch(editor, CommonEditorActivity.REQUEST_PICK_IMAGE, CommonEditorActivity.MAX_IMAGE_COUNT, null, false);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        ChooseImageActivity picker = Robolectric.buildActivity(ChooseImageActivity.class, pick).setup().get();
        idle();
        RecyclerView grid = picker.binding.recyclerView;
        // Robolectric does not lay out views unprompted. Measuring and laying out at 1080x1920
        // makes the grid bind its view holders, so a holder can be looked up by position.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // The camera cell comes first, so the last position is the single photo's cell.
        View item = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView;
        item.findViewById(R.id.cl_choose_image_rect).performClick();
        picker.binding.tvConfirm.performClick();

        // The picker answers RESULT_OK with the chosen list under the chosen-image extra; its one
        // entry must carry the file path the provider gave.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<MultiMediaInfo> chosen = shadowOf(picker).getResultIntent().getParcelableArrayListExtra(ChooseImageActivity.EXTRA_CHOSE_IMAGE_LIST);
        assertEquals(1, chosen.size());
        assertEquals(photo.getPath(), chosen.get(0).getUrl());
    }

    /** Back on the picker after another screen (its loader hands the same cursor again), the photo still shows. */
    @Test
    public void photoStillShowsAfterReturningToPicker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "Camera/a.jpg");
        photo.getParentFile().mkdirs();
        java.nio.file.Files.write(photo.toPath(), new byte[]{1});
        Media.photo = photo.getPath();
        Robolectric.setupContentProvider(Media.class, "media");
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ChooseImageActivity.class);
        org.robolectric.android.controller.ActivityController<ChooseImageActivity> controller = Robolectric.buildActivity(ChooseImageActivity.class, pick).setup();
        idle();
        // Two cells: the photo plus the camera cell ahead of it.
        assertEquals(2, controller.get().binding.recyclerView.getAdapter().getItemCount());
        // Drives the full stop-and-return lifecycle, after which the loader delivers its cursor
        // again; the cell count must not change.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(2, controller.get().binding.recyclerView.getAdapter().getItemCount());
    }

    /** A list submitted to the picker (the photo now chosen) redraws the photo's cell behind the camera cell. */
    @Test
    public void submittedSelectionRedrawsPhotoBehindCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "Camera/a.jpg");
        photo.getParentFile().mkdirs();
        java.nio.file.Files.write(photo.toPath(), new byte[]{1});
        Media.photo = photo.getPath();
        Robolectric.setupContentProvider(Media.class, "media");
        ChooseImageActivity picker = Robolectric.buildActivity(ChooseImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseImageActivity.class)).setup().get();
        idle();
        ChooseImageAdapter adapter = picker.adapter;
        ArrayList<MultiMediaInfo> media = new ArrayList<>();
        // Item 0 of the adapter's current list is taken as the photo. The same one-item list is
        // then passed as both arguments to buildItems, so the photo is submitted as chosen.
        media.add(adapter.getCurrentList().get(0).getMediaInfo());
        adapter.submitList(adapter.buildItems(media, media));
        idle();
        RecyclerView grid = picker.binding.recyclerView;
        // Position 1 is the photo's cell behind the camera cell; with one photo chosen its label
        // must read "1".
        android.widget.TextView label = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_choose_image_label);
        assertEquals("1", label.getText().toString());
    }
}
