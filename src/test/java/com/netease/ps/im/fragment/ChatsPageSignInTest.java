package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.fragment.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.image.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class ChatsPageSignInTest {
    static String imAccount() {
        return "im" + AccountManager.getInstance().getUserInfo().id;
    }

    /** Taps the message tab, then its chats page; returns the session list once loaded. */
    static RecentContactsFragment openChats(SignedInApp app) throws InterruptedException {
        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_message);
        MessageFragment messages = app.main.messageFragment;
        SignedInApp.await(() -> messages.binding != null);
        messages.binding.tabLayout.getTabAt(messages.getPagePosition(MessageFragment.PAGE_CHATS)).select();
        SignedInApp.await(() -> messages.recentContactsFragment != null && messages.recentContactsFragment.hasLoaded);
        return messages.recentContactsFragment;
    }

    /** The row as shown; frames are paused (the splash's endless animations), so the list is laid out here. */
    static TextView row(RecentContactsFragment chats, int position) {
        RecyclerView list = chats.requireView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (TextView) list.getChildAt(position);
    }

    /** Job 18: the logged-in user opens the chats page; it signs in to IM and lists the sessions, live. */
    @Test
    public void chatsPageSignsInAndListsSessions() throws Exception {
        SignedInApp app = new SignedInApp("13800001801");
        LocalIm.cloudSendText("friend18", imAccount(), "hi there");

        RecentContactsFragment chats = openChats(app);
        assertEquals("friend18 (1)\nhi there", row(chats, 0).getText().toString());

        LocalIm.cloudSendText("friend18", imAccount(), "again");
        assertEquals("friend18 (2)\nagain", row(chats, 0).getText().toString());
    }
}
