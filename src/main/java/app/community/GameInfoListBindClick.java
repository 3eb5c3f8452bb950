/*
 * Click action on the game info list that acts only when the view model holds a summary URL. On
 * the signed-in user's own list, when the saved setup has a game record management URL, it logs
 * the entry click, marks the game as bound in preferences and opens that page in a web view. In
 * every other case the summary URL goes first to the in-app link router, with a plain web view as
 * the fallback.
 */
package app.community;

import android.content.Context;
import android.view.View;

import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.common.databinding.ActivityGameInfoListBinding;
import com.netease.uu.community.activity.GameInfoListActivity;
import com.netease.uu.community.viewmodel.GameInfoViewModel;
import com.netease.uu.model.log.GameBindEntryClickLog;
import com.netease.uu.model.response.SetupResponse;

import com.netease.uu.web.observer.WebActivityLifeCycleObserver;
import app.eventlog.EventLogger;
import app.image.AccountManager;
import app.image.AppPrefs;
import app.imgroup.AppLinkRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GameInfoListBindClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final GameInfoListActivity activity;

    public GameInfoListBindClick(GameInfoListActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View view) {
        GameInfoListActivity activity = this.activity;
        GameInfoViewModel gameInfoViewModel = activity.viewModel;
        String summaryUrl = gameInfoViewModel.summaryUrl;
        // With no summary URL the click does nothing, not even on the user's own list.
        if (summaryUrl != null) {
            SetupResponse appSetup;
            String gameRecordManageUrl;
            // On the own profile the game record management page is opened when the setup provides one
            if (AccountManager.getInstance().isCurrentUserId(activity.userId) && (appSetup = AppPrefs.getSetup()) != null
                    && (gameRecordManageUrl = appSetup.gameRecordManageUrl) != null) {
                EventLogger.InstanceHolder.instance.log(GameBindEntryClickLog.Companion.list());
                AppPrefs.markGameBound();
                WebViewActivity.Launcher launcher = WebViewActivity.LAUNCHER;
                ActivityGameInfoListBinding activityGameInfoListBinding = activity.binding;
                // The web view is started from the root layout's context.
                Context context = activityGameInfoListBinding.rootLayout.getContext();
                launcher.launchWithParams(context, new WebActivityLifeCycleObserver(null, gameRecordManageUrl, null, false, false, true));
            } else if (!AppLinkRouter.handleNullableUrl(activity, summaryUrl)) {
                WebViewActivity.LAUNCHER.launch(activity, "", summaryUrl);
            }
        }
        return Unit.INSTANCE;
    }
}
