/*
 * Observer for contact removal events that keeps the fragment's items list in step. A non-null
 * contact removes the first item with the same contact id and session type, while a null contact
 * empties the list. Each change is followed by a refresh of the fragment's messages.
 */
package app.chat;

import android.text.TextUtils;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.ps.im.fragment.RecentContactsFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class RecentContactRemovedObserver implements Observer<RecentContact>, Serializable {

    public final RecentContactsFragment fragment;

    public RecentContactRemovedObserver(RecentContactsFragment recentContactsFragment) {
        this.fragment = recentContactsFragment;
    }

    @Override
    public final void onEvent(RecentContact recentContact) {
        if (recentContact != null) {
            ArrayList<RecentContact> items = this.fragment.items;
            Iterator<RecentContact> iterator = items.iterator();
            while (iterator.hasNext()) {
                RecentContact item = iterator.next();
                if (TextUtils.equals(item.getContactId(), recentContact.getContactId())
                        && item.getSessionType() == recentContact.getSessionType()) {
                    // The removal goes through the list, not the iterator, so the return right
                    // after it is needed: the loop must not advance once the list has changed.
                    this.fragment.items.remove(item);
                    this.fragment.refreshMessages(true);
                    return;
                }
            }
            // If nothing matches, the list and the view stay as they are.
            return;
        }
        // A null contact clears the whole list
        this.fragment.items.clear();
        this.fragment.refreshMessages(true);
    }

}
