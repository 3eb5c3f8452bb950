package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.GameInfoView;

/**
 * Wraps one GameInfoView inside a ConstraintLayout. The item's content lives in that view, not in
 * fields here.
 */
public final class ItemGameInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GameInfoView gameInfo;

  public ItemGameInfoBinding(@NonNull ConstraintLayout rootView, @NonNull GameInfoView gameInfo) {
    this.rootView = rootView;
    this.gameInfo = gameInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
