/*
 * Binds the layout_pop_image_folder layout, a ConstraintLayout holding a RecyclerView and a spacer
 * view. The inflate overloads build the tree and pass the root to bind. bind finds
 * rv_choose_image_folder and then view_margin_top, throwing at the first one absent.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

/**
 * viewMarginTop is typed only as View (the strip left free above the list, over the picker's
 * title bar), and rvChooseImageFolder is the RecyclerView. All three constructor arguments must be
 * non-null and stay fixed.
 */
public final class LayoutPopImageFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChooseImageFolder;

  @NonNull
  public final View viewMarginTop;

  public LayoutPopImageFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvChooseImageFolder, @NonNull View viewMarginTop) {
    this.rootView = rootView;
    this.rvChooseImageFolder = rvChooseImageFolder;
    this.viewMarginTop = viewMarginTop;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopImageFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached, and its layout_ attributes do not become
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopImageFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams here. Adding the root to it is left to the
    // check below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pop_image_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopImageFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_choose_image_folder;
      RecyclerView rvChooseImageFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvChooseImageFolder == null) break missingId;
      id = R.id.view_margin_top;
      View viewMarginTop = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginTop == null) break missingId;
      // Both lookups have succeeded at this point. A root of another class throws
      // ClassCastException rather than reaching the constructor.
      return new LayoutPopImageFolderBinding((ConstraintLayout) rootView, rvChooseImageFolder,
          viewMarginTop);
    }
    // Example: a tree without view_margin_top leaves id at R.id.view_margin_top, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
