package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * maskView is typed only as View, and folderList is the RecyclerView. All three constructor
 * arguments must be non-null and stay fixed.
 */
public final class LayoutPopImageFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView folderList;

  @NonNull
  public final View maskView;

  public LayoutPopImageFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView folderList, @NonNull View maskView) {
    this.rootView = rootView;
    this.folderList = folderList;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
