/*
 * Loads a team's game card for a session and reports the result to a NotificationStrings callback.
 * It queues a TeamInfoRequest on the RequestDispatcher. On success it passes a pair of the card's
 * bound flag and a GameBindClickListener for that card, or null when the team info or its card is
 * missing. Failure responses are reported through onFail and network errors through onError.
 */
package app.game.binding;

import android.content.Context;

import com.netease.uu.model.GameInfo;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import app.im.api.TeamInfoRequest;

import app.ui.callback.NetworkResponseHandler;

import kotlin.jvm.internal.Intrinsics;

import app.im.NotificationStrings;

import network.NetworkError;

import network.RequestDispatcher;

import app.im.response.TeamInfo;
import app.im.response.TeamInfoResponse;

import kotlin.Pair;
import kotlin.Unit;

public final class GameBindingRequester implements NotificationStrings.Loader2 {
    @Override // app.im.NotificationStrings.Loader2
    public final void load(Context context, String str, NotificationStrings.Callback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "sessionId");
        RequestDispatcher.getInstance(context).add(new TeamInfoRequest(str, new NetworkResponseHandler() {
            @Override // app.ui.callback.NetworkResponseHandler
            public final void handleSuccess(UUNetworkResponse uUNetworkResponse) {
                Unit unit;
                TeamInfoResponse teamInfoResponse = (TeamInfoResponse) uUNetworkResponse;
                Intrinsics.checkNotNullParameter(teamInfoResponse, "response");
                TeamInfo teamInfo = teamInfoResponse.getTeamInfo();
                GameInfo gameInfo;
                Unit unit2 = null;
                // A missing teamInfo and a missing gameCard both leave unit null, which triggers
                // the null onSuccess below. Each successful response therefore makes exactly one
                // onSuccess call.
                if (teamInfo == null || (gameInfo = teamInfo.gameCard) == null) {
                    unit = null;
                } else {
                    Boolean binded = gameInfo.getBinded();
                    // The listener captures this requester, the context and the session id, so a
                    // later click can send or bind this card.
                    callback.onSuccess(new Pair<>(binded, new GameBindClickListener(gameInfo, GameBindingRequester.this, context, str)));
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    callback.onSuccess(unit2);
                }
            }

            @Override // app.ui.callback.NetworkResponseHandler
            public final boolean onFailureResponse(FailureResponse failureResponse) {
                callback.onFail();
                return false;
            }

            @Override // app.ui.callback.NetworkResponseHandler
            public final void onError(NetworkError networkError) {
                callback.onError();
            }
        }));
    }
}
