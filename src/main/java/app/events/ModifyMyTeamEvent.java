package app.events;

/**
 * Posted on the EventBus when a web page changed the user's own teams (joined, left, edited), so
 * lists of "my teams" refresh; success tells whether the change went through.
 */
public final class ModifyMyTeamEvent {
    public final boolean success;

    public ModifyMyTeamEvent(boolean success) {
        this.success = success;
    }
}
