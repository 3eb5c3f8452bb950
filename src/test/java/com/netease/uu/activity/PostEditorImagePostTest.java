/*
 * Follows an image post from a file on disk to the body sent to the server. A 64x48 PNG is written
 * under the cache dir and listed through ChooseImageActivityTest.Media, and the watermark switch
 * in settings is flipped. The editor is then opened for community c1, and the picture button goes
 * through the permission screen to ChooseImageActivity. There the last grid cell is picked and
 * confirmed, and the result is fed back to the editor. After sending, the last body posted to the
 * new-post endpoint must carry watermark false and a media URL under the server's /files/ path
 * that the content text also contains.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.community.model.CommunityInfo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PostEditorImagePostTest {
    /** An image picked in the editor goes to the file service; the new post carries its URL and the settings' watermark switch. */
    @Test
    public void imagePostCarriesUploadAndWatermark() throws Exception {
        SignedInApp app = new SignedInApp("13900000033");
        shadowOf(app.activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The picture is placed in a Camera folder in the cache; its path is given to the media
        // provider below so the picker lists it.
        File photo = new File(app.activity.getCacheDir(), "Camera/a.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChooseImageActivityTest.Media.photo = photo.getPath();
        // Registered under the "media" authority, which is MediaStore's, so the picker's media
        // queries reach this provider.
        Robolectric.setupContentProvider(ChooseImageActivityTest.Media.class, "media");
        SettingActivity.start(app.activity);
        // One click flips the watermark switch, which is why the sent body is expected to say
        // watermark false.
        Robolectric.buildActivity(SettingActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get().binding.switchWatermark.performClick();

        PostEditorActivity.start(app.activity, 2, new CommunityInfo("c1", "c1", ""));
        SignedInApp.await(() -> shadowOf(app.activity).peekNextStartedActivity() != null);
        PostEditorActivity editor = Robolectric.buildActivity(PostEditorActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        editor.binding.ivChoseSendImg.performClick();
        Robolectric.buildActivity(RequestPermissionActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get()
                .onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        ChooseImageActivity picker = Robolectric.buildActivity(ChooseImageActivity.class, pick.intent).setup().get();
        RecyclerView grid = picker.binding.recyclerView;
        // Waits for more than one adapter item; the last one is then taken as the photo's cell.
        SignedInApp.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        // The grid is measured and laid out by hand at 1080x1920 so its view holders exist for
        // findViewHolderForAdapterPosition.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        View item = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView;
        item.findViewById(R.id.cl_choose_image_rect).performClick();
        picker.binding.tvConfirm.performClick();
        // Passes the picker's result to the editor by hand, as Robolectric does not deliver it.
        shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        editor.binding.etPostContent.setText("A picture");
        editor.binding.tvSendPost.performClick();
        SignedInApp.await(editor::isFinishing);

        JsonObject sent = app.server.lastBody.get("/a/v1/community/post/new");
        assertFalse(sent.toString(), sent.get("watermark").getAsBoolean());
        String url = sent.getAsJsonArray("media").get(0).getAsJsonObject().get("url").getAsString();
        // The URL must point at the server's file path and also be embedded in the post's content
        // text.
        assertTrue(url, url.startsWith(app.server.baseUrl() + "/files/") && sent.get("content").getAsString().contains(url));
    }
}
