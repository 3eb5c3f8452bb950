/*
 * Holds a ConstraintLayout root, a GameInfoView and an included layout already wrapped as
 * LayoutLoadingBinding, all passed to the constructor. There is no inflate or bind, so the caller
 * finds and wraps these.
 */
package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.GameInfoView;

public final class DialogGameInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final GameInfoView gameInfoView;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  /**
   * Stores the three arguments without checks.
   */
  public DialogGameInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull GameInfoView gameInfoView, @NonNull LayoutLoadingBinding loadingLayout) {
    this.rootLayout = rootLayout;
    this.gameInfoView = gameInfoView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
