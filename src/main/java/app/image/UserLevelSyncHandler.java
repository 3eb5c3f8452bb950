/*
 * Merges the level info from a SyncUserLevelResponse into the cached account-extra data. Errors
 * and failure responses are ignored.
 */
package app.image;

import androidx.annotation.NonNull;

import com.netease.uu.model.response.AccountExtraResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.SyncUserLevelResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import app.ui.callback.NetworkResponseHandler;

public final class UserLevelSyncHandler extends NetworkResponseHandler {
    @Override // app.ui.callback.NetworkResponseHandler
    public final void handleSuccess(@NonNull UUNetworkResponse networkResponse) {
        SyncUserLevelResponse syncUserLevelResponse = (SyncUserLevelResponse) networkResponse;
        AccountExtraResponse accountExtra = AppPrefs.getAccountExtra();
        // With nothing cached, the response is dropped and no new extra-data record is created.
        if (accountExtra != null) {
            accountExtra.setLevelInfo(syncUserLevelResponse.getLevelInfo());
            // Saves straight to AppPrefs, so no AccountExtraChangedEvent is posted, unlike
            // AccountManager.updateExtraInfo.
            AppPrefs.saveAccountExtra(accountExtra);
        }
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final void onError(@NonNull network.NetworkError error) {
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
        return false;
    }
}
