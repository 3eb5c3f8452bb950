/*
 * Applies an incremental zone-header refresh to ZoneViewModel. On success it stores the server's
 * last header and category fetch times on the view model and then publishes the response on
 * headerLiveData. Network errors and failure responses leave everything unchanged.
 */
package app.community.ui;

import app.ui.callback.NetworkResponseHandler;
import com.netease.uu.community.viewmodel.ZoneViewModel;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.IncrementRefreshZoneHeaderResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import network.NetworkError;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshZoneHeaderCallback extends NetworkResponseHandler {
    public final ZoneViewModel viewModel;

    @Override
    public final void onError(NetworkError networkError) {}

    @Override
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        return false;
    }

    @Override
    public final void handleSuccess(UUNetworkResponse uUNetworkResponse) {
        IncrementRefreshZoneHeaderResponse incrementRefreshZoneHeaderResponse = (IncrementRefreshZoneHeaderResponse) uUNetworkResponse;
        Intrinsics.checkNotNullParameter(incrementRefreshZoneHeaderResponse, "response");
        // The fetch times are stored before setValue because LiveData dispatches to active
        // observers synchronously. Observers that read these fields during dispatch therefore see
        // the new values.
        this.viewModel.headerFetchTime = incrementRefreshZoneHeaderResponse.getLastFetchHeaderTime();
        this.viewModel.categoryFetchTime = incrementRefreshZoneHeaderResponse.getLastFetchCategoryTime();
        this.viewModel.headerLiveData.setValue(incrementRefreshZoneHeaderResponse);
    }

    public RefreshZoneHeaderCallback(ZoneViewModel zoneViewModel) {
        this.viewModel = zoneViewModel;
    }
}
