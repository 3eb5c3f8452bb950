package app.prefs;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import prefs.SharedPrefs;

/**
 * IM bookkeeping kept in the app's preferences: the teams the user joined by an approved application and the teams
 * recorded as game teams.
 */
public final class PrefsHelper {
    private static final String KEY_JOINED_PREFIX = "im_team_joined_";
    private static final String KEY_GAME_TEAMS = "im_game_teams";

    private PrefsHelper() {
    }

    public static void setJoined(String teamId, boolean joined) {
        SharedPrefs.get().edit().putBoolean(KEY_JOINED_PREFIX + teamId, joined).apply();
    }

    public static void saveGameTeam(String teamId) {
        SharedPreferences prefs = SharedPrefs.get();
        Set<String> teams = new HashSet<>(prefs.getStringSet(KEY_GAME_TEAMS, new HashSet<>()));
        if (teams.add(teamId)) {
            prefs.edit().putStringSet(KEY_GAME_TEAMS, teams).apply();
        }
    }

    public static void putString(String key, String value) {
        SharedPrefs.get().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return SharedPrefs.get().getString(key, null);
    }
}
