package event;

/**
 * Posted on the EventBus when the app's configuration (setup, locale) has changed: the main screen
 * rebuilds its pages and refreshes the user.
 */
public final class ConfigChangeEvent {
}
