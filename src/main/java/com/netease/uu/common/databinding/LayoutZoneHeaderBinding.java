/*
 * Binds the layout_zone_header layout: a ConstraintLayout root holding a tab row, a tag list, a
 * topics container and a tools list. inflate builds the tree and passes the root to bind. bind
 * looks up tab_layout, tag_list, ll_header_topics and tools in that order and throws at the first
 * one missing. tagList and tools are both RecyclerViews, so swapping their constructor positions
 * still compiles but binds each field to the other list.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutZoneHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat tabLayout;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final LinearLayout llHeaderTopics;

  @NonNull
  public final RecyclerView tools;

  public LayoutZoneHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat tabLayout, @NonNull RecyclerView tagList,
      @NonNull LinearLayout llHeaderTopics, @NonNull RecyclerView tools) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tagList = tagList;
    this.llHeaderTopics = llHeaderTopics;
    this.tools = tools;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZoneHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the ConstraintLayout root is returned for bind while a non-null
    // parent still provides its LayoutParams.
    View root = inflater.inflate(com.netease.sj.R.layout.layout_zone_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. bind runs after the add, so a
      // failed lookup leaves the root attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZoneHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.netease.sj.R.id.tab_layout;
      // tabLayout is typed LinearLayoutCompat, so a view of another class under tab_layout throws
      // ClassCastException, not the missing-view error.
      LinearLayoutCompat tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.ll_header_topics;
      LinearLayout llHeaderTopics = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderTopics == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tools;
      RecyclerView tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }
      // Reached only after all four lookups succeed. A root of another class throws
      // ClassCastException here.
      return new LayoutZoneHeaderBinding((ConstraintLayout) rootView, tabLayout, tagList,
          llHeaderTopics, tools);
    }
    // Example: if only tools is absent, the first three lookups pass, id holds R.id.tools, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
