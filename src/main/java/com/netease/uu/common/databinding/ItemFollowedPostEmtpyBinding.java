package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The empty state is a single TextView that is also the whole root.
 */
public final class ItemFollowedPostEmtpyBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemFollowedPostEmtpyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
