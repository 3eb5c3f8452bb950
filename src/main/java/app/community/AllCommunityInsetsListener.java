/*
 * Sizes the divider view on the all-community screen to the top system window inset each time
 * insets are applied, so the content below starts under that area. The insets are returned
 * unchanged, so they stay unconsumed for the rest of the dispatch.
 */
package app.community;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.netease.uu.common.databinding.ActivityAllCommunityBinding;
import com.netease.uu.community.activity.AllCommunityActivity;

public final class AllCommunityInsetsListener implements View.OnApplyWindowInsetsListener {
    public final AllCommunityActivity activity;

    public AllCommunityInsetsListener(AllCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The binding is read on every dispatch, so it must be set before insets arrive.
        ActivityAllCommunityBinding activityAllCommunityBinding = this.activity.binding;
        // The top spacer takes the height of the status bar inset
        ViewGroup.LayoutParams layoutParams = activityAllCommunityBinding.divider.getLayoutParams();
        // Without layout params the divider keeps its current size.
        if (layoutParams != null) {
            layoutParams.height = windowInsets.getSystemWindowInsetTop();
        }
        return windowInsets;
    }
}
