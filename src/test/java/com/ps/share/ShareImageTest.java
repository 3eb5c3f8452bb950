/*
 * Tests the picture share. The image viewer's share opens the image sheet, and its save writes a
 * picture into the media store, which is decoded to check its QR code. compressToBytes must keep a
 * small thumbnail as PNG, and ImageShareTask run twice on one content must give pictures of one
 * size. shareImage runs the task inline and idles the main looper, so its result can be read right
 * after the call.
 */
package com.ps.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.share2.ShareImageUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.activity.PostsMediaViewerImagesTest.Media;
import com.ps.share.model.ShareProContent;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import shareimage.ShareImage;
import sharedata.ShareImageSource;
import sharetask.ImageShareTask;
import sharetask.ImageTaskHost;
import stubs.server.Seed;

/**
 * Native graphics draws real pixels, which the QR decode of the saved picture depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareImageTest {
    /**
     * The image viewer's share draws the share picture (the image, the slogan and a QR code of the
     * post's link) and opens the image sheet; its save picture puts that picture into the media store.
     */
    @Test
    public void viewerSharesAndSavesTheImageWithTheQrCode() throws Exception {
        SignedInApp app = new SignedInApp("13900002711");
        String pid = Seed.post(app.server, "13900002712", "c1", "Share my image");
        PackageInfo info = shadowOf(app.activity.getPackageManager()).getInternalMutablePackageInfo(app.activity.getPackageName());
        // Marks the storage permission as requested and granted, so saving does not stop at a
        // permission request.
        info.requestedPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        PostsMediaViewerActivity.startSharedImages(null, app.activity, "c1", pid,
                Collections.singletonList(app.server.baseUrl() + "/static/p1.png"), 0);
        PostsMediaViewerActivity viewer = Robolectric.buildActivity(PostsMediaViewerActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        viewer.binding.ivImageShare.performClick();
        // peek leaves the intent in place for the get below.
        SignedInApp.await(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent started = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ShareProActivity.class.getName(), started.getComponent().getClassName());
        ShareProActivity sheet = Robolectric.buildActivity(ShareProActivity.class, started).setup().get();
        // The sheet's picture appears only after setup, so the test polls for its view.
        SignedInApp.await(() -> sheet.shareImageView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, sheet.savePicView.getVisibility());

        // Serves the media authority from the test provider, so the save's insert reaches it.
        Robolectric.setupContentProvider(Media.class, "media");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Captures whatever the save writes to image row 7 as the picture's bytes.
        shadowOf(sheet.getContentResolver()).registerOutputStream(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("7").build(), saved);
        sheet.savePicView.performClick();
        String success = sheet.getString(R.string.share_library_share_success);
        // Polls until the success toast shows before reading the captured bytes.
        SignedInApp.await(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(success, ShadowToast.getTextOfLatestToast());

        Bitmap image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        // Reads every pixel as an ARGB int, the form RGBLuminanceSource takes.
        int[] px = new int[image.getWidth() * image.getHeight()];
        image.getPixels(px, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), px)))).getText();
        // The QR code must hold exactly the post-detail link for community c1 and the seeded post.
        assertEquals(com.netease.uu.core.api.CommunityApi.postDetail("c1", pid), link);
    }

    /**
     * A share thumbnail well under the 32 KB thumbnail limit is kept as the lossless PNG rather than
     * degraded to low quality JPEG.
     */
    @Test
    public void smallThumbnailStaysPng() {
        // A solid 150 by 150 fill compresses to very few bytes as PNG.
        Bitmap thumb = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        thumb.eraseColor(0xFF3366CC);
        byte[] bytes = ShareImageUtils.compressToBytes(thumb);
        // 32 * 1024 is 32768 bytes.
        assertTrue(bytes.length <= 32 * 1024);
        // 0x89 followed by 'P' begins the PNG signature, whereas a JPEG would begin with 0xFF
        // 0xD8.
        assertEquals((byte) 0x89, bytes[0]);
        assertEquals((byte) 'P', bytes[1]);
    }

    /**
     * The link sheet's picture share made twice from the same content gives the same picture: the
     * kept picture is not drawn again under a second slogan and QR band.
     */
    @Test
    public void secondShareOfTheSameContentHasOneBand() {
        ShareProContent content = new ShareProContent();
        content.title = "Share my link";
        content.url = "https://example.com/post/1";
        content.slogan = "Come and play";
        Bitmap first = shareImage(content);
        Bitmap second = shareImage(content);
        // Only the sizes are compared, so a second band added to the kept picture shows up as a
        // change in size.
        assertEquals(first.getWidth(), second.getWidth());
        assertEquals(first.getHeight(), second.getHeight());
    }

    private static Bitmap shareImage(ShareProContent content) {
        // A one-element array lets the anonymous callback hand its bitmap back.
        Bitmap[] made = new Bitmap[1];
        new ImageShareTask(RuntimeEnvironment.getApplication(), new ImageTaskHost.ImageTaskCallback() {
            @Override
            public void onSuccess(ShareImage image) {
                made[0] = image.getBitmap();
            }

            @Override
            public void onFailed() {
            }
        }).executeOnExecutor(Runnable::run, ShareImageSource.from(content));
        // Runnable::run does the task's work on this thread, and idling the main looper then
        // delivers the result posted there, so onSuccess has run before the return; if onFailed
        // runs instead, made[0] stays null.
        shadowOf(Looper.getMainLooper()).idle();
        return made[0];
    }
}
