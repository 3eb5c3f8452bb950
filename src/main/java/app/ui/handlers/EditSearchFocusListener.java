/*
 * Reacts to focus changes on the edit-search screen's input. Only gaining focus does anything;
 * losing focus is ignored.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.EditSearchActivity;
import com.netease.uu.community.viewmodel.SearchViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class EditSearchFocusListener implements View.OnFocusChangeListener {
    public EditSearchFocusListener(EditSearchActivity editsearchactivity) {
        activity = editsearchactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        var activity = this.activity;
        // The Kotlin check throws if the captured activity is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // On focus, reload the history and hide the result list
        if (flag) {
            SearchViewModel searchviewmodel;
            // viewModel and binding are late-initialised on the activity. If either is still null,
            // the Kotlin runtime throws UninitializedPropertyAccessException and the following
            // statement is never reached, so focus must only change after the activity has set
            // both.
            if (activity.viewModel != null) {
                searchviewmodel = activity.viewModel;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            searchviewmodel.loadHistory();
            View resultview;
            if (activity.binding != null) {
                resultview = activity.binding.resultLayout;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(resultview, "binding.clResult");
            // GONE takes the result layout out of the layout pass as well as hiding it.
            resultview.setVisibility(View.GONE);
        }
    }

    public final EditSearchActivity activity;
}
