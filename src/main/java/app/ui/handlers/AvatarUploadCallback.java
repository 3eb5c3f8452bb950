/*
 * Receives the result of uploading the cropped avatar image. A failure is logged with its code and
 * text, the progress dialog is closed and a retry toast is shown. A non-empty URL is either handed
 * straight back to the caller or used to start a user-info update, whose response UserInfoCallback
 * handles.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;

import com.netease.sj.R;
import com.netease.uu.activity.CropAvatarActivity;
import com.netease.uu.widget.UUToast;

import account.request.UpdateUserInfoRequest;
import app.download.SimpleUploadListener;
import app.eventlog.FeedbackLogger;
import util.DataChecks;

public final class AvatarUploadCallback extends SimpleUploadListener {
  public final CropAvatarActivity activity;
  public AvatarUploadCallback(CropAvatarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressUpdate() {

  }

  @Override
  public void onError(int code, String error) {
    FeedbackLogger.Holder.INSTANCE.logError("NETWORK", "上传图片失败: " + code + ", " + error);
    CropAvatarActivity.dismissProgressDialog(activity);
    UUToast.display(R.string.network_error_retry);
  }

  @Override
  public void onResult(String url) {
    // An empty URL is treated like a failure even though the upload returned a result: the dialog
    // is closed and a generic error is shown.
    if (DataChecks.isNotEmpty(url)) {
      // With onlyReturnUrl set, the URL goes back under the "url" extra and the activity ends
      // without a separate dismiss call on this path.
      if (activity.onlyReturnUrl) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
      } else {
        activity.addRequest(new UpdateUserInfoRequest(url, null, null,
            new UserInfoCallback(activity)));
      }
    } else {
      CropAvatarActivity.dismissProgressDialog(activity);
      UUToast.display(R.string.unknown_error);
    }
  }
}
