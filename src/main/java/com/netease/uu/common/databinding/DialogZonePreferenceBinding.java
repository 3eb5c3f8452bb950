/*
 * Binds the dialog_zone_preference layout: a CoordinatorLayout root with a content
 * ConstraintLayout, a close image, a RecyclerView and two included layouts for loading and
 * loading-failed states. bind finds the five children in a fixed order, wraps each included layout
 * in its own binding, and passes everything to the constructor. The constructor stores every child
 * view twice, under two names. Either name in a pair reaches the same object, so a change made
 * through one is seen through the other.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

public final class DialogZonePreferenceBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /** The same views under the names their users read them by (the zone dialog and its observers). */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final LayoutLoadingFailedBinding loadingFail;

  @NonNull
  public final RecyclerView rvZone;

  /**
   * Each argument is written into two final fields; for example, contentLayout goes into both
   * contentLayout and clContainer. A new view would need both assignments to keep the pairs
   * identical.
   */
  public DialogZonePreferenceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView imageView,
      @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull LayoutLoadingFailedBinding loadingFailedLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.loadingLayout = loadingLayout;
    this.loadingFailedLayout = loadingFailedLayout;
    this.recyclerView = recyclerView;
    this.clContainer = contentLayout;
    this.ivClose = imageView;
    this.loading = loadingLayout;
    this.loadingFail = loadingFailedLayout;
    this.rvZone = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZonePreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZonePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. When attachToParent is true, the addView below attaches it,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_zone_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZonePreferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.loading_layout;
      // The included layout is found as a plain View and then handed to LayoutLoadingBinding.bind,
      // which builds the nested binding stored in both loadingLayout and loading.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding loadingLayoutBinding = LayoutLoadingBinding.bind(loadingLayout);
      id = R.id.loading_failed_layout;
      View loadingFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingFailedLayout == null) {
        break missingId;
      }
      // The failed-state include follows the same two steps. Its bind runs only after the null
      // check, so it never receives null.
      LayoutLoadingFailedBinding loadingFailedLayoutBinding = LayoutLoadingFailedBinding.bind(loadingFailedLayout);
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new DialogZonePreferenceBinding((CoordinatorLayout) rootView, contentLayout, imageView,
          loadingLayoutBinding, loadingFailedLayoutBinding, recyclerView);
    }
    // The lookup order is content, image, loading, loading-failed, recycler. With the image view
    // absent, for example, id still holds image_view here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
