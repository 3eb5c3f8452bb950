package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.UUSmartRefreshLayout;

/**
 * View references for the game info list, with the loading and error states held as nested
 * bindings.
 */
public final class ActivityGameInfoListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final LayoutLoadingFailedBinding errorLayout;

  @NonNull
  public final UUSmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The loading and error arguments are bindings, not views. Their own fields give access to the
   * inner views.
   */
  public ActivityGameInfoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull LayoutLoadingFailedBinding errorLayout,
      @NonNull UUSmartRefreshLayout refreshLayout, @NonNull RecyclerView gameList,
      @NonNull AppCompatImageView backImage, @NonNull Toolbar toolbar) {
    this.rootLayout = rootView;
    this.loadingLayout = loadingLayout;
    this.errorLayout = errorLayout;
    this.refreshLayout = refreshLayout;
    this.gameList = gameList;
    this.backImage = backImage;
    this.toolbar = toolbar;
  }

  /**
   * Returns the rootView passed to the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
