package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.netease.sj.activity.MainActivity;
import com.netease.uu.SignedInApp;
import com.netease.uu.activity.LoginActivity;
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
        tm.setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), telephony);
        tm.setSimOperator("46000");
        tm.setSimState(TelephonyManager.SIM_STATE_READY);
        tm.setDataEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CHANGE_NETWORK_STATE);
        ShadowChoreographer.setPaused(true);
        ApiServer server = ApiServer.startOnFreePort();
        System.setProperty(ApiBaseOverride.PROPERTY, server.baseUrl());
        PrefUtils.displayAgreementWhenLaunch();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] next = new Intent[1];
        SignedInApp.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 400);
        assertTrue(server.received.contains("GET /a/v1/account/login/oneclick/check"));
        assertEquals("no carrier gateway reachable", QuickLoginManager.InstanceHolder.INSTANCE.mobileCallback.errorMsg);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
