/*
 * Wraps an already inflated view tree and exposes its right-side action image and its name text as
 * fields. bind looks up both children by id, stops at the first one that is absent and throws, so
 * an instance returned by bind always holds both.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

public final class ItemZonePreferenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionRight;

  @NonNull
  public final TextView name;

  public ItemZonePreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionRight, @NonNull TextView name) {
    this.rootView = rootView;
    this.actionRight = actionRight;
    this.name = name;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZonePreferenceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.action_right;
      AppCompatImageView actionRight = ViewBindings.findChildViewById(rootView, id);
      if (actionRight == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemZonePreferenceBinding((ConstraintLayout) rootView, actionRight, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
