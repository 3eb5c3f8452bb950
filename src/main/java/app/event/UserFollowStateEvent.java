package app.event;

/**
 * Posted on the EventBus when the follow state of a user changes: the user's id and the new
 * state (0 not followed, 1 followed, 2 followed each other, as SearchPerson.followed holds it).
 */
public final class UserFollowStateEvent {
    private final String userId;
    private final int followState;

    public UserFollowStateEvent(String userId, int followState) {
        this.userId = userId;
        this.followState = followState;
    }

    public String getUserId() {
        return userId;
    }

    public int getFollowState() {
        return followState;
    }
}
