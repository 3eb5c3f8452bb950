/*
 * Handles a page request to enter the team chat named by team_id. It first logs a click event and
 * then requires both a callback name and a callback id. If the local team cache already lists the
 * team as the user's, it answers is_my_team true and opens the session at once. Otherwise it
 * applies to join and hands the reply object to JoinTeamCallback, which answers the page when the
 * request completes.
 */
package app.jsbridge;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.log.community.LinkPosEnterTeamClickLog;

import app.eventlog.EventLogger;
import com.netease.lava.nertc.base.CollectionUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import static util.DataChecks.allNotEmpty;

public final class JoinTeamHandler extends JsJumper {

    /**
     * Empty list, so getSupportedMethods reports no method names for this handler.
     */
    public final ArrayList<String> supportedMethods = CollectionUtils.newArrayList(new String[]{});

    @Override
    public final boolean jump(WebViewFragment fragment) {
        EventLogger.logEvent(new LinkPosEnterTeamClickLog());
        String teamId = getDataString("team_id");
        // A missing team_id ends the call with no reply, after the click event has already been
        // logged.
        if (teamId != null) {
            String callback = getDataString("callback");
            String callbackId = getDataString("callback_id");
            // Both values must be non-empty, or nothing is sent; unlike the other handlers here,
            // this one has no default callback name.
            if (!allNotEmpty(callback, callbackId)) {
                return true;
            }
            try {
                JSONObject o = new JSONObject();
                // The cache check skips the join request for a team the user already belongs to.
                if (TeamDataCache.getInstance().isMyTeam(teamId)) {
                    o.put("is_my_team", true);
                    o.put("callback_id", callbackId);
                    fragment.callJs(callback, o.toString());
                    NimUIKit.startTeamSession(fragment.getContext(), teamId);
                } else {
                    TeamService teamService = NIMClient.getService(TeamService.class);
                    RequestCallback<Team> callbackLambda = new JoinTeamCallback(
                            o,
                            callbackId,
                            fragment,
                            callback,
                            teamId
                    );
                    // The same JSONObject o goes to JoinTeamCallback, which fills it and sends it
                    // to the page once the join request reports back.
                    teamService.applyJoinTeam(teamId, null).setCallback(callbackLambda);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public final ArrayList<String> getSupportedMethods() {
        return supportedMethods;
    }
}
