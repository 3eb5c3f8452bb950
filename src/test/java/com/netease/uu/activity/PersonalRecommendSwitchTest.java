package com.netease.uu.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.uu.SignedInApp;

import app.image.AccountManager;
import app.image.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalRecommendSwitchTest {
    /** Turning personal recommendations off in settings is kept in the server's user extra and shown when settings reopen; the watermark switch on the device. */
    @Test
    public void offIsKeptByTheServer() throws Exception {
        SignedInApp app = new SignedInApp("13900002002");
        SettingActivity settings = app.settingsFromMyTab();
        assertTrue(settings.binding.switchPersonalRecommend.isChecked());
        settings.binding.switchPersonalRecommend.performClick();
        SignedInApp.await(() -> !recommend(app));
        assertFalse(recommend(app));
        // Settings opened again (once the app has the server's answer) show it off, and a tap turns it back on.
        SignedInApp.await(() -> !AccountManager.getInstance().getUserInfo().extra.enablePersonalRecommend);
        SettingActivity again = app.settingsFromMyTab();
        assertFalse(again.binding.switchPersonalRecommend.isChecked());
        again.binding.switchPersonalRecommend.performClick();
        SignedInApp.await(() -> recommend(app));
        assertTrue(recommend(app));
        // The watermark switch beside it is kept on the device, where the editor reads it for new posts.
        settings.binding.switchWatermark.performClick();
        assertFalse(AppPrefs.isWatermarkEnabled());
    }

    private static boolean recommend(SignedInApp app) {
        return app.callAsApp("GET", "/a/v1/account/info").getAsJsonObject("user_info").getAsJsonObject("extra").get("enable_personal_recommend").getAsBoolean();
    }
}
