/*
 * Inflates item_user_follow and binds six child views under a ConstraintLayout root. Both inflate
 * overloads inflate unattached and hand the root to bind. bind looks up the views by id in
 * constructor order and throws a NullPointerException naming the first id it cannot find.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.UserTitleView;

public final class ItemUserFollowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final LevelMedalView levelMedal;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView summary;

  @NonNull
  public final UserTitleView userTitle;

  /**
   * Parameters follow field order. nickname and summary are both TextView, so swapping them
   * compiles but binds the wrong views.
   */
  public ItemUserFollowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ShapeableImageView avatar, @NonNull final AppCompatCheckBox cbCheck,
      @NonNull final LevelMedalView levelMedal, @NonNull final TextView nickname,
      @NonNull final TextView summary, @NonNull final UserTitleView userTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cbCheck = cbCheck;
    this.levelMedal = levelMedal;
    this.nickname = nickname;
    this.summary = summary;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached; parent only supplies layout parameters until addView runs.
    View root = inflater.inflate(R.layout.item_user_follow, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserFollowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. A null result breaks out of the labelled block with id
    // unchanged, so the throw that follows reports that view.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) break missingId;
      // cb_check must resolve to an AppCompatCheckBox; a view of another class at that id fails
      // the implicit cast on assignment.
      id = R.id.cb_check;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) break missingId;
      id = R.id.level_medal;
      LevelMedalView levelMedal = ViewBindings.findChildViewById(rootView, id);
      if (levelMedal == null) break missingId;
      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) break missingId;
      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) break missingId;
      id = R.id.user_title;
      UserTitleView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) break missingId;
      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemUserFollowBinding((ConstraintLayout) rootView, avatar, cbCheck, levelMedal, nickname, summary, userTitle);
    }
    // For example, a layout lacking summary gets past avatar, cb_check, level_medal and nickname,
    // then fails with summary's resource name; user_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
