/*
 * Seeds a 5000-byte file in the cache folder and opens SettingActivity from the signed-in main
 * activity. It checks that the cache row reports a size, that confirming the clear dialog deletes
 * the file and resets the row, and that the about row starts AboutUsActivity. The click helper
 * finds dialog buttons by their text, since the dialog's views are reached only through its decor
 * view.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.dialog.UUAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /** The settings row shows the cache's size; confirming "Clear" empties it; "About us" opens its screen. */
    @Test
    public void clearsTheCache() throws Exception {
        SignedInApp app = new SignedInApp("13900002001");
        // The file sits under image_cache in the cache folder, so clearing the cache must remove
        // it.
        File cached = new File(app.activity.getCacheDir(), "image_cache/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5000]);
        }
        SettingActivity.start(app.activity);
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // Waits for the row's click listener before reading the size text or clicking.
        SignedInApp.await(() -> settings.binding.clearCache.hasOnClickListeners());
        // Text such as "4.88 KB" or "5 kB" matches; the pattern only requires a number followed by
        // a kilobyte unit.
        assertTrue(settings.binding.cacheSize.getText().toString().matches("[\\d.,]+ [kK]B"));

        settings.binding.clearCache.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(click(dialog, settings.getString(R.string.clear)));
        // Deletion and the row's text update are awaited separately, as either can be seen before
        // the other.
        SignedInApp.await(() -> !cached.exists());
        SignedInApp.await(() -> settings.getString(R.string.no_need_to_clear_cache).contentEquals(settings.binding.cacheSize.getText()));
        assertFalse(cached.exists());
        assertEquals(settings.getString(R.string.no_need_to_clear_cache), settings.binding.cacheSize.getText().toString());

        settings.binding.aboutUs.performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // Building through setup checks that the about screen can be created, started and resumed.
        Robolectric.buildActivity(AboutUsActivity.class, about).setup();
    }

    /**
     * Searches depth-first from v, itself before its children, for a shown TextView whose text
     * equals text. It clicks the first match and returns what performClick returns, which is true
     * only when a click listener ran. A match with no listener gives false, and the search goes on
     * with later siblings; no match anywhere gives false.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
