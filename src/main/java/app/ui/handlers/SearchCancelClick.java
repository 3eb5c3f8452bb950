/*
 * Click handler for the search page's cancel action: it logs a cancel event and closes the
 * activity with finishAfterTransition, so any exit transition plays before the activity ends.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.EditSearchActivity;
import com.netease.uu.model.log.search.SearchPageActionLog;

import app.eventlog.EventLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchCancelClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final EditSearchActivity activity;

    public SearchCancelClick(EditSearchActivity editSearchActivity) {
        super(1);
        this.activity = editSearchActivity;
    }

    @Override
    public final Unit invoke(View it) {
        EventLogger.logEvent(SearchPageActionLog.Companion.cancel());
        this.activity.finishAfterTransition();
        return Unit.INSTANCE;
    }
}
