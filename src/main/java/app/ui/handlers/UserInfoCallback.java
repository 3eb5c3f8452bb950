/*
 * Handles the response to updating the user's avatar URL. On success it stores the returned user
 * info in AccountManager and ends the crop screen with RESULT_OK. A network error or failure
 * response closes the progress dialog and shows a toast. A login-required failure also logs out
 * and asks for login again.
 */
package app.ui.handlers;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.netease.sj.R;
import com.netease.uu.activity.CropAvatarActivity;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.model.response.UserInfoResponse;
import com.netease.uu.widget.UUToast;

import network.NetworkError;
import app.image.AccountManager;
import app.ui.callback.NetworkResponseHandler;

public final class UserInfoCallback extends NetworkResponseHandler {
  public final CropAvatarActivity activity;
  public UserInfoCallback(CropAvatarActivity activity) {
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
    // The status must equal "login required" exactly; only that case returns true, and any other
    // status just shows the server message and returns false.
    if ("login required".equals(response.status)) {
      AccountManager.getInstance().logout();
      AccountManager.getInstance().requireLogin(activity.getActivity(), null);
      UUToast.display(R.string.login_required);
      return true;
    } else {
      UUToast.display(response.message);
      return false;
    }
  }

  @Override
  public void handleSuccess(@NonNull UUNetworkResponse r) {
    UserInfoResponse response = (UserInfoResponse) r;
    CropAvatarActivity.dismissProgressDialog(activity);
    AccountManager.getInstance().updateUserInfo(response.userInfo);
    // The result carries no Intent, unlike the URL-only path in AvatarUploadCallback.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
