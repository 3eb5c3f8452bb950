/*
 * Collects @-mention messages from an incoming message batch into the recent-contacts fragment's
 * aitMessages map. The map is keyed by session id and holds one set of messages per session.
 * Messages that are not mentions are skipped.
 */
package app.chat;

import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.ps.im.fragment.RecentContactsFragment;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MessageAitObserver implements Observer, Serializable {
    public final RecentContactsFragment fragment;

    public MessageAitObserver(RecentContactsFragment recentContactsFragment) {
        this.fragment = recentContactsFragment;
    }

    @Override // com.netease.nimlib.sdk.Observer
    public final void onEvent(Object obj) {
        List list = (List) obj;
        // A null batch is ignored and leaves the map unchanged.
        if (list != null) {
            // Group incoming @-mention messages by session id
            for (IMMessage message : (List<IMMessage>) list) {
                if (!TeamMemberAitHelper.isAitMessage(message)) {
                    continue;
                }
                // The set for a session is created on its first mention. Because it is a HashSet,
                // duplicates are dropped according to IMMessage's equals and hashCode.
                Set set = (Set) this.fragment.aitMessages.get(message.getSessionId());
                if (set == null) {
                    set = new HashSet<>();
                    this.fragment.aitMessages.put(message.getSessionId(), set);
                }
                set.add(message);
            }
        }
    }
}
