package event;

/**
 * Posted on the EventBus to open the main screen's settings drawer.
 */
public final class OpenSettingDrawerEvent {
}
