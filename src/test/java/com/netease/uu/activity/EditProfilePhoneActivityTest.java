/*
 * Opens the profile from the main screen and checks that its phone row masks the middle four
 * digits. It then follows that row to the phone screen and taps the log-off row there, expecting a
 * web view intent whose url extra ends in the unregister path.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditProfilePhoneActivityTest {
    /** The profile's phone row shows the number masked and opens the phone screen, whose log-off row opens the unregister page. */
    @Test
    public void phoneRowOpensTheLogOffPage() throws Exception {
        SignedInApp app = new SignedInApp("13900002005");
        EditProfileActivity.start(app.activity);
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        // 13900002005 shows as its first three and last four digits with four asterisks in
        // between.
        assertEquals("139****2005", profile.binding.phoneValue.getText().toString());
        profile.binding.phone.performClick();
        EditProfilePhoneActivity phone = Robolectric.buildActivity(EditProfilePhoneActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        phone.binding.phoneLayout.performClick();
        Intent web = shadowOf(phone).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the end of the url is compared, so the host part is left free.
        assertTrue(web.getStringExtra("url").endsWith("/app/unregister"));
    }
}
