/*
 * Gives the image picker screen typed handles on the activity_choose_image root and seven of its
 * children. inflate creates the view tree and passes it to bind. bind looks up each child by id
 * and wraps it, together with the root, in a new binding. A binding exists only once every child
 * is found, so each public field is non-null for the binding's whole life.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

/** View binding of activity_choose_image, the image picker's screen. */
public final class ActivityChooseImageBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast rather than searched for by id, and it is also what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFolderIndicator;

  @NonNull
  public final LinearLayout llFolder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvPreview;

  /**
   * Private, so bind is the only way to build a binding, and it passes only views that have
   * already passed its null checks.
   */
  private ActivityChooseImageBinding(@NonNull ConstraintLayout clContainer,
      @NonNull ImageView ivBack, @NonNull ImageView ivFolderIndicator,
      @NonNull LinearLayout llFolder, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvConfirm, @NonNull TextView tvFolderName, @NonNull TextView tvPreview) {
    this.clContainer = clContainer;
    this.ivBack = ivBack;
    this.ivFolderIndicator = ivFolderIndicator;
    this.llFolder = llFolder;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
    this.tvFolderName = tvFolderName;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return clContainer;
  }

  @NonNull
  public static ActivityChooseImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while still returning the layout's own root
    // rather than the parent. The view is added by hand below. A true flag needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_choose_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. For example, with iv_back present but iv_folder_indicator absent, the error names
    // iv_folder_indicator and later lookups never run.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.iv_folder_indicator;
      ImageView ivFolderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderIndicator == null) break missingId;
      id = R.id.ll_folder;
      LinearLayout llFolder = ViewBindings.findChildViewById(rootView, id);
      if (llFolder == null) break missingId;
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) break missingId;
      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) break missingId;
      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) break missingId;
      // The cast assumes the layout's root is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ActivityChooseImageBinding((ConstraintLayout) rootView, ivBack, ivFolderIndicator,
          llFolder, recyclerView, tvConfirm, tvFolderName, tvPreview);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
