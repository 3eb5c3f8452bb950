/*
 * Walks the built-in avatar path on a signed-in app. The profile's avatar row opens a dialog, its
 * default-avatar entry starts the picker for a result, and the third grid item is chosen. The
 * picker's result is handed back to the profile, and the chosen URL, read from the setup data at
 * index 2, must then appear both in the local account and in the server's account info.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.image.AccountManager;
import app.image.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class BuiltInAvatarActivityTest {
    /** The profile's avatar row offers the setup's built-in set; the picked one is stored on the stand-in and in the account the profile shows. */
    @Test
    public void picksABuiltInAvatar() throws Exception {
        SignedInApp app = new SignedInApp("13900002004");
        EditProfileActivity.start(app.activity);
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        profile.binding.avatar.performClick();
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), profile.getString(R.string.pick_default_avatar)));
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        BuiltInAvatarActivity picker = Robolectric.buildActivity(BuiltInAvatarActivity.class, pick).setup().get();
        // Position 2 and id 2 pick the third entry, which matches the builtInAvatars index read
        // below.
        picker.binding.avatarGrid.performItemClick(null, 2, 2);
        SignedInApp.await(picker::isFinishing);
        String url = AppPrefs.setup.builtInAvatars.get(2);
        // Results are not passed between Robolectric activities on their own, so the picker's
        // result code and intent are delivered to the profile explicitly.
        shadowOf(profile).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        SignedInApp.await(() -> url.equals(AccountManager.getInstance().getUserInfo().avatar));
        assertEquals(url, AccountManager.getInstance().getUserInfo().avatar);
        assertEquals(url, app.callAsApp("GET", "/a/v1/account/info").getAsJsonObject("user_info").get("avatar").getAsString());
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the label. It clicks that
     * view and returns the click's result, or false when no view matches.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
