/*
 * Click handler for a game card in a session. If the game is already bound, it launches a
 * coroutine on the main dispatcher that sends the card through GameCardSender, then logs a "send"
 * event. Otherwise it opens the game's bind URL, through the app-link router or else a web view,
 * and logs a "bind" event.
 */
package app.game.binding;

import android.content.Context;
import android.view.View;

import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.GameInfo;
import com.netease.uu.widget.GameInfoView;

import listener.ViewClickListener;

import event.ImGameBindEvent;

import app.eventlog.EventLogger;

import kotlin.jvm.internal.Intrinsics;

import app.imgroup.AppLinkRouter;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.community.post.SlowDrawSettings;

public final class GameBindClickListener extends ViewClickListener {
    public final GameInfo gameInfo;
    public final GameBindingRequester requester;
    public final Context context;
    public final String sessionId;

    public GameBindClickListener(GameInfo gameInfo, GameBindingRequester gameBindingRequester, Context context, String str) {
        this.gameInfo = gameInfo;
        this.requester = gameBindingRequester;
        this.context = context;
        this.sessionId = str;
    }

    @Override // listener.ViewClickListener
    public final void onViewClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        if (this.gameInfo.getBinded()) {
            GameBindingRequester gameBindingRequester = this.requester;
            Context context = this.context;
            GameInfo gameInfo = this.gameInfo;
            Intrinsics.checkNotNullExpressionValue(gameInfo, "gameInfo");
            String str = this.sessionId;
            Objects.requireNonNull(gameBindingRequester);
            GameInfoView gameInfoView = new GameInfoView(context, null, 2, null);
            GlobalScope scope = GlobalScope.INSTANCE;
            // Hands a new GameInfoView, the game and the session id to GameCardSender, launched
            // on the main dispatcher.
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (launchScope, continuation) -> new GameCardSender(gameInfoView, gameInfo, str, context).send(continuation));
            // The send event is logged right after the launch, without waiting for the coroutine
            // to finish, so it is recorded even if sending later fails.
            EventLogger.logEvent(new ImGameBindEvent("send"));
        } else {
            String bindUrl = this.gameInfo.getBindUrl();
            // A null bind URL skips navigation, but the bind event below is still logged.
            if (bindUrl != null) {
                Context context2 = this.context;
                // If the router does not handle the URL, the same URL is opened in WebViewActivity
                // instead.
                if (!AppLinkRouter.handleNullableUrl(context2, bindUrl)) {
                    WebViewActivity.Companion.start(context2, null, bindUrl);
                }
            }
            EventLogger.logEvent(new ImGameBindEvent("bind"));
        }
    }
}
