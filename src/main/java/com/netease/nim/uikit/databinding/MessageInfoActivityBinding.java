/*
 * Binds the message_info_activity layout, which mixes plain views with included sub-layouts. bind
 * finds the app bar and toolbar directly. For create_team_layout, toggle_layout and user_layout it
 * finds the View and passes it to the nested binding class's own bind. A missing id at this level,
 * or a missing child inside an included layout, ends in a NullPointerException. Otherwise all five
 * parts are stored in final fields.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

public final class MessageInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds a nested binding rather than a View; its own getRoot returns the view found under
   * create_team_layout.
   */
  @NonNull
  public final NimTeamMemberItemBinding createTeamLayout;

  @NonNull
  public final NimUserProfileToggleItemBinding toggleLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Same binding type as createTeamLayout but a separate instance over a different subtree, so the
   * two sets of child views stay distinct.
   */
  @NonNull
  public final NimTeamMemberItemBinding userLayout;

  private MessageInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull NimTeamMemberItemBinding createTeamLayout,
      @NonNull NimUserProfileToggleItemBinding toggleLayout, @NonNull Toolbar toolbar,
      @NonNull NimTeamMemberItemBinding userLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.createTeamLayout = createTeamLayout;
    this.toggleLayout = toggleLayout;
    this.toolbar = toolbar;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInfoActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.create_team_layout;
      // Fetched as a plain View because only the nested bind below needs it, and that bind takes
      // any View.
      View createTeamLayout = rootView.findViewById(id);
      if (createTeamLayout == null) {
        break missingId;
      }
      // The nested bind searches only inside this subtree and may throw its own
      // NullPointerException for a missing child. That happens before toggle_layout is even looked
      // up.
      NimTeamMemberItemBinding binding_createTeamLayout = NimTeamMemberItemBinding.bind(createTeamLayout);

      id = R.id.toggle_layout;
      View toggleLayout = rootView.findViewById(id);
      if (toggleLayout == null) {
        break missingId;
      }
      // Toggle rows come from a different binding class than the two member-item includes, so each
      // include is resolved against its own layout's ids.
      NimUserProfileToggleItemBinding binding_toggleLayout = NimUserProfileToggleItemBinding.bind(toggleLayout);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_layout;
      View userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }
      // A second, independent NimTeamMemberItemBinding. Identical child ids under user_layout do
      // not clash with those under create_team_layout, because each bind searches its own subtree.
      NimTeamMemberItemBinding binding_userLayout = NimTeamMemberItemBinding.bind(userLayout);

      // Receives the nested binding objects, not the raw include views, so callers reach included
      // children as, for example, userLayout plus a field of that binding.
      return new MessageInfoActivityBinding((LinearLayout) rootView, appBarLayout,
          binding_createTeamLayout, binding_toggleLayout, toolbar, binding_userLayout);
    }
    // The name reported belongs to the outer include id only when the include itself is absent;
    // failures inside an include are reported by the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
