package app.event;

/**
 * Posted on the EventBus when the quick-login check has ended.
 */
public final class QuickLoginEvent {
}
