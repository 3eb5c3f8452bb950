/*
 * Handles a tap on a game card in a user's game list and acts only when the shown user id matches
 * the signed-in account. It logs a card click for a bound game or a bind click for an unbound one.
 * It then opens the game's bind URL through the in-app link router and falls back to a web view
 * when the router does not handle it.
 */
package com.netease.uu.community.adapter;

import android.content.Context;
import android.view.View;

import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.GameInfo;
import com.netease.uu.model.log.personal.GameCardBindClickLog;
import com.netease.uu.model.log.personal.GameCardClickLog;

import app.community.post.SlowDrawSettings;
import app.eventlog.EventLogger;
import app.image.AccountManager;
import app.imgroup.AppLinkRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class GameCardClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final String coid;
    public final GameInfo gameInfo;
    public final GameInfoAdapter.GameInfoHolder holder;

    public GameCardClickListener(String coid, GameInfo gameInfo, GameInfoAdapter.GameInfoHolder holder) {
        super(1);
        this.coid = coid;
        this.gameInfo = gameInfo;
        this.holder = holder;
    }

    @Override
    public final Unit invoke(View view) {
        // For another user's card nothing is logged or opened, so the click does nothing.
        if (AccountManager.getInstance().isCurrentUserId(this.coid)) {
            if (this.gameInfo.getBinded()) {
                String gameName = this.gameInfo.getName();
                // The game-list log is built with the game name and the fixed value true.
                EventLogger.InstanceHolder.instance.log(GameCardClickLog.Companion.gameList(gameName, true));
            } else {
                EventLogger.InstanceHolder.instance.log(new GameCardBindClickLog(this.gameInfo.getName()));
            }
            // A game without a bind URL still has its click logged, but nothing opens.
            String bindUrl = this.gameInfo.getBindUrl();
            if (bindUrl != null) {
                GameInfoAdapter.GameInfoHolder holder = this.holder;
                Context context = holder.binding.getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

                // Falls back to the in-app web view when the link is not handled directly.
                boolean handled = AppLinkRouter.handleNullableUrl(context, bindUrl);
                if (!handled) {
                    WebViewActivity.Launcher launcher = WebViewActivity.launcher;
                    Context launchContext = holder.binding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(launchContext, "binding.root.context");
                    // The web view is launched with settings built from the same bind URL that the
                    // router declined.
                    launcher.launchWithParams(launchContext, new SlowDrawSettings(bindUrl));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
