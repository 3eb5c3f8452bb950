/*
 * Binds the nim_robot_list_item layout: a RelativeLayout root holding a HeadImageView avatar and
 * two text views. The inflate overloads inflate the layout detached, optionally add it to a
 * parent, and call bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding always has all
 * three set.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class NimRobotListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadImageView robotAvatar;

  @NonNull
  public final TextView robotName;

  @NonNull
  public final TextView robotOnlineState;

  private NimRobotListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadImageView robotAvatar, @NonNull TextView robotName,
      @NonNull TextView robotOnlineState) {
    this.rootView = rootView;
    this.robotAvatar = robotAvatar;
    this.robotName = robotName;
    this.robotOnlineState = robotOnlineState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimRobotListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches the root later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimRobotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the item's own view so bind can cast it; parent contributes
    // only layout parameters.
    View root = inflater.inflate(R.layout.nim_robot_list_item, parent, false);
    // With attachToParent true, a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimRobotListItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set. For example, a missing robot_name leaves id
    // at R.id.robot_name, which the thrown message names.
    missingId: {
      id = R.id.robot_avatar;
      HeadImageView robotAvatar = rootView.findViewById(id);
      if (robotAvatar == null) {
        break missingId;
      }

      id = R.id.robot_name;
      TextView robotName = rootView.findViewById(id);
      if (robotName == null) {
        break missingId;
      }

      id = R.id.robot_online_state;
      TextView robotOnlineState = rootView.findViewById(id);
      if (robotOnlineState == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws after all lookups succeed.
      return new NimRobotListItemBinding((RelativeLayout) rootView, robotAvatar, robotName,
          robotOnlineState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
