package events;

/**
 * Posted on the EventBus when the like state of a comment or reply changes; the comment detail
 * screen subscribes to it. It carries no fields, so only its type tells receivers anything.
 */
public final class LikeStateChangedEvent {
}
