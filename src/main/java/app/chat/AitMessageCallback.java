/*
 * Handles the result of a message query for one recent contact. It puts the message held at
 * construction at the front of the returned list and keeps every message that
 * TeamMemberAitHelper.isAitMessage accepts. When at least one is found, it records them on the
 * contact through TeamMemberAitHelper and has the fragment refresh its messages.
 */
package app.chat;

import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.ps.im.fragment.RecentContactsFragment;

import java.util.HashSet;
import java.util.List;

public final class AitMessageCallback extends RequestCallbackWrapper<List<IMMessage>> {

    public final IMMessage message;
    public final RecentContact contact;
    public final RecentContactsFragment fragment;

    public AitMessageCallback(IMMessage message, RecentContact recentContact, RecentContactsFragment recentContactsFragment) {
        this.message = message;
        this.contact = recentContact;
        this.fragment = recentContactsFragment;
    }

    @Override
    public final void onResult(int code, List<IMMessage> list, Throwable exception) {
        // A failed query or a null list changes nothing.
        if (code == 200 && list != null) {
            IMMessage message = this.message;
            if (message != null) {
                // Inserting at index 0 makes the held message get checked along with the queried
                // ones; this changes the list the caller passed in.
                list.add(0, message);
                // The set holds each matching message once, as judged by the equals and hashCode
                // of IMMessage.
                HashSet<IMMessage> hashSet = new HashSet<>();
                for (IMMessage item : list) {
                    if (TeamMemberAitHelper.isAitMessage(item)) {
                        hashSet.add(item);
                    }
                }
                // When no message matches, nothing is recorded and no refresh happens.
                if (hashSet.size() > 0) {
                    TeamMemberAitHelper.setRecentContactAited(this.contact, hashSet);
                    this.fragment.refreshMessages(true);
                }
            }
        }
    }

}
