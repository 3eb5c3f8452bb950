package uievent;

/**
 * Posted on the EventBus when a red point of the settings drawer has changed: the main screen
 * recomputes the my-tab badge.
 */
public final class SettingRedPointEvent {
}
