/*
 * Answers whether the signed-in user belongs to the team named by team_id. It checks the team data
 * cache and passes a small JSON object to the page's named callback through the fragment. Nothing
 * is sent back when team_id, callback or callback_id is missing.
 */
package app.jsbridge;

import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.uu.fragment.WebViewFragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import util.DataChecks;

public final class TeamMembershipHandler extends JsJumper {
    public TeamMembershipHandler() {
        super();
        // The list of supported method names is empty.
        this.params = CollectionsKt.arrayListOf(new String[]{});
    }

    @Override
    public final boolean jump(WebViewFragment fragment) {
        String teamId = this.getDataString("team_id");
        if (teamId != null) {
            // Turns the cache's boolean into 1 or 0 for the JSON reply.
            int myTeam = TeamDataCache.getInstance().isMyTeam(teamId) ? 1 : 0;
            String callback = this.getDataString("callback");
            String callbackId = this.getDataString("callback_id");
            // A null or empty callback name or id ends the call with no reply.
            if (!DataChecks.allNotEmpty(new String[] { callback, callbackId })) {
                return true;
            }
            try {
                JSONObject object = new JSONObject();
                object.put("is_my_team", myTeam);
                object.put("callback_id", callbackId);
                // The callback receives, for example, {"is_my_team":1,"callback_id":"abc"} as a
                // string.
                fragment.callJs(callback, object.toString());
            } catch (JSONException e) {
                // A JSON error is only printed, and the page gets no reply.
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public final ArrayList<String> getSupportedMethods() {
        return this.params;
    }

    public final ArrayList<String> params;
}
