package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The whole footer layout is a single TextView, so the root doubles as the text view.
 */
public final class FooterNoticeListBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public FooterNoticeListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
