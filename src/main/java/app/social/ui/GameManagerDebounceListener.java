package app.social.ui;

import android.view.View;

import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.fragment.SettingFragment;
import com.netease.uu.model.log.GameBindEntryClickLog;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.web.observer.WebActivityLifeCycleObserver;

import app.eventlog.EventLogger;
import app.image.AppPrefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The settings page's game manager entry (shown only while logged in): opens the game record
 * management page the setup provides, the same page the own game list opens, logged as the
 * "setting" entry. setClickHandler wraps it in the debounced ViewClickListener.
 */
public final class GameManagerDebounceListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final SettingFragment fragment;

    public GameManagerDebounceListener(SettingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(View view) {
        SetupResponse setup = AppPrefs.getSetup();
        String url = setup != null ? setup.gameRecordManageUrl : null;
        if (url != null) {
            EventLogger.InstanceHolder.instance.log(GameBindEntryClickLog.Companion.setting());
            // As on the game list: the bound flag is set on the click, and the entry's red point
            // (it asks the user to bind a game) goes away.
            AppPrefs.markGameBound();
            fragment.binding.gameManagerRedpoint.setVisibility(View.GONE);
            WebViewActivity.LAUNCHER.launchWithParams(view.getContext(),
                    new WebActivityLifeCycleObserver(null, url, null, false, false, true));
        }
        return Unit.INSTANCE;
    }
}
