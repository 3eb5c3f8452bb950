package app.event;

/**
 * Posted on the EventBus whenever the user logs in or out (AccountManager).
 */
public final class LoginStateChangedEvent {
}
