/*
 * Wraps the footer_notice_list layout, whose root is itself a TextView, so the root is the only
 * view this binding carries. inflate creates the tree, and bind casts it without any id lookups.
 */
package com.netease.uu.common.databinding;

import com.netease.sj.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FooterNoticeListBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public FooterNoticeListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the caller adds the returned root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterNoticeListBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the inflated root is not a TextView.
    return new FooterNoticeListBinding((TextView) rootView);
  }
}
