package app.im;

import android.app.Activity;
import android.content.Context;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;

/**
 * What the IM screens ask of the app around them (AppLinkRouter answers).
 */
public final class ImKit {
    private ImKit() {
    }

    public interface LinkCallback {
        /** Logs an OTHERS event of the given type with its key/value pairs. */
        void logEvent(String type, Pair... pairs);

        /** Opens the contact picker to share the team with a contact. */
        void openContactsForTeam(Activity activity, Team team);

        void openWebView(Context context, String url);

        /** Asks for storage permission; callback receives the outcome. */
        void requestStoragePermission(Context context, Function3 callback);

        /** Greetings a new member may send to a team; never null. */
        List getTeamGreetings();
    }
}
