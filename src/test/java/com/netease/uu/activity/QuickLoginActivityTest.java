/*
 * Drives carrier one-click login from app start. A TelephonyManager shadow with a ready SIM, data
 * on and phone permissions granted, plus a number set through a QuickLogin system property, lets
 * MainActivity launch QuickLoginActivity. The test builds that activity from the captured intent,
 * accepts the agreement and logs in. The API base points at a local ApiServer, and the checks
 * after login read both AccountManager and the main screen's settings fragment.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.netease.nis.quicklogin.QuickLogin;
import com.netease.sj.R;
import com.netease.sj.activity.MainActivity;
import com.netease.sj.fragment.MainFragment;
import com.netease.uu.SignedInApp;
import com.netease.uu.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowTelephonyManager;

import app.host.ApiBaseOverride;
import app.image.AccountManager;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class QuickLoginActivityTest {
    /** The carrier knows the SIM's number: the start's login is one-click with the number masked, and its login signs the main screen in as that number. */
    @Test
    public void carrierNumberLogsIn() throws Exception {
        System.setProperty(QuickLogin.NUMBER_PROPERTY, "13900004004");
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ShadowTelephonyManager tm = shadowOf(telephony);
        // Registers this manager for the default data subscription, so lookups by subscription id
        // see the same shadowed SIM state.
        tm.setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), telephony);
        tm.setSimOperator("46000");
        tm.setSimState(TelephonyManager.SIM_STATE_READY);
        tm.setDataEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CHANGE_NETWORK_STATE);
        // Puts Robolectric's choreographer in paused mode before MainActivity is built.
        ShadowChoreographer.setPaused(true);
        System.setProperty(ApiBaseOverride.PROPERTY, ApiServer.startOnFreePort().baseUrl());
        PrefUtils.displayAgreementWhenLaunch();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // Waits until MainActivity has started its next activity; the one-element array carries
        // that intent out of the lambda.
        SignedInApp.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 400);
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class, next[0]).setup().get();
        // The mask keeps the first three and last four digits: 13900004004 shows as 139****4004.
        assertEquals("Log in as 139****4004", quick.binding.loginButton.getText().toString());
        quick.binding.agreementCheck.setChecked(true);
        quick.binding.loginButton.performClick();
        // Login has ended once the quick-login activity finishes; only then are the account and
        // the main screen checked.
        SignedInApp.await(quick::isFinishing);
        assertEquals("13900004004", AccountManager.getInstance().getUserInfo().mobile);
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(View.VISIBLE, main.getSettingFragment().binding.editProfile.getVisibility());
    }
}
