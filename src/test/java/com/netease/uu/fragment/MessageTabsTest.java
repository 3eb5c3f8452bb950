package com.netease.uu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.community.viewmodel.NoticeListViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.host.ApiBaseOverride;
import app.image.AppPrefs;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MessageTabsTest {
    /** A setup that switches IM on after the message tab was made adds the chats tab; the comments tab keeps its red point. */
    @Test
    public void chatsTabAppearsAndRedPointsStay() throws Exception {
        SignedInApp app = new SignedInApp("13900001003");
        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_message);
        MessageFragment messages = app.main.messageFragment;
        SignedInApp.await(() -> messages.binding != null);
        AppPrefs.setup.enableIM = false;
        app.controller.pause().resume();
        assertEquals(2, messages.binding.tabLayout.getTabCount());
        messages.setRedPointNum(3, 2); // the main screen's unread comments
        AppPrefs.setup.enableIM = true;
        app.controller.pause().resume();
        assertEquals(3, messages.binding.tabLayout.getTabCount());
        assertEquals(2, messages.binding.tabLayout.getTabAt(messages.getPagePosition(MessageFragment.PAGE_COMMENTS)).getBadge().getNumber());
        assertNull(messages.binding.tabLayout.getTabAt(messages.getPagePosition(MessageFragment.PAGE_CHATS)).getBadge());
    }

    /** The audit notices tab's loading overlay ends once its page arrives. */
    @Test
    public void auditNoticesEndTheirLoadingState() throws Exception {
        ApiServer server = ApiServer.startOnFreePort();
        System.setProperty(ApiBaseOverride.PROPERTY, server.baseUrl());
        java.net.HttpURLConnection auth = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "/a/v1/auth").openConnection();
        auth.setRequestMethod("POST");
        AppPrefs.setSessionId(auth.getHeaderField("Bobo-DW")); // this install's session, as the app's start gets it
        NoticeListViewModel notices = new NoticeListViewModel();
        notices.refresh(1, false);
        SignedInApp.await(() -> !notices.loading);
        AppPrefs.setSessionId(null); // the signed-in case of this class starts its own session
        server.stop();
        assertTrue(String.valueOf(notices.getOperationState().getValue().status), notices.getOperationState().getValue().isSuccess());
    }
}
