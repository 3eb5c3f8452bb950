/*
 * Drives search from the query box, and only the after-change callback acts. Empty text clears the
 * shown results and cancels any search job still running. Non-empty text shows the clear button
 * and starts a new search through the activity.
 */
package app.community;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.netease.uu.common.databinding.ActivitySearchCommunityBinding;
import com.netease.uu.community.activity.SearchCommunityActivity;

import kotlinx.coroutines.Job;

public final class SearchCommunityTextWatcher implements TextWatcher {
    public final SearchCommunityActivity activity;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public SearchCommunityTextWatcher(SearchCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Null is treated the same as empty text.
        if (editable == null || editable.length() == 0) {
            this.activity.clearResults();
            // Stop a search that is still running
            Job searchJob = this.activity.searchJob;
            if (searchJob != null) {
                // A null cause cancels the job with the default cancellation exception.
                searchJob.cancel(null);
            }
        } else {
            ActivitySearchCommunityBinding activitySearchCommunityBinding = this.activity.binding;
            View view = activitySearchCommunityBinding.clearButton;
            // The button is made visible on every non-empty change, even when it is already shown.
            view.setVisibility(View.VISIBLE);
            // A search starts on each edit, so typing "abc" one letter at a time makes three
            // calls.
            SearchCommunityActivity.startSearch(this.activity);
        }
    }
}
