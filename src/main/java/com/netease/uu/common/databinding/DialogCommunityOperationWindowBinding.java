package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogCommunityOperationWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView reportButton;

  /**
   * shareButton and reportButton are both ImageViews, so passing them swapped compiles and crosses
   * their roles.
   */
  public DialogCommunityOperationWindowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView shareButton, @NonNull ImageView reportButton) {
    this.rootLayout = rootLayout;
    this.shareButton = shareButton;
    this.reportButton = reportButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Root is the ConstraintLayout given first.
    return rootLayout;
  }

}
