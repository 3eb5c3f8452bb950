/*
 * Compares the server's version codes with the installed one, copies the server's upgrade details
 * into a fresh result and hands it to the listener; on each response path the listener is called
 * once.
 */
package app.image;

import androidx.annotation.NonNull;

import com.netease.uu.event.CheckVersionResult;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.VersionResponse;
import com.netease.uu.utils.AppUtils;
import com.netease.uu.utils.VersionChecker;

import app.ui.callback.NetworkResponseHandler;
import network.NetworkError;

/**
 * Turns the answer to a VersionRequest into a CheckVersionResult for the callback, the way
 * VersionChecker does for its own request: whether an update is needed or forced compared with
 * the installed version. A failed check hands the callback null.
 */
public final class UpdateCheckCallback extends NetworkResponseHandler<VersionResponse> {
    public final VersionChecker.OnCheckVersionListener callback;

    public UpdateCheckCallback(VersionChecker.OnCheckVersionListener callback) {
        this.callback = callback;
    }

    @Override
    public void handleSuccess(@NonNull VersionResponse response) {
        // The installed build's version code, the base for both comparisons below.
        int versionCode = AppUtils.getVersionCode();
        CheckVersionResult result = new CheckVersionResult();
        // Strict comparison: installed 120 with currentVersion 121 needs an update, with 120 it
        // does not; forceUpdate works the same way against minSupportVersion.
        result.needUpdate = response.currentVersion > versionCode;
        result.forceUpdate = response.minSupportVersion > versionCode;
        // With the flag set, an equal code also counts: installed 120 and currentVersion 120 give
        // needUpdate true, and minSupportVersion 120 gives forceUpdate true.
        if (response.sameVersionCodeUpgrade) {
            result.needUpdate = response.currentVersion >= versionCode;
            result.forceUpdate = response.minSupportVersion >= versionCode;
        }
        result.useExternalForceUpgrade = response.useExternalForceUpgrade;
        result.upgradeUris = response.upgradeUris;
        result.currentVersion = response.currentVersion;
        result.minSupportVersion = response.minSupportVersion;
        result.versionName = response.versionName;
        result.downloadUrl = response.downloadUrl;
        result.description = response.desc;
        result.apkMd5 = response.apkMD5;
        // Channel cleaning is kept only when an update is offered, so a server flag alone never
        // turns it on.
        result.channelCleaning = response.channelCleaning && result.needUpdate;
        callback.onResult(result);
    }

    @Override
    public void onError(@NonNull NetworkError error) {
        error.printStackTrace();
        callback.onResult(null);
    }

    @Override
    public boolean onFailureResponse(@NonNull FailureResponse<VersionResponse> response) {
        // Returns false after reporting null, as the error path does.
        callback.onResult(null);
        return false;
    }
}
