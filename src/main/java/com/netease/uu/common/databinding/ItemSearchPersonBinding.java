/*
 * Inflates item_search_person and binds eleven child views under a ConstraintLayout root. The
 * three-argument inflate inflates unattached, optionally adds the root to parent, and then calls
 * bind. bind looks up the views in a fixed order and either returns a binding holding them all or
 * throws a NullPointerException naming the first absent id.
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
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.UserTitleView;

public final class ItemSearchPersonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView extra;

  @NonNull
  public final LevelMedalView levelMedal;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final UserTitleView userTitle;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvFans;

  /**
   * Parameter order puts levelMedal before extra, unlike the field order. Eight parameters are
   * TextView (detail, extra, name, subtitle, follow, nickname, tvLike, tvFans). Callers must
   * therefore pass them in exactly this order, or views land in the wrong fields with no compile
   * error.
   */
  public ItemSearchPersonBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ShapeableImageView avatar, @NonNull final TextView detail,
      @NonNull final LevelMedalView levelMedal, @NonNull final TextView extra,
      @NonNull final TextView name, @NonNull final TextView subtitle,
      @NonNull final UserTitleView userTitle,
      @NonNull TextView follow,
      @NonNull TextView nickname,
      @NonNull TextView tvLike,
      @NonNull TextView tvFans) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.detail = detail;
    this.extra = extra;
    this.levelMedal = levelMedal;
    this.name = name;
    this.subtitle = subtitle;
    this.userTitle = userTitle;
    this.follow = follow;
    this.nickname = nickname;
    this.tvLike = tvLike;
    this.tvFans = tvFans;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.netease.sj.R.layout.item_search_person, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPersonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = com.netease.sj.R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // level_medal is checked before extra, matching the constructor's parameter order rather
      // than the field order.
      id = com.netease.sj.R.id.level_medal;
      LevelMedalView levelMedal = ViewBindings.findChildViewById(rootView, id);
      if (levelMedal == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.extra;
      TextView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.user_title;
      UserTitleView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // follow, nickname, tv_like and tv_fans are required too. A layout missing any of them fails
      // even if the first seven views exist.
      id = com.netease.sj.R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type, after all
      // eleven lookups have succeeded.
      return new ItemSearchPersonBinding((ConstraintLayout) rootView, avatar, detail, levelMedal, extra, name, subtitle, userTitle, follow, nickname, tvLike, tvFans);
    }
    // For instance, if only tv_fans is missing, the ten earlier lookups succeed, id ends as
    // tv_fans, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
