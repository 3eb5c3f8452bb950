/*
 * Observer for message events that updates one row of the fragment's contact list. It finds the
 * first item whose contact id and session type match the message's session and queries the message
 * service for that contact's current record. It then puts that record in place and posts a change
 * notice for its index to the UI thread. Messages for sessions not in the list are ignored.
 */
package app.chat;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.ps.im.fragment.RecentContactsFragment;

import java.io.Serializable;
import java.util.ArrayList;

public final class RecentContactUpdatedObserver implements Observer<IMMessage>, Serializable {

    public final RecentContactsFragment fragment;

    public RecentContactUpdatedObserver(RecentContactsFragment recentContactsFragment) {
        this.fragment = recentContactsFragment;
    }

    @Override
    public final void onEvent(IMMessage message) {
        if (message != null) {
            String sessionId = message.getSessionId();
            SessionTypeEnum sessionType = message.getSessionType();
            ArrayList<RecentContact> items = this.fragment.items;
            int size = items.size();
            // -1 stands for no match, and the break keeps the first matching index.
            int index = -1;
            for (int i = 0; i < size; i++) {
                RecentContact contact = this.fragment.items.get(i);
                if (TextUtils.equals(contact.getContactId(), sessionId) && contact.getSessionType() == sessionType) {
                    index = i;
                    break;
                }
            }
            // An index of -1 fails this test, so no query is made when the session is not listed.
            if (index >= 0 && index < this.fragment.items.size()) {
                // Replace the item with the latest state of the contact
                RecentContact contact = NIMClient.getService(MsgService.class)
                        .queryRecentContact(sessionId, sessionType);
                // A null query result leaves the old item in place and sends no notice.
                if (contact != null) {
                    this.fragment.items.set(index, contact);
                    // The adapter notice goes through runOnUiThread because views may only be
                    // touched on that thread; requireActivity throws if the fragment is not
                    // attached.
                    this.fragment.requireActivity().runOnUiThread(new NotifyItemChangedRunnable(this.fragment, index));
                }
            }
        }
    }

}
