/*
 * Checks that SocialLoginActivity, asked to log in with a type it can't serve, reports the failure
 * with that same type through its static callback and finishes during creation.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SocialLoginActivityTest {
    @After
    public void clear() {
        // The callback is static, so it is reset after each test to keep it from reaching later
        // tests.
        SocialLoginActivity.loginCallback = null;
    }

    /** Without a sign-in provider the login ends at once as failed, for the type the dialog asked. */
    @Test
    public void unavailableProviderReportsFailureAndFinishes() {
        final StringBuilder failed = new StringBuilder();
        SocialLoginActivity.loginCallback = new SocialLoginActivity.LoginCallback() {
            @Override
            public void onLoginFailed(String loginType) {
                failed.append(loginType);
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialLoginActivity.class)
                .putExtra("LoginType", "google");
        // Only create() runs, so both the failure report and the finish must happen in onCreate.
        SocialLoginActivity activity = Robolectric.buildActivity(SocialLoginActivity.class, intent).create().get();
        assertEquals("google", failed.toString());
        assertTrue(activity.isFinishing());
    }
}
