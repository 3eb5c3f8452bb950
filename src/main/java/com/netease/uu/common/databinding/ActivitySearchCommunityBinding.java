package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the community search screen, including two fields typed as other binding classes rather
 * than views.
 */
public final class ActivitySearchCommunityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView searchButton;

  /**
   * Typed as a binding class, not a View.
   */
  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final View divider;

  @NonNull
  public final Toolbar toolbar;

  /**
   * cancelText, emptyText and searchButton are all TextViews, so their positions must match the
   * field each is meant for.
   */
  public ActivitySearchCommunityBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView cancelText, @NonNull ImageView clearButton, @NonNull TextView emptyText,
      @NonNull EditText searchInput, @NonNull TextView searchButton,
      @NonNull LayoutLoadingFailedBinding loadingFailedLayout,
      @NonNull LayoutLoadingBinding loadingLayout, @NonNull RecyclerView resultList,
      @NonNull View divider, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.cancelText = cancelText;
    this.clearButton = clearButton;
    this.emptyText = emptyText;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.loadingFailedLayout = loadingFailedLayout;
    this.loadingLayout = loadingLayout;
    this.resultList = resultList;
    this.divider = divider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
