package app.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import prefs.SharedPrefs;

/**
 * IM bookkeeping kept in the app's preferences: the teams the user joined by an approved application, the teams
 * recorded as game teams and the team sessions whose chat shows the team's announcement on entering.
 */
public final class PrefsHelper {
    private static final String KEY_JOINED_PREFIX = "im_team_joined_";
    private static final String KEY_GAME_TEAMS = "im_game_teams";
    private static final String KEY_SHOWN_ANNOUNCEMENTS = "shown_announcement_when_enter_team";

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

    /** Marks the team session in the map (team id to true, JSON) that the team chat reads under the same key. */
    public static void markSession(String sessionId) {
        String json = getString(KEY_SHOWN_ANNOUNCEMENTS);
        Map<String, Boolean> marked = json == null || json.isEmpty() ? new HashMap<>()
                : new Gson().<Map<String, Boolean>>fromJson(json, new TypeToken<Map<String, Boolean>>() { }.getType());
        marked.put(sessionId, true);
        putString(KEY_SHOWN_ANNOUNCEMENTS, new Gson().toJson(marked));
    }

    public static void putString(String key, String value) {
        SharedPrefs.get().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return SharedPrefs.get().getString(key, null);
    }
}
