/*
 * Handles the response that supplies an upload URL and token for the cropped avatar. On success it
 * uploads the file at outputUri with those values and hands the outcome to AvatarUploadCallback. A
 * network error or a failure response instead closes the progress dialog and shows a toast.
 */
package app.ui.handlers;

import androidx.annotation.NonNull;

import com.netease.sj.R;
import com.netease.uu.activity.CropAvatarActivity;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.FpTokenResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

import network.NetworkError;
import com.netease.uu.utils.FilePickerUtils;
import app.ui.callback.NetworkResponseHandler;

public final class CropAvatarCallback extends NetworkResponseHandler {
  public final CropAvatarActivity activity;
  public CropAvatarCallback(CropAvatarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(@NonNull NetworkError error) {
    error.printStackTrace();
    CropAvatarActivity.dismissProgressDialog(activity);
    UUToast.display(R.string.network_error_retry);
  }

  @Override
  public boolean onFailureResponse(@NonNull FailureResponse response) {
    CropAvatarActivity.dismissProgressDialog(activity);
    UUToast.display(response.message);
    return false;
  }

  @Override
  public void handleSuccess(@NonNull UUNetworkResponse r) {
    FpTokenResponse response = (FpTokenResponse) r;
    // The progress dialog stays open here, because the upload started now continues the same
    // operation.
    FilePickerUtils.uploadImageFile(activity.getApplicationContext(), response.url, response.token,
        activity.outputUri, new AvatarUploadCallback(activity));
  }
}
