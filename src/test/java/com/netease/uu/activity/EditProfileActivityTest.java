/*
 * Tests nickname editing. It opens the profile from the main screen and then the nickname editor,
 * types twenty letters and expects the input filter to keep the first fourteen. It then saves and
 * checks the trimmed name in two places: the account info returned by the server and the profile
 * row.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
    /** The nickname row opens its editor; the length filter cuts a long name to 14; saving stores it on the stand-in and the profile shows it. */
    @Test
    public void changesTheNickname() throws Exception {
        SignedInApp app = new SignedInApp("13900002003");
        EditProfileActivity.start(app.activity);
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        profile.binding.nickname.performClick();
        EditNicknameActivity edit = Robolectric.buildActivity(EditNicknameActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        edit.binding.nickname.setText("abcdefghijklmnopqrst");
        // Twenty letters, a through t, go in; the filter keeps a through n, the first fourteen.
        assertEquals("abcdefghijklmn", edit.binding.nickname.getText().toString());
        edit.binding.changeNickname.performClick();
        SignedInApp.await(edit::isFinishing);
        assertEquals("abcdefghijklmn", app.callAsApp("GET", "/a/v1/account/info").getAsJsonObject("user_info").get("nickname").getAsString());
        // The profile's row changes only some time after the editor closes, so its text is polled
        // rather than read once.
        SignedInApp.await(() -> "abcdefghijklmn".contentEquals(profile.binding.nicknameValue.getText()), 20);
        assertEquals("abcdefghijklmn", profile.binding.nicknameValue.getText().toString());
    }
}
