/*
 * Handles the setup response. It saves the response through AppPrefs and, when IM is disabled,
 * stops refreshing on the shared SearchContract and clears its search state. Errors are ignored,
 * and onFailureResponse returns false for every failure.
 */
package app.main.listeners;

import app.image.AppPrefs;
import app.image.AppUtils2;
import app.ui.callback.NetworkResponseHandler;
import app.ui.callback.SearchContract;

import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import kotlin.jvm.internal.Intrinsics;

public final class SetupCallback extends NetworkResponseHandler {
    @Override
    public final void onError(network.NetworkError error) {
    }

    @Override
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        return false;
    }

    @Override
    public final void handleSuccess(UUNetworkResponse response) {
        SetupResponse setupResponse = (SetupResponse) response;
        Intrinsics.checkNotNullParameter(setupResponse, "response");
        // Saving comes before the IM check, so the setup is kept whether or not IM is enabled.
        AppPrefs.saveSetup(setupResponse);
        if (!setupResponse.enableIM) {
            // combineInterface is a late-initialised static: if it was never set this throws
            // instead of skipping, and it is read again with the same check before
            // clearSearchState.
            SearchContract searchContract = AppUtils2.combineInterface;
            if (searchContract != null) {
                searchContract.setRefreshing(false);
                SearchContract searchContract2 = AppUtils2.combineInterface;
                if (searchContract2 != null) {
                    searchContract2.clearSearchState();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("combineInterface");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("combineInterface");
                throw null;
            }
        }
    }
}
