/*
 * Binds the fragment_community_follow_recommend layout, a ConstraintLayout root holding a divider,
 * an image, a RecyclerView, an action button, a close image, content and footer layouts, and
 * loading and loading-failed includes. bind resolves nine children by id in a fixed order, wraps
 * the two includes in their own bindings and passes everything to the constructor. The constructor
 * gives eight of the nine views a second alias field; contentLayout and rootView have none.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentCommunityFollowRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  /** The same view as dividerView, under the name some callers give it. */
  @NonNull
  public final View blankTop;

  @NonNull
  public final ImageView imageView;

  /** The same view as imageView, under the name some callers give it. */
  @NonNull
  public final ImageView gameBackground;

  @NonNull
  public final RecyclerView recyclerView;

  /** The same view as recyclerView, under the name some callers give it. */
  @NonNull
  public final RecyclerView communities;

  @NonNull
  public final Button actionButton;

  /** The same view as actionButton, under the name some callers give it. */
  @NonNull
  public final Button follow;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  /** The same view as closeImage, under the name some callers give it. */
  @NonNull
  public final ImageView close;

  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  /** The same view as loadingFailedLayout, under the name some callers give it. */
  @NonNull
  public final LayoutLoadingFailedBinding layoutLoadingFailed;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  /** The same view as loadingLayout, under the name some callers give it. */
  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final ConstraintLayout footerLayout;

  /** The same view as footerLayout, under the name some callers give it. */
  @NonNull
  public final ConstraintLayout followRecommend;

  /**
   * Ten arguments fill eighteen fields. imageView and closeImage share a type, as do contentLayout
   * and footerLayout, so swapping either pair compiles but binds the wrong view.
   */
  public FragmentCommunityFollowRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull Button actionButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView closeImage,
      @NonNull LayoutLoadingFailedBinding loadingFailedLayout,
      @NonNull LayoutLoadingBinding loadingLayout, @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.blankTop = dividerView;
    this.imageView = imageView;
    this.gameBackground = imageView;
    this.recyclerView = recyclerView;
    this.communities = recyclerView;
    this.actionButton = actionButton;
    this.follow = actionButton;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.close = closeImage;
    this.loadingFailedLayout = loadingFailedLayout;
    this.layoutLoadingFailed = loadingFailedLayout;
    this.loadingLayout = loadingLayout;
    this.loading = loadingLayout;
    this.footerLayout = footerLayout;
    this.followRecommend = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityFollowRecommendBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityFollowRecommendBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the new root, not parent. addView then
    // attaches it and needs parent to be non-null.
    View root = inflater.inflate(com.netease.sj.R.layout.fragment_community_follow_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityFollowRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.netease.sj.R.id.divider_view;
      // Uses View.findViewById, which also matches the root itself. dividerView is kept as a plain
      // View, so any view type with this id is accepted.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.action_button;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.content_layout;
      // contentLayout and footerLayout are both ConstraintLayouts. Each is looked up by its own
      // id, so neither can stand in for the other.
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.close_image;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.loading_failed_layout;
      // The include is fetched as a plain View and bound through LayoutLoadingFailedBinding.bind
      // only once it is known to exist.
      View loadingFailedLayoutView = rootView.findViewById(id);
      if (loadingFailedLayoutView == null) {
        break missingId;
      }
      LayoutLoadingFailedBinding loadingFailedLayout = LayoutLoadingFailedBinding.bind(loadingFailedLayoutView);
      id = com.netease.sj.R.id.loading_layout;
      // The loading include follows the same two steps, and its binding fills loadingLayout and
      // loading.
      View loadingLayoutView = rootView.findViewById(id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);
      id = com.netease.sj.R.id.footer_layout;
      ConstraintLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }
      // All nine lookups passed. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentCommunityFollowRecommendBinding((ConstraintLayout) rootView, dividerView, imageView, recyclerView, actionButton, contentLayout, closeImage, loadingFailedLayout, loadingLayout, footerLayout);
    }
    // Lookups run divider first and footer last, so with both image_view and footer_layout absent,
    // for example, the message names image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
