/*
 * Key listener for the search field that runs a search when Enter is pressed. Key code 66 is
 * KeyEvent.KEYCODE_ENTER and action 0 is ACTION_DOWN, so the work happens on key-down only.
 */
package app.ui.handlers;

import android.view.KeyEvent;
import android.view.View;

import com.netease.sj.R;
import com.netease.uu.activity.EditSearchActivity;
import com.netease.uu.common.databinding.ActivityEditSearchBinding;
import com.netease.uu.community.viewmodel.SearchViewModel;
import com.netease.uu.model.log.search.SearchPageActionLog;
import com.netease.uu.widget.UUToast;

import app.eventlog.EventLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchKeyListener implements View.OnKeyListener {
    public final EditSearchActivity activity;

    public SearchKeyListener(EditSearchActivity editSearchActivity) {
        this.activity = editSearchActivity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        EditSearchActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (i == 66 && keyEvent.getAction() == 0) {
            ActivityEditSearchBinding activityEditSearchBinding = this$0.binding;
            SearchViewModel searchViewModel = null;
            if (activityEditSearchBinding != null) {
                // The input is trimmed first; for example "  cats " becomes "cats", while a field
                // of only spaces is blank and gets a toast instead.
                String obj = StringsKt.trim(activityEditSearchBinding.searchInput.getText().toString()).toString();
                if (!StringsKt.isBlank(obj)) {
                    EventLogger.logEvent(SearchPageActionLog.Companion.enter());
                    ActivityEditSearchBinding activityEditSearchBinding2 = this$0.binding;
                    if (activityEditSearchBinding2 != null) {
                        // Focus is cleared before searching, and the search uses the trimmed text
                        // with the activity's initialTab.
                        activityEditSearchBinding2.searchInput.clearFocus();
                        SearchViewModel searchViewModel2 = this$0.viewModel;
                        if (searchViewModel2 != null) {
                            searchViewModel = searchViewModel2;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        searchViewModel.searchTab(obj, this$0.initialTab);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    UUToast.display(R.string.search_blank_toast);
                }
                // Enter key-down is consumed whether the text was searched or was blank.
                return true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (i == 66) {
            // Other Enter events, such as key-up, are also consumed so Enter goes no further;
            // every other key returns false and passes through.
            return true;
        } else {
            return false;
        }
    }
}
