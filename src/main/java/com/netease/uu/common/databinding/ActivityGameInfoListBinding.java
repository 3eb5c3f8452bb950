/*
 * Binds the game info list activity, all under a root ConstraintLayout. Its views are a toolbar
 * with a back image and summary text, a refresh layout holding the game list, and two included
 * layouts for loading and load failure. inflate builds the tree and calls bind. bind finds seven
 * children in a fixed order, wraps the two included layouts in their own bindings, and throws a
 * NullPointerException naming the first missing id.
 */
package com.netease.uu.common.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.UUSmartRefreshLayout;

public final class ActivityGameInfoListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Included loading layout, bound through LayoutLoadingBinding.bind from the view with id
   * loading.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final LayoutLoadingFailedBinding loadingFailed;

  @NonNull
  public final UUSmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGames;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView summary;

  public ActivityGameInfoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLoadingBinding loading,
      @NonNull LayoutLoadingFailedBinding loadingFailed,
      @NonNull UUSmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGames,
      @NonNull AppCompatImageView backImage, @NonNull Toolbar toolbar, @NonNull TextView summary) {
    this.rootLayout = rootView;
    this.loading = loading;
    this.loadingFailed = loadingFailed;
    this.refreshLayout = refreshLayout;
    this.rvGames = rvGames;
    this.backImage = backImage;
    this.toolbar = toolbar;
    this.summary = summary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityGameInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only provides layout params. When
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(com.netease.sj.R.layout.activity_game_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameInfoListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view that was not found.
    missingId: {
      id = com.netease.sj.R.id.loading;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // Each included layout is bound as soon as its view is found, so the nested binds run before
      // the later lookups are checked.
      LayoutLoadingBinding loading = LayoutLoadingBinding.bind(loadingLayoutView);
      id = com.netease.sj.R.id.loading_failed;
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      LayoutLoadingFailedBinding loadingFailed = LayoutLoadingFailedBinding.bind(errorLayoutView);
      // This id is written in camel case, while the others in this method use snake case.
      id = com.netease.sj.R.id.refreshLayout;
      UUSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.rv_games;
      RecyclerView rvGames = ViewBindings.findChildViewById(rootView, id);
      if (rvGames == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.back_image;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityGameInfoListBinding((ConstraintLayout) rootView, loading, loadingFailed, refreshLayout, rvGames, backImage, toolbar, summary);
    }
    // Example: with no rv_games view, id holds that id and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
