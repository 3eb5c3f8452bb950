package app.event;

/**
 * Posted on the EventBus after an edited profile was saved on the server and stored locally
 * (EditProfileCallback).
 */
public final class UserInfoChangedEvent {
}
