/*
 * Delete-history handler for the search page, as a Kotlin one-argument function: logs the tap,
 * then shows a confirm dialog whose cancel button only logs and whose delete button hands the
 * clearing to SearchHistoryClearListener.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.sj.R;
import com.netease.uu.activity.EditSearchActivity;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.model.log.search.SearchHistoryAlertDialogActionLog;
import com.netease.uu.model.log.search.SearchPageActionLog;

import app.eventlog.EventLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import listener.ViewClickListener;

/**
 * Delete button of the search history: asks first, and only the confirm button clears the history
 * (SearchHistoryClearListener). Both choices are logged.
 */
public final class SearchDeleteClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final EditSearchActivity activity;

    public SearchDeleteClick(EditSearchActivity activity) {
        // 1 is the arity Kotlin's Lambda base records.
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        // The tap on delete is logged before the dialog, whatever the user then picks.
        EventLogger.logEvent(SearchPageActionLog.Companion.clearHistory());
        UUAlertDialog dialog = new UUAlertDialog(activity);
        dialog.setMessage(R.string.clear_history_tips);
        // Cancel does no more than log; the history stays.
        dialog.setNegativeButton(R.string.cancel, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                EventLogger.logEvent(SearchHistoryAlertDialogActionLog.Companion.cancel());
            }
        });
        // The delete button's work, the actual clear, is all inside SearchHistoryClearListener,
        // which gets the activity to act on.
        dialog.setPositiveButton(R.string.delete, new SearchHistoryClearListener(activity));
        dialog.show();
        return Unit.INSTANCE;
    }
}
