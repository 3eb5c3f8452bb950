/*
 * Applies an incremental collection sync response to a CollectionViewModel's cached listings and
 * publishes the result. On success, each returned item is merged into the view model's listing
 * map, keyed by real id, and deleted or unfavorited items are dropped. The merged list is then
 * posted to the live data. If a favorited item is missing from the cache, the view model is asked
 * to reload the user instead. Every outcome, success or failure, clears the view model's loading
 * flag.
 */
package app.collection;

import app.image.AccountManager;
import app.image.AppContextKt;
import app.ui.callback.NetworkResponseHandler;

import com.netease.uu.database.viewmodel.CollectionViewModel;
import com.netease.uu.model.Collection;
import com.netease.uu.model.CollectionListing;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.IncrementalUpdateCollectionResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import java.util.ArrayList;
import java.util.Map;

import network.NetworkError;

import room.Resource;

import webview.PostCacheManager;

public final class CollectionSyncCallback extends NetworkResponseHandler {
    private final CollectionViewModel viewModel;

    @Override
    public final void handleSuccess(UUNetworkResponse responseData) {
        IncrementalUpdateCollectionResponse response = (IncrementalUpdateCollectionResponse) responseData;
        viewModel.getPostIds().clear();
        UserInfo info = AccountManager.getInstance().getUserInfo();
        // Without a user id the map is left untouched, but loading still ends and the response is
        // still cached below.
        String id = info != null ? info.id : null;
        if (id != null) {
            boolean reloading = false;
            for (Collection collection : response.getList()) {
                String realId = collection.getRealId();
                // Status 0 removes the entry whatever the collection type.
                if (collection.getStatus() == 0) {
                    viewModel.getListingMap().remove(realId);
                    continue;
                }
                if (viewModel.getCollectionType() == 0) {
                    // A newly favorited item that is not cached yet needs a full reload
                    if (collection.getFavorited() && viewModel.getListingMap().get(realId) == null) {
                        // A reload rebuilds the whole list, so the loop stops and the partly
                        // merged map is not published.
                        viewModel.changeUser(viewModel.getUserId());
                        reloading = true;
                        break;
                    }
                    if (!collection.getFavorited()) {
                        viewModel.getListingMap().remove(realId);
                        continue;
                    }
                }
                if (realId != null) {
                    viewModel.getListingMap().put(realId, new CollectionListing(id, collection, "", 0));
                }
            }
            if (!reloading) {
                Map<String, CollectionListing> map = viewModel.getListingMap();
                // Example: cached {A, B}, and the response deletes A and updates B; the published
                // list then holds only the new listing for B.
                ArrayList<CollectionListing> listings = new ArrayList<>(map.size());
                for (Map.Entry<String, CollectionListing> entry : map.entrySet()) {
                    listings.add(entry.getValue());
                }
                viewModel.getLiveData().setValue(Resource.success(listings));
            }
        }
        viewModel.setLoading(false);
        PostCacheManager.cacheCollections(AppContextKt.getAppContext(), response.getList());
    }

    @Override
    public final void onError(NetworkError error) {
        viewModel.setLoading(false);
    }

    @Override
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        viewModel.setLoading(false);
        return false;
    }

    public CollectionSyncCallback(CollectionViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
