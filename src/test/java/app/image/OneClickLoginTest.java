/*
 * Drives QuickLoginManager through two paths. The first fakes a ready SIM with data on, points the
 * API at a local stub server, starts the main activity and waits for the activity it launches. The
 * second calls QuickLoginCallback.handleSuccess directly on the shared manager with a hand-set
 * listener and checks that the listener hears an error.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.sj.activity.MainActivity;
import com.netease.uu.SignedInApp;
import com.netease.uu.activity.LoginActivity;
import com.netease.uu.model.response.QuickLoginCheckResponse;
import com.netease.uu.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowTelephonyManager;

import app.host.ApiBaseOverride;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OneClickLoginTest {
    /** A China Mobile SIM with data on: the start checks one-click login with the server and asks the carrier for the number; with no number from the carrier, the start's login opens the SMS login screen. */
    @Test
    public void carrierWithoutNumberFallsBackToSmsLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ShadowTelephonyManager tm = shadowOf(telephony);
        // Maps the default data subscription back to this same manager, so lookups by subscription
        // id see the values set below.
        tm.setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), telephony);
        tm.setSimOperator("46000");
        tm.setSimState(TelephonyManager.SIM_STATE_READY);
        tm.setDataEnabled(true);
        // Granted for this test only; the second test grants neither permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CHANGE_NETWORK_STATE);
        // Frame callbacks stay paused while the activity starts.
        ShadowChoreographer.setPaused(true);
        ApiServer server = ApiServer.startOnFreePort();
        // The system property routes API calls to the stub server's base URL instead of the real
        // host.
        System.setProperty(ApiBaseOverride.PROPERTY, server.baseUrl());
        PrefUtils.displayAgreementWhenLaunch();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // Polls until the activity starts another activity, with 400 as the limit passed to await.
        SignedInApp.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 400);
        assertTrue(server.received.contains("GET /a/v1/account/login/oneclick/check"));
        // The carrier step reported this error message to the mobile callback rather than a
        // number.
        assertEquals("no carrier gateway reachable", QuickLoginManager.InstanceHolder.INSTANCE.mobileCallback.errorMsg);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** On Android 11+ without the phone-state permission, a passed one-click check still tells the waiting listener that no number comes. */
    @Test
    public void checkWithoutPhoneStatePermissionTellsTheListener() {
        // The manager is a shared instance, so its fields are set by hand here and the listener is
        // cleared again after the call.
        QuickLoginManager manager = QuickLoginManager.InstanceHolder.INSTANCE;
        boolean[] told = new boolean[1];
        manager.context = RuntimeEnvironment.getApplication();
        manager.prefetching = false;
        manager.preMobileListener = new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String ydToken, String mobileNumber) {
            }

            @Override
            public void onGetMobileNumberError(String ydToken, String msg) {
                told[0] = true;
            }
        };
        // A response with no fields set is enough for handleSuccess here.
        new QuickLoginCallback(manager).handleSuccess(new QuickLoginCheckResponse());
        manager.preMobileListener = null;
        assertTrue(told[0]);
    }
}
