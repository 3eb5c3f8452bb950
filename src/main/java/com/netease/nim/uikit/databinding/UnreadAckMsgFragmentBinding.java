/*
 * Binds the unread_ack_msg_fragment layout, whose only required child is the team member grid.
 * Both inflate overloads end in bind, which checks the grid id under the root and then casts the
 * root to LinearLayout, so getRoot and teamMemberGrid are set together and only once.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.team.ui.TeamInfoGridView;

public final class UnreadAckMsgFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TeamInfoGridView teamMemberGrid;

  private UnreadAckMsgFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TeamInfoGridView teamMemberGrid) {
    this.rootView = rootView;
    this.teamMemberGrid = teamMemberGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnreadAckMsgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnreadAckMsgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root; attaching it by hand
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.unread_ack_msg_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnreadAckMsgFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.team_member_grid;
      TeamInfoGridView teamMemberGrid = rootView.findViewById(id);
      if (teamMemberGrid == null) {
        break missingId;
      }

      return new UnreadAckMsgFragmentBinding((LinearLayout) rootView, teamMemberGrid);
    }
    // With a single lookup, this path runs only when team_member_grid is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
