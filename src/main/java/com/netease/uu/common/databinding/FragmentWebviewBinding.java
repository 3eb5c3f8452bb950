/*
 * Binds the four required views of R.layout.fragment_webview under a RelativeLayout root: a
 * header, a web container, a footer and an image row. The inflate overloads inflate the layout,
 * optionally add it to a parent and pass the root to bind. bind looks the views up in a fixed
 * order and constructs the binding or, at the first missing id, throws a NullPointerException
 * naming it.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LinearLayout llImages;

  public FragmentWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull FrameLayout webContainer,
      @NonNull RelativeLayout footerLayout, @NonNull LinearLayout llImages) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.webContainer = webContainer;
    this.footerLayout = footerLayout;
    this.llImages = llImages;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params to the inflated root. Attaching happens by addView when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Holds whichever id is being looked up, so after a break it names the view that was not
    // found. For example, if web_container is absent, header_layout passes, the break leaves id at
    // R.id.web_container, and footer_layout is never searched.
    int id;
    missingId: {
      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) break missingId;
      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) break missingId;
      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) break missingId;
      id = R.id.ll_images;
      LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) break missingId;
      return new FragmentWebviewBinding((RelativeLayout) rootView, headerLayout, webContainer,
          footerLayout, llImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
