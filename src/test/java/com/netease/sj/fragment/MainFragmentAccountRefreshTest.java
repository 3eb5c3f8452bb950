/*
 * Checks that resuming the main screen pulls fresh account info from the test API server. A second
 * session, logged in with the same phone, renames the user; the local account is first confirmed
 * stale, then after a pause and resume the nickname is polled until it matches the server's.
 */
package com.netease.sj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.image.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentAccountRefreshTest {
    /** A nickname changed on another device shows in the app once the main screen resumes (it refreshes the account info). */
    @Test
    public void resumeRefreshesTheAccount() throws Exception {
        SignedInApp app = new SignedInApp("13900002007");
        String other = app.otherUser("13900002007");
        app.call(other, "POST", "/a/v1/account/info", "{\"nickname\":\"renamed elsewhere\"}");
        // Guards against a false pass: the new name must not already be local before the resume.
        assertNotEquals("renamed elsewhere", AccountManager.getInstance().getUserInfo().nickname);
        app.controller.pause().resume();
        SignedInApp.await(() -> "renamed elsewhere".equals(AccountManager.getInstance().getUserInfo().nickname));
        assertEquals("renamed elsewhere", AccountManager.getInstance().getUserInfo().nickname);
    }
}
