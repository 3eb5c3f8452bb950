/*
 * Runs the gallery avatar path with native graphics, so bitmaps are really encoded and decoded.
 * The avatar dialog's gallery entry goes through the permission-request screen before the pick
 * intent is sent. A 300x200 red PNG written to the cache directory comes back as the pick, the
 * crop screen loads it, and tapping the hint text finishes the crop. The server's avatar URL must
 * match the local account's, and the image served at that URL must be square, with the crop view's
 * width.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.image.AccountManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropAvatarActivityTest {
    /** An image picked from the gallery is cropped square, uploaded with a file token, and becomes the account's avatar on the stand-in and in the app. */
    @Test
    public void cropsAPickedImageIntoTheAvatar() throws Exception {
        SignedInApp app = new SignedInApp("13900002006");
        // The permission is granted at the platform level, and the request screen answered below
        // also reports a grant, so the flow goes on to the pick.
        shadowOf(app.activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditProfileActivity.start(app.activity);
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        profile.binding.avatar.performClick();
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), profile.getString(R.string.gallery)));
        RequestPermissionActivity ask = Robolectric.buildActivity(RequestPermissionActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // Request code 1 and a granted result are fed straight to the request screen, since
        // Robolectric shows no system permission dialog.
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(profile.getCacheDir(), "photo.png");
        // The 300x200 source is wider than it is tall, so a square result shows that the crop, not
        // the source, set the shape.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CropAvatarActivity crop = Robolectric.buildActivity(CropAvatarActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();
        SignedInApp.await(() -> crop.binding.photoView.getDrawable() != null);
        crop.binding.hintText.performClick();
        // Cropping and uploading take longer, so the wait is 400 rounds, about 60 s of wall time
        // at 150 ms a round.
        SignedInApp.await(crop::isFinishing, 400);

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String url = app.callAsApp("GET", "/a/v1/account/info").getAsJsonObject("user_info").get("avatar").getAsString();
        assertEquals(url, AccountManager.getInstance().getUserInfo().avatar);
        // Decoding the served bytes checks the uploaded image rather than the local crop.
        try (InputStream in = new URL(url).openStream()) {
            Bitmap avatar = BitmapFactory.decodeStream(in);
            assertEquals(crop.binding.photoView.cropWidth, avatar.getWidth());
            assertEquals(avatar.getWidth(), avatar.getHeight());
        }
    }

    /**
     * Same depth-first label search as in the built-in avatar test: clicks the first shown
     * TextView whose text matches exactly.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
