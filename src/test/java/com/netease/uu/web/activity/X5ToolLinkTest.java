package com.netease.uu.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import com.netease.uu.SignedInApp;
import com.netease.uu.activity.DownloadX5KernelActivity;
import com.netease.uu.activity.UUSchemeActivity;
import com.netease.uu.dialog.UUAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class X5ToolLinkTest {
    /** The game tool's link asks whether the tool is offered and opens its page in the X5 web screen, through the kernel download screen while the X5 kernel is not there. */
    @Test
    public void toolLinkOpensTheX5Page() throws Exception {
        SignedInApp app = new SignedInApp("13900005204");
        String page = app.server.baseUrl() + "/help";
        app.server.store.toolUrl = page;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("uu-community://pubg_change_clothes?id=7")).setClass(app.activity, UUSchemeActivity.class);
        UUSchemeActivity scheme = Robolectric.buildActivity(UUSchemeActivity.class, link).setup().get();
        SignedInApp.await(() -> shadowOf(scheme).peekNextStartedActivity() != null);
        Intent download = shadowOf(scheme).getNextStartedActivity();
        assertEquals(DownloadX5KernelActivity.class.getName(), download.getComponent().getClassName());
        DownloadX5KernelActivity kernel = Robolectric.buildActivity(DownloadX5KernelActivity.class, download).setup().get();
        new X5KernelListener(kernel).onInstallFinish(200);
        SignedInApp.await(() -> shadowOf(kernel).peekNextStartedActivity() != null);
        Intent web = shadowOf(kernel).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("url"));
        X5WebViewActivity x5 = Robolectric.buildActivity(X5WebViewActivity.class, web).setup().get();
        SignedInApp.await(() -> page.equals(x5.binding.webviewX5.getUrl()));
        assertEquals(page, x5.binding.webviewX5.getUrl());
    }

    /** After the X5 set-up failed, the kernel screen opened without a page id restarts the app (ends its process) on the restart tap. */
    @Test
    public void restartAfterFailedSetUpEndsTheProcess() throws Exception {
        X5WebViewActivity.isInitFail = true;
        X5WebViewActivity.isInitReload = false;
        Robolectric.buildActivity(DownloadX5KernelActivity.class, new Intent().putExtra("url", "https://example.com/help")).setup();
        ((UUAlertDialog) ShadowDialog.getLatestDialog()).binding.positive.performClick(); // the dialog's restart (negative) button
        SignedInApp.await(() -> ShadowProcess.wasKilled(Process.myPid()), 40);
        X5WebViewActivity.isInitFail = false;
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
