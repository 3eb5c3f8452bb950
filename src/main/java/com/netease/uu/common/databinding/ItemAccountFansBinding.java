/*
 * Binds an avatar image, a nickname text and a follow text inside R.layout.item_account_fans,
 * whose root is a ConstraintLayout. inflate produces the root and hands it to bind, which looks up
 * avatar, nickname and follow in that order. It throws a NullPointerException naming the first one
 * missing, so later ids are not searched.
 */
package com.netease.uu.common.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemAccountFansBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView follow;

  /**
   * nickname and follow are both TextViews, so only their argument order keeps the two lines
   * apart.
   */
  public ItemAccountFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull TextView nickname,
      @NonNull TextView follow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
    this.follow = follow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call. Attaching, when requested, is done by
   * addView, so parent must be non-null in that case.
   */
  @NonNull
  public static ItemAccountFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.netease.sj.R.layout.item_account_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountFansBinding bind(@NonNull View rootView) {
    // Example: with avatar found but nickname absent, the second check breaks while id equals
    // R.id.nickname, and the message names nickname.
    int id;
    missingId: {
      id = com.netease.sj.R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }
      // Runs only after all three lookups returned views; the layout root must be a
      // ConstraintLayout for the cast.
      return new ItemAccountFansBinding((ConstraintLayout) rootView, avatar, nickname, follow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
