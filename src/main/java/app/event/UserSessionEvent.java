package app.event;

import fb.j_2;

public final class UserSessionEvent {
    public final int count;
    public final Boolean enabled;
    public final String userId;

    public UserSessionEvent(String userId, int count) {
        Boolean enabled = Boolean.FALSE;
        j_2.g(userId, "userId");
        this.userId = userId;
        this.count = count;
        this.enabled = enabled;
    }

    public UserSessionEvent(String userId, int count, Boolean enabled) {
        j_2.g(userId, "userId");
        this.userId = userId;
        this.count = count;
        this.enabled = enabled;
    }
}
