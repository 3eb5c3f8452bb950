package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * tabLayout is a LinearLayoutCompat and tagList a RecyclerView under a ConstraintLayout root. All
 * three must be non-null and are fixed once constructed.
 */
public final class LayoutZoneHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat tabLayout;

  @NonNull
  public final RecyclerView tagList;

  public LayoutZoneHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat tabLayout, @NonNull RecyclerView tagList) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
