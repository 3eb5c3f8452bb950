/*
 * Runs push registration across two app starts against the test API server. The first start
 * happens with the server's Android push flag set and a vendor push service package installed; it
 * must record that push is enabled but send no push id. After the user's push switch is turned on,
 * the second start must send exactly one vendor-prefixed registration, report the open-push growth
 * task and show a toast. The finally block clears the base-URL property and stops the server, so a
 * failed assertion still leaves later tests starting fresh.
 */
package com.netease.sj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.netease.sj.R;
import com.netease.sj.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.host.ApiBaseOverride;
import app.image.AppPrefs;
import com.netease.uu.SignedInApp;
import com.netease.uu.utils.PrefUtils;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashPushTest {
    /**
     * Polls the condition for up to 100 rounds. Each round sleeps 100 ms of wall time so
     * background requests can finish, then advances the main looper by 100 ms. On timeout it
     * returns quietly and leaves the next assertion to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The server turns Android push on: the start learns it (setup); at the next start, with the user's push switch on, the Xiaomi registration reaches the server, the open-push task is reported and its reward tip shows. */
    @Test
    public void vendorRegistrationReachesServerAfterStart() throws Exception {
        ApiServer server = new SignedInApp("13900000022").server;
        server.store.androidPush = true;
        PackageInfo xiaomiService = new PackageInfo();
        xiaomiService.packageName = "com.xiaomi.xmsf";
        // Adds a package under this name to the shadow package manager; the id check below expects
        // the registration to carry the matching vendor prefix.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(xiaomiService);
        PrefUtils.displayAgreementWhenLaunch();
        try {
            MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
            await(AppPrefs::isPushEnabled);
            assertTrue(first.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MainFragment);
            // At this point push is only on from the server side; with the user's switch not yet
            // on, no id may have been sent.
            assertTrue(server.store.pushIds().isEmpty());
            AppPrefs.setAllPushEnabled(true);
            Robolectric.buildActivity(MainActivity.class).setup();
            await(() -> !server.store.pushIds().isEmpty());
            assertEquals(1, server.store.pushIds().size());
            assertTrue(server.store.pushIds().iterator().next().startsWith("xiaomi "));
            await(() -> AppPrefs.getGrowthTaskNoticeState().getOpenPush());
            assertTrue(server.received.contains("POST /a/v1/growth/task_report"));
            assertTrue(AppPrefs.getGrowthTaskNoticeState().getOpenPush());
            assertNotNull(ShadowToast.getLatestToast());
            assertTrue(PrefUtils.isUniPushEnabled());
        } finally {
            System.clearProperty(ApiBaseOverride.PROPERTY);
            server.stop();
        }
    }
}
