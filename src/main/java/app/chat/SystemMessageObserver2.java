/*
 * Keeps one system-notification row in RecentContactsFragment's items matched to the newest stored
 * system message, which it queries itself instead of using the event argument. The first call adds
 * a SystemRecentContact and sets systemMessageAdded. Later calls swap the message on the first
 * such row. Both paths finish with onRecentContactsLoaded.
 */
package app.chat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.ps.im.fragment.RecentContactsFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SystemMessageObserver2 implements Observer<SystemMessage>, Serializable {

    public final RecentContactsFragment fragment;

    public SystemMessageObserver2(RecentContactsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The query asks for one message from offset 0. When none is stored, the method returns before
     * touching items or refreshing.
     */
    @Override
    public void onEvent(SystemMessage systemMessage) {
        //最新的一条系统通知
        List<SystemMessage> systemMessageList = NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(0, 1);
        if (systemMessageList == null || systemMessageList.size() <= 0) {
            return;
        }
        RecentContactsFragment fragment = this.fragment;
        // The flag keeps a second system row from being added on later events.
        if (!fragment.systemMessageAdded) {
            fragment.systemMessageAdded = true;
            ArrayList arrayList = fragment.items;
            SystemMessage systemMessage2 = systemMessageList.get(0);
            arrayList.add(new RecentContactsFragment.SystemRecentContact(systemMessage2));
        } else {
            //这条消息是更新的 需要更新
            ArrayList arrayList = fragment.items;
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                if (next instanceof RecentContactsFragment.SystemRecentContact) {
                    arrayList2.add(next);
                }
            }
            // Only the first SystemRecentContact is updated. If the flag is set but no such row is
            // in items, nothing is replaced, yet the refresh below still runs.
            if (!arrayList2.isEmpty()) {
                RecentContactsFragment.SystemRecentContact systemRecentContact = (RecentContactsFragment.SystemRecentContact) arrayList2.get(0);
                SystemMessage systemMessage3 = systemMessageList.get(0);
                systemRecentContact.systemMessage = systemMessage3;
            }
        }
        fragment.onRecentContactsLoaded();
    }
}
