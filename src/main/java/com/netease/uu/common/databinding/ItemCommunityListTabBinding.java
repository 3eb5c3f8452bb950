/*
 * Binds the nameText TextView inside R.layout.item_community_list_tab under a ConstraintLayout
 * root. There are three inflate overloads. The two-argument one with a parent does its own lookup
 * and never attaches, while the one-argument form delegates to the three-argument form, which
 * inflates, optionally attaches and calls bind.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

public final class ItemCommunityListTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  public ItemCommunityListTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Never attaches to parent; it uses parent only for layout params and returns the same binding
   * bind would build.
   */
  @NonNull
  public static ItemCommunityListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_community_list_tab, parent, false);
    // Searches only inside root for R.id.name_text. A layout without that id fails here, not at
    // first use.
    TextView nameText = ViewBindings.findChildViewById(root, R.id.name_text);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          root.getResources().getResourceName(R.id.name_text)));
    }

    // The cast runs after the name_text check, so a layout lacking that id throws a
    // NullPointerException before any ClassCastException can occur.
    return new ItemCommunityListTabBinding((ConstraintLayout) root, nameText);
  }

  /**
   * Resolves to the three-argument overload, not the two-argument one, because it passes three
   * arguments.
   */
  @NonNull
  public static ItemCommunityListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityListTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) break missingId;
      return new ItemCommunityListTabBinding((ConstraintLayout) rootView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
