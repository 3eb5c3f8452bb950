/*
 * Click action for a game card: it logs a card-click event for the game and, when the game carries
 * a bind URL, opens that URL. The URL is first offered to AppLinkRouter, and a web view is
 * launched with the URL wrapped in SlowDrawSettings only when the router does not handle it.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.GameInfo;
import com.netease.uu.model.log.personal.GameCardClickLog;
import com.netease.uu.widget.GameInfoView;

import app.community.post.SlowDrawSettings;
import app.eventlog.EventLogger;
import app.imgroup.AppLinkRouter;

public final class GameCardClickAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final GameInfo $gameInfo;
    public final GameInfoView $this_apply;

    public GameCardClickAction(GameInfo gameInfo, GameInfoView gameInfoView) {
        super(1);
        this.$gameInfo = gameInfo;
        this.$this_apply = gameInfoView;
    }

    @Override
    public final kotlin.Unit invoke(View view) {
        String bindUrl;
        // The click is logged before the URL check, so a card without a bind URL still produces a
        // log entry and nothing else.
        EventLogger.Companion.INSTANCE.log(GameCardClickLog.Companion.my(this.$gameInfo.getName(), true));
        GameInfo gameInfo = this.$gameInfo;
        if ((bindUrl = gameInfo.getBindUrl()) != null) {
            GameInfoView gameInfoView = this.$this_apply;
            Context context = gameInfoView.getContext();
            if (!AppLinkRouter.handleNullableUrl(context, bindUrl)) {
                WebViewActivity.Launcher launcher = WebViewActivity.Companion;
                Context context2 = gameInfoView.getContext();
                launcher.launchWithParams(context2, new SlowDrawSettings(bindUrl));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
