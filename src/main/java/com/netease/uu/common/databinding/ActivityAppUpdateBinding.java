/*
 * Binds the app update screen: a root layout holding an install panel, a nested install-button
 * binding, status, version and size texts, and a progress bar. inflate creates the tree and passes
 * it to bind. bind checks the children in a fixed order, wraps the install button view in its own
 * binding, and throws on the first id it cannot find.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.netease.sj.R;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAppUpdateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout installPanel;

  /**
   * This is a nested binding rather than a raw view; bind builds it from the view with id
   * install_button.
   */
  @NonNull
  public final ItemInstallBtnBinding installButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView sizeText;

  public ActivityAppUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout installPanel, @NonNull ItemInstallBtnBinding installButton,
      @NonNull TextView statusText, @NonNull TextView versionText,
      @NonNull ProgressBar progressBar, @NonNull TextView sizeText) {
    this.rootLayout = rootView;
    this.installPanel = installPanel;
    this.installButton = installButton;
    this.statusText = statusText;
    this.versionText = versionText;
    this.progressBar = progressBar;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }


  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. The view is added to it below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.install_panel;
      RelativeLayout installPanel = ViewBindings.findChildViewById(rootView, id);
      if (installPanel == null) break missingId;
      id = R.id.install_button;
      View installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) break missingId;
      // The button view is wrapped in its own binding as soon as it is found. The remaining
      // lookups run only after that call returns.
      ItemInstallBtnBinding binding_installButton = ItemInstallBtnBinding.bind(installButton);
      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) break missingId;
      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) break missingId;
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) break missingId;
      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityAppUpdateBinding((RelativeLayout) rootView, installPanel,
          binding_installButton, statusText, versionText, progressBar, sizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
