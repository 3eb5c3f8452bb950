package app.event;

/**
 * Posted on the event bus when the signed-in account's extra data (level, counts, game cards) was
 * synced; open profile pages redraw from it.
 */
public final class AccountExtraSyncEvent {
}
