/*
 * Immutable holder of a user id, a count and an optional enabled flag.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class UserSessionEvent {
    public final int count;
    public final Boolean enabled;
    public final String userId;

    /**
     * The two-argument form sets enabled to Boolean.FALSE instead of leaving it null.
     */
    public UserSessionEvent(String userId, int count) {
        Boolean enabled = Boolean.FALSE;
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.count = count;
        this.enabled = enabled;
    }

    /**
     * Only userId is null-checked here, so enabled may be null.
     */
    public UserSessionEvent(String userId, int count, Boolean enabled) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.count = count;
        this.enabled = enabled;
    }
}
