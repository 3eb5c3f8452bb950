/*
 * Follows and then unfollows another user from that user's center page, checking each step on
 * screen and on the server. The center is started directly with the other user's id. Its
 * MyFragment is found by the activity's fragment tag, and label1 serves as the follow button,
 * whose text switches between the followed and follow strings. After following, the server's fans
 * list for that user must name the signed-in user, and the title layout must open FansActivity
 * showing the same. A second tap raises a confirmation dialog, and only its positive button undoes
 * the follow.
 */
package com.netease.uu.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.activity.FansActivity;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.fragment.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFollowTest {
    /** Following from another user's center: the stand-in records it, the button and the fans list show it; unfollowing asks, then takes it back. */
    @Test
    public void followShowsInFansListThenUnfollows() throws Exception {
        SignedInApp app = new SignedInApp("13900000034");
        // The returned id is used both as the intent extra and as the fans query parameter, so
        // both refer to the same account.
        String other = Seed.user(app.server, "13900000033");
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent(app.activity, UserCenterActivity.class).putExtra(UserCenterActivity.EXTRA_USER_ID, other)).setup().get();
        SignedInApp.await(() -> SignedInApp.texts(center).contains("user0033"));
        MyFragment my = (MyFragment) center.getSupportFragmentManager().findFragmentByTag(UserCenterActivity.FRAGMENT_TAG);
        my.binding.label1.performClick();
        String followed = center.getString(R.string.account_followed);
        // The button text changes only after the follow reply arrives, so it is polled;
        // contentEquals compares the CharSequence without converting it.
        SignedInApp.await(() -> followed.contentEquals(my.binding.label1.getText()));
        assertEquals(followed, my.binding.label1.getText().toString());
        // callAsApp queries the server directly, so this checks the follow was stored and not only
        // drawn.
        assertTrue(app.callAsApp("GET", "/a/v1/personal/fans?user_id=" + other).toString().contains("user0034"));

        my.binding.titleLayout.performClick();
        FansActivity fans = Robolectric.buildActivity(FansActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        SignedInApp.await(() -> SignedInApp.texts(fans).contains("user0034"));
        assertTrue(SignedInApp.texts(fans).toString(), SignedInApp.texts(fans).contains("user0034"));

        my.binding.label1.performClick();
        // The unfollow tap does not act at once; it shows this dialog, and the follow stays until
        // the positive button is clicked.
        UUAlertDialog confirm = (UUAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(center.getString(R.string.cancel_follow), confirm.binding.positive.getText().toString());
        confirm.binding.positive.performClick();
        SignedInApp.await(() -> !followed.contentEquals(my.binding.label1.getText()));
        assertEquals(center.getString(R.string.preview_community_follow), my.binding.label1.getText().toString());
        // An empty list array means no fan at all remains after unfollowing, not just that this
        // user is gone.
        assertEquals(0, app.callAsApp("GET", "/a/v1/personal/fans?user_id=" + other).getAsJsonArray("list").size());
    }
}
