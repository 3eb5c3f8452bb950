/*
 * Binds a shared-team message item: a RelativeLayout root containing a head image, nickname and
 * member count texts, and join and enter texts. The root doubles as the viewMsgRoot field, so that
 * field and getRoot return the same view. bind is the single place where the views are found and
 * the instance built, and both inflate overloads finish by calling it.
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
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/** A view binding for {code R.layout.nim_team_share_message_item}. */
public final class NimTeamShareMessageItemBinding implements ViewBinding {
  /**
   * Root RelativeLayout; identical to viewMsgRoot.
   */
  @NonNull private final RelativeLayout rootView;

  /** {code @id/enter}. */
  @NonNull public final TextView enter;

  /** {code @id/img_head}. */
  @NonNull public final HeadImageView imgHead;

  /** {code @id/join}. */
  @NonNull public final TextView join;

  /** {code @id/tv_group_member_num}. */
  @NonNull public final TextView tvGroupMemberNum;

  /** {code @id/tv_nickname}. */
  @NonNull public final TextView tvNickname;

  /** {code @id/view_msg_root}. */
  @NonNull public final RelativeLayout viewMsgRoot;

  private NimTeamShareMessageItemBinding(
      @NonNull RelativeLayout rootView,
      @NonNull TextView enter,
      @NonNull HeadImageView imgHead,
      @NonNull TextView join,
      @NonNull TextView tvGroupMemberNum,
      @NonNull TextView tvNickname,
      @NonNull RelativeLayout viewMsgRoot) {
    this.rootView = rootView;
    this.enter = enter;
    this.imgHead = imgHead;
    this.join = join;
    this.tvGroupMemberNum = tvGroupMemberNum;
    this.tvNickname = tvNickname;
    this.viewMsgRoot = viewMsgRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimTeamShareMessageItemBinding bind(@NonNull View rootView) {
    // Keeps the id being searched so the failure path can report exactly which view was not found.
    int id;
    // Every child lookup breaks out on null; children are checked in order enter, img_head, join,
    // member count, nickname.
    missingId: {
      id = R.id.enter;
      TextView enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.img_head;
      // Found with the same generic lookup as the text views, which returns the view typed as
      // HeadImageView.
      HeadImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.join;
      TextView join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.tv_group_member_num;
      TextView tvGroupMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMemberNum == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // view_msg_root is the root's own id, so it is taken by casting the root instead of
      // searching children; this runs only after all five children were found.
      RelativeLayout viewMsgRoot = (RelativeLayout) rootView;

      // Passes the root twice, once as rootView and once as viewMsgRoot.
      return new NimTeamShareMessageItemBinding((RelativeLayout) rootView, enter, imgHead, join,
          tvGroupMemberNum, tvNickname, viewMsgRoot);
    }
    // Example: if join is absent, id holds R.id.join and the message names it; later views are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NimTeamShareMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimTeamShareMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when given; attachment is left to the following line so bind
    // sees the item root, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_team_share_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
