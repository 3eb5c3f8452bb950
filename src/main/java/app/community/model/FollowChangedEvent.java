package app.community.model;

import androidx.annotation.Nullable;

/**
 * Posted on the EventBus when a follow state changes: type 1 a community (id is its id), 2 a user
 * unfollowed, 3 a user followed (id is the user's id). The bare form says only that something was
 * followed (the follow recommendations were confirmed).
 */
public final class FollowChangedEvent {
    @Nullable
    public final String id;
    public final int type;

    public FollowChangedEvent() {
        this(null, 0);
    }

    public FollowChangedEvent(@Nullable String id, int type) {
        this.id = id;
        this.type = type;
    }
}
