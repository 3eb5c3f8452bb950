package core.platform.app.utils;

/** How a game's scorings are shown (the header's score_display_config): 0 shown, 1 scoring turned off. */
public final class ScoreDisplayUtils {
    public static final int DISPLAY_NORMAL = 0;
    public static final int DISPLAY_DISABLED = 1;

    private ScoreDisplayUtils() {
    }

    /** A game whose scoring is turned off takes no new scorings. */
    public static boolean isDisabled(int config) {
        return config == DISPLAY_DISABLED;
    }
}
