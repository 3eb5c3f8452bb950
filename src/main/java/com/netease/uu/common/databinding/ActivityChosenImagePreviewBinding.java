/*
 * Gives the chosen-image preview screen typed handles on the activity_chosen_image_preview root
 * and eight of its children, including a ViewPager2 and a RecyclerView. inflate builds the tree
 * without attaching it, optionally adds it to a parent, and hands it to bind. bind either returns
 * a binding whose nine fields are all non-null or throws, naming the first child it could not
 * find. Each call to bind searches the given tree anew; nothing is cached between bindings.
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
import androidx.viewpager2.widget.ViewPager2;

import com.netease.sj.R;

/** View binding of activity_chosen_image_preview, the preview of picked images. */
public final class ActivityChosenImagePreviewBinding implements ViewBinding {
  /**
   * Not looked up by id: bind casts the view it was given to ConstraintLayout and stores it here,
   * and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rvChoseImage;

  @NonNull
  public final TextView selectButton;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvIndicator;

  /**
   * ViewPager2 comes from androidx, not android.widget. The view with id view_pager must be that
   * class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so only bind calls it, and only after all eight lookups returned non-null.
   */
  private ActivityChosenImagePreviewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout bottomBar, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull RecyclerView rvChoseImage, @NonNull TextView selectButton,
      @NonNull TextView tvConfirm, @NonNull TextView tvIndicator, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.bottomBar = bottomBar;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.rvChoseImage = rvChoseImage;
    this.selectButton = selectButton;
    this.tvConfirm = tvConfirm;
    this.tvIndicator = tvIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityChosenImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChosenImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root even when a parent is given, which is
    // what bind needs. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_chosen_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChosenImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order, and id keeps the value of the step that broke out. For
    // example, if bottom_bar and view_pager are both missing, only bottom_bar is reported, because
    // the search stops at the first null.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) break missingId;
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) break missingId;
      id = R.id.rv_chose_image;
      RecyclerView rvChoseImage = ViewBindings.findChildViewById(rootView, id);
      if (rvChoseImage == null) break missingId;
      id = R.id.select_button;
      TextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) break missingId;
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) break missingId;
      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) break missingId;
      id = R.id.view_pager;
      // findChildViewById returns a generic type inferred from this variable. A view found with
      // this id but of another class therefore throws ClassCastException at this assignment.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) break missingId;
      // A root that is not a ConstraintLayout throws ClassCastException here, after all children
      // were found.
      return new ActivityChosenImagePreviewBinding((ConstraintLayout) rootView, bottomBar, ivBack,
          ivDelete, rvChoseImage, selectButton, tvConfirm, tvIndicator, viewPager);
    }
    // Only a break reaches here, so id names the missing view. The message ends with that id's
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
