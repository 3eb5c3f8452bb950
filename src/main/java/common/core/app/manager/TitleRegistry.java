package common.core.app.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The display titles registered for games, keyed by game id. */
public final class TitleRegistry {
    public static final TitleRegistry INSTANCE = new TitleRegistry();

    public static final Map<String, Entry> entries = new ConcurrentHashMap<>();

    /** A title registered for one game. */
    public static final class Entry {
    }
}
