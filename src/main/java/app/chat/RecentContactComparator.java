/*
 * Orders recent sessions for the recent-contacts list. Chat-room sessions come first unless the
 * chat-room group is selected, then sticky sessions ahead of other sessions, then the newest time
 * first. The fragment's currentGroup is read on each comparison, so the order depends on the group
 * selected at sort time.
 */
package app.chat;

import com.netease.nim.uikit.impl.cache.StickTopCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.ps.im.fragment.RecentContactsFragment;
import com.netease.ps.im.model.IMGroup;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class RecentContactComparator implements Comparator {
    public final RecentContactsFragment fragment;

    public RecentContactComparator(RecentContactsFragment recentContactsFragment) {
        this.fragment = recentContactsFragment;
    }

    @Override
    public final int compare(Object object, Object object2) {
        RecentContactsFragment recentContactsFragment = this.fragment;
        RecentContact recent1 = (RecentContact)object;
        RecentContact recent2 = (RecentContact)object2;
        Intrinsics.checkNotNullParameter(recentContactsFragment, "this$0");
        Intrinsics.checkNotNullParameter(recent1, "recent1");
        Intrinsics.checkNotNullParameter(recent2, "recent2");
        // Outside the chat-room group, a chat-room session always sorts ahead of other sessions.
        boolean bl2 = Intrinsics.areEqual(recentContactsFragment.currentGroup, IMGroup.CHAT_ROOM);
        if (!bl2) {
            SessionTypeEnum chatRoom = SessionTypeEnum.ChatRoom;
            if (recent1.getSessionType() == chatRoom && recent2.getSessionType() != chatRoom) {
                return -1;
            }
            if (recent2.getSessionType() == chatRoom && recent1.getSessionType() != chatRoom) {
                return 1;
            }
        }
        // When exactly one side is sticky, that side comes first: -1 if it is recent1, otherwise
        // the shared return of 1 below. With equal stickiness, the later time sorts first. For
        // example, times 200 and 100 differ by 100 and return -1, and equal times return 0.
        boolean bl3 = StickTopCache.isStickTop(recent1);
        boolean bl4 = StickTopCache.isStickTop(recent2);
        if (bl4 ^ bl3) {
            if (bl3) {
                return -1;
            }
        } else {
            long l10 = recent1.getTime() - recent2.getTime();
            if (l10 == 0L) {
                return 0;
            }
            if (l10 > 0L) {
                return -1;
            }
        }
        return 1;
    }
}
