/*
 * Points the API base at a local address where nothing answers, so the splash fails and shows its
 * network error image. A long press on that image opens log export, and the test taps the screen's
 * first content child and checks the share intent. The share must be a SEND of application/zip,
 * and the last path segment of its stream must name a feedback_ zip. That file is then opened from
 * the export directory, and its first entry must start with encrypt_.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.netease.sj.R;
import com.netease.sj.activity.MainActivity;
import com.netease.uu.SignedInApp;
import com.netease.uu.utils.PrefUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import app.host.ApiBaseOverride;
import util.StorageDirs;

@RunWith(RobolectricTestRunner.class)
public class LogExportActivityTest {
    /** With no server the splash shows its error image; a long press opens log export, whose button offers the logs as a zip. */
    @Test
    public void exportsTheLogsAsAZip() throws Exception {
        ShadowChoreographer.setPaused(true);
        // Nothing answers at this address during the test, so the splash's requests fail and it
        // takes its error path.
        System.setProperty(ApiBaseOverride.PROPERTY, "http://127.0.0.1:9");
        PrefUtils.displayAgreementWhenLaunch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View image = main.findViewById(R.id.network_error_img);
        SignedInApp.await(image::isShown);
        assertTrue(image.performLongClick());
        LogExportActivity export = Robolectric.buildActivity(LogExportActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((ViewGroup) export.findViewById(android.R.id.content)).getChildAt(0).performClick();
        SignedInApp.await(() -> shadowOf(export).peekNextStartedActivity() != null);
        Intent sent = shadowOf(export).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("application/zip", sent.getType());
        Uri zip = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(zip.toString(), zip.getLastPathSegment().matches("feedback_.*\\.zip"));
        // The URI's last segment is the file name inside the export directory, so the test reads
        // the file from disk directly.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(new File(StorageDirs.getDir(export, "export"), zip.getLastPathSegment())))) {
            assertTrue(in.getNextEntry().getName().startsWith("encrypt_"));
        }
        // The override is cleared so that later tests in this JVM use their own API base.
        System.clearProperty(ApiBaseOverride.PROPERTY);
    }
}
