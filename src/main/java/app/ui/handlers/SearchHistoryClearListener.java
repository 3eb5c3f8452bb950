/*
 * Confirms clearing all search history. It logs the confirm action, hides the history layout,
 * overwrites the stored history_search_key preference with an empty string, and sets an empty list
 * on the view model's history keys.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.EditSearchActivity;
import com.netease.uu.community.viewmodel.SearchViewModel;
import com.netease.uu.model.log.search.SearchHistoryAlertDialogActionLog;
import app.eventlog.EventLogger;
import listener.ViewClickListener;
import app.image.AppPrefs;

import java.util.ArrayList;

/**
 * 清除所有历史搜索
 */
public final class SearchHistoryClearListener extends ViewClickListener {
    private final EditSearchActivity activity;

    public SearchHistoryClearListener(EditSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        EventLogger.logEvent(SearchHistoryAlertDialogActionLog.Companion.confirm());
        View clHistory = activity.binding.historyLayout;
        clHistory.setVisibility(View.GONE);
        SearchViewModel viewModel = activity.viewModel;
        // apply() writes asynchronously. Resetting the live list on the next line lets observers
        // update straight away instead of waiting for the preference write.
        AppPrefs.getPreferences().edit().putString("history_search_key", "").apply();
        viewModel.getHistoryKeys().setValue(new ArrayList<>());
    }
}
