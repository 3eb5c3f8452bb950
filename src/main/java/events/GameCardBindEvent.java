package events;

/**
 * Posted on the event bus when a game card binding finished; open pages whose URL matches the
 * community setup's refresh patterns are told to refresh.
 */
public final class GameCardBindEvent {
    /** Whether the binding succeeded; pages reload their cards only then. */
    public final boolean success;

    public GameCardBindEvent(boolean success) {
        this.success = success;
    }
}
