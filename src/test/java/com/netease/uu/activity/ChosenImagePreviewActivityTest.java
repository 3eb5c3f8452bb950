/*
 * Builds the chosen-image preview with two local images, an empty chosen list, position 1 and a
 * limit of 9, then selects the shown image and confirms. The indicator reads 2/2 because position
 * 1 is the second of two images. The result must be RESULT_OK, carry the second path in the chosen
 * list and have the confirmed flag set.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.netease.uu.model.media.MultiMediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Job 29, the chosen-image preview: a picked image is chosen there and confirming hands the
 * choice back. Pending until UUActivity and the preview's Kotlin helpers are in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class ChosenImagePreviewActivityTest {

    @Test
    public void choosingOnThePreviewAndConfirmingReturnsTheChoice() {
        ArrayList<MultiMediaInfo> folder = new ArrayList<>();
        folder.add(MultiMediaInfo.newByLocal(false, "/sdcard/DCIM/a.jpg", 10, 10, 100L));
        folder.add(MultiMediaInfo.newByLocal(false, "/sdcard/DCIM/b.jpg", 10, 10, 100L));
        Intent intent = new Intent()
                .putParcelableArrayListExtra(ChosenImagePreviewActivity.EXTRA_IMAGES, folder)
                .putParcelableArrayListExtra(ChooseImageActivity.EXTRA_CHOSE_IMAGE_LIST, new ArrayList<MultiMediaInfo>())
                .putExtra(ChosenImagePreviewActivity.EXTRA_POSITION, 1)
                .putExtra(ChosenImagePreviewActivity.EXTRA_MAX_COUNT, 9);
        // The explicit class name makes the intent resolve to the preview activity under the app's
        // package.
        ChosenImagePreviewActivity activity = Robolectric
                .buildActivity(ChosenImagePreviewActivity.class, intent.setClassName("com.netease.sj", ChosenImagePreviewActivity.class.getName()))
                .setup().get();
        assertEquals("2/2", activity.binding.tvIndicator.getText().toString());

        activity.binding.selectButton.performClick();
        // Selecting adds the shown image to selectedImages, growing it from 0 to 1.
        assertEquals(1, activity.selectedImages.size());
        activity.binding.tvConfirm.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        ArrayList<MultiMediaInfo> chosen = result.getParcelableArrayListExtra(ChooseImageActivity.EXTRA_CHOSE_IMAGE_LIST);
        assertEquals("/sdcard/DCIM/b.jpg", chosen.get(0).getUrl());
        // The default is false, so a missing extra fails the check.
        assertTrue(result.getBooleanExtra(ChosenImagePreviewActivity.EXTRA_CONFIRMED, false));
    }
}
