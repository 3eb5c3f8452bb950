/*
 * Wraps the settings_logout_footer layout, whose only required child is the logout button. inflate
 * creates the view tree and hands its root to bind, which either returns a binding holding the
 * LinearLayout root and the button, or throws NullPointerException naming the missing id.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class SettingsLogoutFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button settingsButtonLogout;

  private SettingsLogoutFooterBinding(@NonNull LinearLayout rootView,
      @NonNull Button settingsButtonLogout) {
    this.rootView = rootView;
    this.settingsButtonLogout = settingsButtonLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLogoutFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLogoutFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root, which bind needs; addView
    // attaches it only on request.
    View root = inflater.inflate(R.layout.settings_logout_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLogoutFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settings_button_logout;
      Button settingsButtonLogout = rootView.findViewById(id);
      if (settingsButtonLogout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new SettingsLogoutFooterBinding((LinearLayout) rootView, settingsButtonLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
