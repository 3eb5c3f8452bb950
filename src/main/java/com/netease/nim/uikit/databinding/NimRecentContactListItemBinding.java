/*
 * Binds a recent-contacts list row with a LinearLayout root. bind resolves twelve child views by
 * id, in alphabetical order of their ids, and returns the binding only if all are found. The first
 * missing one stops the remaining lookups and produces an exception naming it. The inflate
 * overloads differ only in whether a parent supplies layout params and whether the row is added to
 * it.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class NimRecentContactListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bottomLine and topLine are typed as plain View, so code using them can only rely on View
   * methods such as visibility, not on any widget subtype.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final HeadImageView imgHead;

  @NonNull
  public final ImageView imgMsgStatus;

  @NonNull
  public final FrameLayout portraitPanel;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOnlineState;

  @NonNull
  public final ImageView unreadNumberExplosion;

  @NonNull
  public final DropFake unreadNumberTip;

  private NimRecentContactListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull LinearLayout contentLayout, @NonNull HeadImageView imgHead,
      @NonNull ImageView imgMsgStatus, @NonNull FrameLayout portraitPanel, @NonNull View topLine,
      @NonNull TextView tvDateTime, @NonNull TextView tvMessage, @NonNull TextView tvNickname,
      @NonNull TextView tvOnlineState, @NonNull ImageView unreadNumberExplosion,
      @NonNull DropFake unreadNumberTip) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.contentLayout = contentLayout;
    this.imgHead = imgHead;
    this.imgMsgStatus = imgMsgStatus;
    this.portraitPanel = portraitPanel;
    this.topLine = topLine;
    this.tvDateTime = tvDateTime;
    this.tvMessage = tvMessage;
    this.tvNickname = tvNickname;
    this.tvOnlineState = tvOnlineState;
    this.unreadNumberExplosion = unreadNumberExplosion;
    this.unreadNumberTip = unreadNumberTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with attach false yields a detached row whose root layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static NimRecentContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the row is added with addView
   * after inflation. Inflating with attach false first keeps the returned root equal to the row
   * itself rather than the parent.
   */
  @NonNull
  public static NimRecentContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_recent_contact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimRecentContactListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when a check fails id holds exactly the
    // missing view's id. For a row lacking tv_message, the checks for bottom_line through
    // tv_date_time pass and the block breaks at tv_message. tv_nickname and the later ids are
    // never searched.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.img_head;
      HeadImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_msg_status;
      ImageView imgMsgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgStatus == null) {
        break missingId;
      }

      id = R.id.portrait_panel;
      FrameLayout portraitPanel = ViewBindings.findChildViewById(rootView, id);
      if (portraitPanel == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_online_state;
      TextView tvOnlineState = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineState == null) {
        break missingId;
      }

      id = R.id.unread_number_explosion;
      ImageView unreadNumberExplosion = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumberExplosion == null) {
        break missingId;
      }

      id = R.id.unread_number_tip;
      DropFake unreadNumberTip = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumberTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top-level element must be a LinearLayout
      // or this line throws ClassCastException.
      return new NimRecentContactListItemBinding((LinearLayout) rootView, bottomLine, contentLayout,
          imgHead, imgMsgStatus, portraitPanel, topLine, tvDateTime, tvMessage, tvNickname,
          tvOnlineState, unreadNumberExplosion, unreadNumberTip);
    }
    // Reached only through a break. getResourceName maps the id to its package:type/entry name,
    // which becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
