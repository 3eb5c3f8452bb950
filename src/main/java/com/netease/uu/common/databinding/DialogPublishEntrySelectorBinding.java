package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.CustomClipLinearLayout;

/**
 * Root is a CustomClipLinearLayout, so getRoot hands back that subclass typed as View.
 */
public final class DialogPublishEntrySelectorBinding implements ViewBinding {
  @NonNull
  public final CustomClipLinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RecyclerView entryList;

  /**
   * The three arguments differ in type, so misordering them fails to compile.
   */
  public DialogPublishEntrySelectorBinding(@NonNull CustomClipLinearLayout rootLayout,
      @NonNull AppCompatImageView closeButton, @NonNull RecyclerView entryList) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.entryList = entryList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
