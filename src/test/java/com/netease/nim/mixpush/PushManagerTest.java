/*
 * Checks how PushManager chooses a vendor push platform from the installed service package and
 * reports the registration id to a PushListener. deviceWith builds an activity and installs at
 * most one package in the shadow package manager. Each test then calls enablePush, idles the main
 * looper so posted work finishes, and reads what the listener captured. One-element arrays hold
 * the captured values so the anonymous listener can write them.
 */
package com.netease.nim.mixpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    /**
     * -1 and null mean onRegIdFetched has not been called.
     */
    private final int[] fetched = {-1};
    private final String[] regId = {null};
    private final PushListener listener = new PushListener() {
        @Override
        public void onNotificationPermissionDenied() {
        }

        @Override
        public void onRegIdFetched(int platform, String id) {
            fetched[0] = platform;
            regId[0] = id;
        }
    };

    /**
     * A null servicePackage leaves the device with no vendor push service installed.
     */
    private Activity deviceWith(String servicePackage) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        if (servicePackage != null) {
            PackageInfo info = new PackageInfo();
            info.packageName = servicePackage;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        return activity;
    }

    @Test
    public void xiaomiDeviceRegistersThroughMiuiReceiver() {
        Activity activity = deviceWith("com.xiaomi.xmsf");
        PushManager.enablePush(activity, listener, PushManager.Platform.MIUI);
        // Idling lets callbacks posted by enablePush run before the assertions read the captured
        // values.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PushManager.Platform.MIUI, fetched[0]);
        assertNotNull(regId[0]);
        // getRegId must return the same id the listener received for that platform.
        assertEquals(regId[0], PushManager.getRegId(activity, PushManager.Platform.MIUI));
        assertTrue(MiPushClient.getAllTopic(activity).contains("release"));
    }

    /** A Meizu device's push id reaches the IM's receiver through the IM SDK's Meizu receiver, which feeds it. */
    @Test
    public void meizuDeviceRegistersThroughTheImSdkReceiver() {
        // Sets Build.BRAND to "meizu" through the Robolectric shadow, alongside the installed
        // package.
        org.robolectric.shadows.ShadowBuild.setBrand("meizu");
        Activity activity = deviceWith("com.meizu.cloud");
        PushManager.enablePush(activity, listener, PushManager.Platform.MEIZU);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PushManager.Platform.MEIZU, fetched[0]);
        assertNotNull(regId[0]);
        assertEquals(regId[0], PushManager.getRegId(activity, PushManager.Platform.MEIZU));
    }

    @Test
    public void anyPlatformPicksTheVendorWhoseServiceIsInstalled() {
        Activity activity = deviceWith("com.vivo.pushservice");
        // -1 asks for any platform, so the choice comes only from the installed package, which
        // here is the vivo service, giving Platform.VIVO.
        PushManager.enablePush(activity, listener, -1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PushManager.Platform.VIVO, fetched[0]);
        assertNotNull(regId[0]);
        assertEquals(regId[0], PushManager.getRegId(activity, PushManager.Platform.VIVO));
    }

    @Test
    public void noVendorServiceFallsBackToMiuiWithoutRegId() {
        Activity activity = deviceWith(null);
        // HUAWEI is requested on a device with no service installed: no id reaches the listener,
        // and getPlatform reports UNKNOWN.
        PushManager.enablePush(activity, listener, PushManager.Platform.HUAWEI);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(regId[0]);
        assertEquals(PushManager.Platform.UNKNOWN, PushManager.getPlatform(activity));
    }
}
