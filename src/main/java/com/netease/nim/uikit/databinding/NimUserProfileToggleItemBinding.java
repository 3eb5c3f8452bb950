/*
 * Binds a profile row with a RelativeLayout root containing a title, a SwitchCompat toggle and a
 * divider view. bind finds the three children, throwing if any is absent, and the inflate
 * overloads create the row before delegating to bind.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

/**
 * A view binding for {code R.layout.nim_user_profile_toggle_item}.
 */
public final class NimUserProfileToggleItemBinding implements ViewBinding {
  /**
   * Root of the row; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * {code @id/line}.
   */
  @NonNull
  public final View line;

  /**
   * {code @id/user_profile_title}.
   */
  @NonNull
  public final TextView userProfileTitle;

  /**
   * {code @id/user_profile_toggle}.
   */
  @NonNull
  public final SwitchCompat userProfileToggle;

  private NimUserProfileToggleItemBinding(
      @NonNull RelativeLayout rootView,
      @NonNull View line,
      @NonNull TextView userProfileTitle,
      @NonNull SwitchCompat userProfileToggle) {
    this.rootView = rootView;
    this.line = line;
    this.userProfileTitle = userProfileTitle;
    this.userProfileToggle = userProfileToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimUserProfileToggleItemBinding bind(@NonNull View rootView) {
    // Id of the lookup in progress, used to name the missing view if one is not found.
    int id;
    // Lookups stop at the first absent view: line, then title, then toggle.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.user_profile_title;
      TextView userProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (userProfileTitle == null) {
        break missingId;
      }

      id = R.id.user_profile_toggle;
      SwitchCompat userProfileToggle = ViewBindings.findChildViewById(rootView, id);
      if (userProfileToggle == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root must be a RelativeLayout for the
      // cast.
      return new NimUserProfileToggleItemBinding((RelativeLayout) rootView, line, userProfileTitle,
          userProfileToggle);
    }
    // Example: with no user_profile_toggle child, id is R.id.user_profile_toggle and that name
    // appears in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NimUserProfileToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimUserProfileToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below, so bind always receives the row root; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.nim_user_profile_toggle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
