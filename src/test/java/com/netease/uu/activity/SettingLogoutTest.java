/*
 * Signs in, opens settings through the main screen's my tab and confirms logout in the dialog. It
 * then checks that the activity is finishing, that the local user is cleared and that the old
 * session no longer works on the server. The click helper is the same depth-first text search used
 * for the clear-cache dialog.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.image.AccountManager;
import app.image.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingLogoutTest {
    /** Confirming logout sends it to the stand-in (the session is no longer signed in), clears the local user and closes settings. */
    @Test
    public void logsOut() throws Exception {
        SignedInApp app = new SignedInApp("13900002002");
        SettingActivity settings = app.settingsFromMyTab();
        assertEquals(View.VISIBLE, settings.binding.logout.getVisibility());
        // Kept before logout, so the server can be asked about this same session afterwards.
        String session = AppPrefs.getSessionId();
        settings.binding.logout.performClick();
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.sj_logout)));
        SignedInApp.await(settings::isFinishing);
        assertTrue(settings.isFinishing());
        assertEquals(null, AccountManager.getInstance().getUserInfo());
        // A status other than "ok" for the old session shows that the server ended it, not just
        // the app.
        assertFalse(app.call(session, "GET", "/a/v1/account/info", null).get("status").getAsString().equals("ok"));
    }

    private static boolean click(View v, String text) {
        // Clicks the first shown TextView with this text, searching v before its children; returns
        // false when nothing matches or the click runs no listener.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
