/*
 * Fits the divider on the search community screen to the top system window inset whenever insets
 * are applied, and passes the insets on unchanged so other views still receive them.
 */
package app.community;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.netease.uu.common.databinding.ActivitySearchCommunityBinding;
import com.netease.uu.community.activity.SearchCommunityActivity;

public final class SearchCommunityInsetsListener implements View.OnApplyWindowInsetsListener {
    public final SearchCommunityActivity activity;

    public SearchCommunityInsetsListener(SearchCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The binding is read on each dispatch, so it must be set before insets arrive.
        ActivitySearchCommunityBinding activitySearchCommunityBinding = this.activity.binding;
        // The top spacer takes the height of the status bar inset
        ViewGroup.LayoutParams layoutParams = activitySearchCommunityBinding.divider.getLayoutParams();
        // Without layout params the divider is left as it is.
        if (layoutParams != null) {
            layoutParams.height = windowInsets.getSystemWindowInsetTop();
        }
        return windowInsets;
    }
}
