package app.unreadevent;

import java.util.ArrayList;

/**
 * Posted on the EventBus when the IM unread count changes: count is the total of unread
 * messages, badgeIds the sessions that hold them.
 */
public final class UnreadCountEvent {
    public final int count;
    public final ArrayList<String> badgeIds;

    public UnreadCountEvent(int count, ArrayList<String> badgeIds) {
        this.count = count;
        this.badgeIds = badgeIds;
    }
}
