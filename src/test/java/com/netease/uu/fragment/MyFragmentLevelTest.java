package com.netease.uu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.Gson;
import com.netease.uu.SignedInApp;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.image.AccountManager;
import app.image.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentLevelTest {
    /** The level row shows the stand-in's level ("Lv.1"); after logout the name goes and the row is inert, after the next login it opens the growth center. */
    @Test
    public void levelRowFollowsTheLogin() throws Exception {
        SignedInApp app = new SignedInApp("13900005002");
        MyFragment my = app.myTab();
        SignedInApp.await(() -> my.binding.levelMedal.getVisibility() == View.VISIBLE);
        assertEquals("Lv.1", my.binding.levelMedal.getText().toString());
        // Within the level, the experience counts the sign-up task or not yet, as the main screen resumed signed in or not.
        assertTrue(my.binding.experienceNum.getText().toString().matches("(0|10)/100"));
        assertFalse(my.binding.signText.getText().toString().isEmpty());

        AccountManager.getInstance().logout();
        assertEquals("", my.binding.signText.getText().toString());
        assertFalse(my.binding.fansLayout.hasOnClickListeners());

        UserInfo user = new Gson().fromJson(app.login(AppPrefs.getSessionId(), "13900005002").get("user_info"), UserInfo.class);
        AccountManager.getInstance().updateUserInfo(user);
        my.binding.fansLayout.performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(app.activity).getNextStartedActivity().getComponent().getClassName());
    }
}
