/*
 * Receives the community category list and builds the tab fragment's tabs from it. The request
 * settings are captured when the callback is created: which tab to select by id and name, whether
 * to show loading, and the sort order and name. They are passed unchanged to setupTabs once the
 * response arrives. A failure response leaves the tabs untouched, and a transport error only shows
 * a retry toast.
 */
package app.social.ui;

import androidx.annotation.NonNull;

import com.netease.sj.R;
import com.netease.uu.fragment.CommunityTabFragment;
import com.netease.uu.model.response.CommunityCategoriesResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

import app.ui.callback.NetworkResponseHandler;
import network.NetworkError;

public final class CommunityCategoriesCallback extends NetworkResponseHandler {
    public final boolean showLoading;
    public final boolean refresh;
    public final CommunityTabFragment tabFragment;
    public final String tabName;
    public final String tabId;
    public final int sortOrder;
    public final String sortName;

    public CommunityCategoriesCallback(CommunityTabFragment fragment, String tabId, String tabName,
                                       boolean showLoading, boolean refresh, int sortOrder, String
                                               sortName) {
        this.tabFragment = fragment;
        this.tabId = tabId;
        this.tabName = tabName;
        this.showLoading = showLoading;
        this.refresh = refresh;
        this.sortOrder = sortOrder;
        this.sortName = sortName;
    }

    @Override
    public final void handleSuccess(@NonNull UUNetworkResponse response) {
        final CommunityCategoriesResponse categoriesResponse = (CommunityCategoriesResponse)
                response;
        // The categories are stored on the fragment first, and setupTabs is then given that same
        // field.
        tabFragment.categories = categoriesResponse.categories;
        tabFragment.setupTabs(tabFragment.categories, tabId, tabName, showLoading, sortOrder,
                sortName);
    }

    @Override
    public final boolean onFailureResponse(@NonNull FailureResponse response) {
        // Returning false here does no UI work, so any tabs already set up stay as they were.
        return false;
    }

    @Override
    public final void onError(@NonNull NetworkError error) {
        UUToast.display(R.string.network_error_retry);
    }

}
