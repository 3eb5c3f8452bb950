/*
 * Serves pick_image_url by showing a storage permission rationale and acting on the outcome
 * through a listener. On cancel or denial it stores the page's callback and callback_id on the
 * fragment and sends a false pick result. Denial also shows a dialog whose settings button opens
 * the app's settings page. On grant it stores the same pair and starts ChooseImageActivity for up
 * to max_count images with request code 34212. Every permission result is also logged as an
 * image_pick authority event, and jump itself returns true at once, before any outcome.
 */
package app.jsbridge;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.netease.sj.R;
import com.netease.uu.activity.ChooseImageActivity;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.log.permission.AuthorityLogFactory;

import app.image.PermissionDialogs;
import app.eventlog.EventLogger;

import java.util.ArrayList;

public final class ImagePickJumper extends JsJumper {
  public final ArrayList<String> supportedMethods = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"pick_image_url"});

  @Override
  public ArrayList<String> getSupportedMethods() {
    return this.supportedMethods;
  }


  @Override
  public boolean jump(WebViewFragment fragment) {
    PermissionDialogs.showPermissionRationale(fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", new PermissionDialogs.PermissionDialogListener() {
      @Override
      public void onCancel() {
        String dataString = ImagePickJumper.this.getDataString("callback");
        String dataString2 = ImagePickJumper.this.getDataString("callback_id");
        // The pair goes onto the fragment before sendPickImageResult, since that call takes only a
        // boolean.
        fragment.pickImageCallback = dataString;
        fragment.pickImageCallbackId = dataString2;
        fragment.sendPickImageResult(false);
      }

      @Override
      public void onPermissionDenied() {
        String dataString = ImagePickJumper.this.getDataString("callback");
        String dataString2 = ImagePickJumper.this.getDataString("callback_id");
        fragment.pickImageCallback = dataString;
        fragment.pickImageCallbackId = dataString2;
        fragment.sendPickImageResult(false);
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
          UUAlertDialog alertDialog = new UUAlertDialog(activity);
          alertDialog.setMessage(R.string.request_storage_permission);
          alertDialog.setNegativeButton(R.string.go_to_settings, new OpenAppSettingsListener(activity));
          // The positive button carries the cancel label and no listener, while the negative one
          // goes to settings.
          alertDialog.setPositiveButton(R.string.cancel, null);
          alertDialog.show();
        }
      }

      @Override
      public void onPermissionGranted() {
        String dataString = ImagePickJumper.this.getDataString("callback");
        String dataString2 = ImagePickJumper.this.getDataString("callback_id");
        // max_count defaults to 1 when it is absent or JSON null. A value of 0 or less returns
        // before storing the callback, so the page hears nothing.
        int dataInt = ImagePickJumper.this.getDataInt("max_count", 1);
        if (dataInt <= 0) {
          return;
        }
        WebViewFragment webViewFragment = fragment;
        webViewFragment.pickImageCallback = dataString;
        webViewFragment.pickImageCallbackId = dataString2;
        // requireActivity throws if the fragment has no activity, unlike the null check used on
        // denial.
        Intent intent = new Intent(fragment.requireActivity(), ChooseImageActivity.class);
        intent.putExtra("max_chose_size", dataInt);
        intent.putExtra("only_video", false);
        fragment.startActivityForResult(intent, 34212);
      }

      @Override
      public void onPermissionResult(int result) {
        EventLogger.logEvent(AuthorityLogFactory.newLog(result, "image_pick"));
      }
    }, R.string.pick_image_request_storage_permission);
    return true;
  }
}
