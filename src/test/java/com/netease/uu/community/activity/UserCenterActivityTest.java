/*
 * Drives the signed-in app from the home feed to a post author's profile. A second account's post
 * is seeded into community c1, and the home feed is reloaded until the post shows. A tap on a
 * post's avatar must then start UserCenterActivity. The started intent is built into a real
 * activity, which must show the author's name and the same post with the login prompt hidden.
 */
package com.netease.uu.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {
    /** A tap on a feed post's avatar opens its author's profile, which shows the author and the author's moments. */
    @Test
    public void avatarOpensAuthorsProfile() throws Exception {
        SignedInApp app = new SignedInApp("13900000032");
        // The author's number differs from the signed-in one, so the profile opened belongs to
        // someone else; names follow the last four digits, here user0031.
        Seed.post(app.server, "13900000031", "c1", "Profile post");
        app.reloadHome();
        SignedInApp.await(() -> SignedInApp.texts(app.activity).contains("Profile post"));
        feed(app).findViewById(R.id.avatar).performClick();
        // Robolectric only records started activities, so the intent is taken from the shadow and
        // built by hand.
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), intent.getComponent().getClassName());
        UserCenterActivity profile = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        SignedInApp.await(() -> SignedInApp.texts(profile).contains("user0031"));
        assertTrue(SignedInApp.texts(profile).toString(), SignedInApp.texts(profile).contains("user0031"));
        // the author's moments load, and a signed-in user is not asked to log in
        SignedInApp.await(() -> SignedInApp.texts(profile).contains("Profile post"));
        assertTrue(SignedInApp.texts(profile).toString(), SignedInApp.texts(profile).contains("Profile post"));
        // isShown is false when the view or any ancestor is hidden, so this holds however the
        // prompt is hidden.
        assertFalse(profile.findViewById(R.id.login_or_register).isShown());
    }

    private static android.view.View feed(SignedInApp app) {
        // The cast fails if the home content's current page is not the recommend tab.
        return ((com.netease.uu.community.fragment.RecommendTabFragment) app.main.communityFragment.contentFragment.getCurrentFragment()).binding.rvPost;
    }
}
