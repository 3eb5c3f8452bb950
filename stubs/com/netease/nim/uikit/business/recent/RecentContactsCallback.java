// Stand-in for the IM UIKit's RecentContactsCallback (the maker's UIKit library is not fetched):
// what the recent-sessions list asks its host: taps, unread changes and digest texts.
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;

public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount, ArrayList<String> badgeIds);

    void onItemClick(RecentContact recent);

    /** The digest shown for a session whose last message carries this attachment; null for the default. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /** The digest shown for a session whose last message is a tip; null for the default. */
    String getDigestOfTipMsg(RecentContact recent);
}
