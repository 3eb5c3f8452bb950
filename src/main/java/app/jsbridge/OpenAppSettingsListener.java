/*
 * Click listener that builds an application-details settings intent whose package URI names the
 * activity's own package.
 */
package app.jsbridge;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import listener.ViewClickListener;
import util.IntentUtil;

public final class OpenAppSettingsListener extends ViewClickListener {
  public final FragmentActivity activity;

  public OpenAppSettingsListener(FragmentActivity activity) {
    this.activity = activity;
  }

  // Opens this app's system settings page.
  @Override
  public void onViewClick(View view) {
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
    intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
    // The intent starts from the clicked view's context, not from the stored activity.
    IntentUtil.startActivitySafely(view.getContext(), intent);
  }
}
