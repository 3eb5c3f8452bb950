package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The install button is a TextView that is also the root, so there is no container around it.
 */
public final class ItemInstallBtnBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemInstallBtnBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
