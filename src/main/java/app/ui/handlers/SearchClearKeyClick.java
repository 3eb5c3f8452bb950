/*
 * Click handler that resets the search page to its input state. It logs a clear-key event, empties
 * the search field, decides whether the history section is shown, hides the results section, and
 * puts focus and the keyboard back on the field. The binding is read again before each step, and
 * any null read throws an uninitialized-property exception.
 */
package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.activity.EditSearchActivity;
import com.netease.uu.common.databinding.ActivityEditSearchBinding;
import com.netease.uu.model.log.search.SearchPageActionLog;

import com.netease.uu.community.model.response.CommunitySetupResponse;
import app.eventlog.EventLogger;
import app.image.AppPrefs;
import keyboard.KeyboardUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchClearKeyClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final EditSearchActivity activity;

    public SearchClearKeyClick(EditSearchActivity editSearchActivity) {
        super(1);
        this.activity = editSearchActivity;
    }

    @Override
    public final Unit invoke(View it) {
        EventLogger.logEvent(SearchPageActionLog.Companion.clearKey());
        ActivityEditSearchBinding activityEditSearchBinding = this.activity.binding;
        if (activityEditSearchBinding != null) {
            activityEditSearchBinding.searchInput.setText("");
            ActivityEditSearchBinding activityEditSearchBinding2 = this.activity.binding;
            if (activityEditSearchBinding2 != null) {
                View historyView = activityEditSearchBinding2.historyLayout;
                Intrinsics.checkNotNullExpressionValue(historyView, "binding.clHistory");
                CommunitySetupResponse communitySetup = AppPrefs.getCommunitySetup();
                // With no community setup stored, history counts as enabled; a stored setup
                // decides through isHistoryEnabled.
                boolean historyEnabled = communitySetup != null ? communitySetup.isHistoryEnabled() : true;
                boolean z10;
                if (historyEnabled) {
                    ActivityEditSearchBinding activityEditSearchBinding3 = this.activity.binding;
                    if (activityEditSearchBinding3 != null) {
                        RecyclerView.Adapter adapter = activityEditSearchBinding3.resultList.getAdapter();
                        // History is shown only when enabled and the adapter of the list bound as
                        // resultList has items. For example, 3 items gives VISIBLE, while 0 items
                        // or a missing adapter gives GONE.
                        if ((adapter != null ? adapter.getItemCount() : 0) > 0) {
                            z10 = true;
                        } else {
                            z10 = false;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // Disabled history hides the section without looking at the adapter.
                    z10 = false;
                }
                historyView.setVisibility(z10 ? View.VISIBLE : View.GONE);
                ActivityEditSearchBinding activityEditSearchBinding4 = this.activity.binding;
                if (activityEditSearchBinding4 != null) {
                    View resultView = activityEditSearchBinding4.resultLayout;
                    Intrinsics.checkNotNullExpressionValue(resultView, "binding.clResult");
                    // The result section is hidden after every clear, whatever the history
                    // outcome.
                    resultView.setVisibility(View.GONE);
                    ActivityEditSearchBinding activityEditSearchBinding5 = this.activity.binding;
                    if (activityEditSearchBinding5 != null) {
                        // Focus is requested before showKeyboard so the keyboard targets the
                        // emptied search field.
                        activityEditSearchBinding5.searchInput.requestFocus();
                        ActivityEditSearchBinding activityEditSearchBinding6 = this.activity.binding;
                        if (activityEditSearchBinding6 != null) {
                            KeyboardUtils.showKeyboard(activityEditSearchBinding6.searchInput);
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
