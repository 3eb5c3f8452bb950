package callback;

import androidx.annotation.NonNull;

import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.FpTokenResponse;

import app.ui.callback.NetworkResponseHandler;
import network.NetworkError;

/**
 * Upload token for the images a page asked the user to pick: with it the queued images are
 * uploaded one by one; without it the page is told the upload failed.
 */
public final class PickImageCallback extends NetworkResponseHandler<FpTokenResponse> {
    public final WebViewFragment fragment;

    public PickImageCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleSuccess(@NonNull FpTokenResponse response) {
        fragment.setUploadingImages(true);
        WebViewFragment.uploadNextImage(fragment, response.url, response.token);
    }

    @Override
    public void onError(@NonNull NetworkError error) {
        fragment.getPendingImages().clear();
        fragment.setUploadingImages(false);
        fragment.sendPickImageResult(true);
    }

    @Override
    public boolean onFailureResponse(@NonNull FailureResponse<FpTokenResponse> response) {
        fragment.getPendingImages().clear();
        fragment.setUploadingImages(false);
        fragment.sendPickImageResult(true);
        return false;
    }
}
