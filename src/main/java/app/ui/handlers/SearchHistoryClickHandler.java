/*
 * Kotlin lambda run when a search-history entry is picked. It logs a history action and puts the
 * entry into the search box with the cursor at the end. Then it clears focus and asks the view
 * model to search that text in the activity's initialTab.
 */
package app.ui.handlers;

import android.widget.EditText;

import com.netease.uu.activity.EditSearchActivity;
import com.netease.uu.common.databinding.ActivityEditSearchBinding;
import com.netease.uu.community.viewmodel.SearchViewModel;
import com.netease.uu.model.log.search.SearchPageActionLog;

import app.eventlog.EventLogger;

public final class SearchHistoryClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EditSearchActivity activity;

    public SearchHistoryClickHandler(EditSearchActivity editSearchActivity) {
        // super(1) declares the lambda's arity of one argument.
        super(1);
        this.activity = editSearchActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
        EditSearchActivity editSearchActivity = this.activity;
        ActivityEditSearchBinding activityEditSearchBinding = editSearchActivity.binding;
        EditText editText = null;
        if (activityEditSearchBinding != null) {
            editText = activityEditSearchBinding.searchInput;
        } else {
            // Thrown if the binding is not set. Nothing has been logged or changed yet at this
            // point.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EventLogger.logEvent(SearchPageActionLog.Companion.history());
        editText.setText(str);
        // Puts the cursor after the last character; for example, "abc" gives selection 3.
        editText.setSelection(str.length());
        editText.clearFocus();
        SearchViewModel searchViewModel = editSearchActivity.viewModel;
        if (searchViewModel != null) {
            // Uses initialTab, not whichever tab is currently selected.
            final int tabIndex = editSearchActivity.initialTab;
            searchViewModel.searchTab(str, tabIndex);
            return kotlin.Unit.INSTANCE;
        }
        // An unset viewModel throws only after the text has been filled in and the event logged.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
