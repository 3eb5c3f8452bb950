/*
 * Binds the nim_recent_contact_list_item_verify layout, a recent-contact row with fields for the
 * avatar HeadImageView and its portraitPanel, the nickname, message, date-time and online-state
 * texts, a message-status icon and an unread indicator image. inflate builds the row and delegates
 * to bind, which looks up all nine children by ID in a fixed order and returns a binding only when
 * every one resolves. Any miss raises a NullPointerException naming the first absent ID, so bind
 * never returns a partly filled binding.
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

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class NimRecentContactListItemVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final HeadImageView imgHead;

  @NonNull
  public final ImageView imgMsgStatus;

  @NonNull
  public final FrameLayout portraitPanel;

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

  /**
   * The constructor is private: bind is the only way in, and it passes each argument only after a
   * non-null check.
   */
  private NimRecentContactListItemVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull HeadImageView imgHead,
      @NonNull ImageView imgMsgStatus, @NonNull FrameLayout portraitPanel,
      @NonNull TextView tvDateTime, @NonNull TextView tvMessage, @NonNull TextView tvNickname,
      @NonNull TextView tvOnlineState, @NonNull ImageView unreadNumberExplosion) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imgHead = imgHead;
    this.imgMsgStatus = imgMsgStatus;
    this.portraitPanel = portraitPanel;
    this.tvDateTime = tvDateTime;
    this.tvMessage = tvMessage;
    this.tvNickname = tvNickname;
    this.tvOnlineState = tvOnlineState;
    this.unreadNumberExplosion = unreadNumberExplosion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimRecentContactListItemVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimRecentContactListItemVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching the view; with attachToParent true, a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.nim_recent_contact_list_item_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimRecentContactListItemVerifyBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so every break exits with it naming the view just found
    // missing, and the throw after the block turns it into a resource name.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // img_head, tv_date_time and tv_message also appear in the item_avchat_view_holder binding;
      // findViewById searches only this root's subtree, so the shared IDs do not clash.
      id = R.id.img_head;
      HeadImageView imgHead = (HeadImageView) rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_msg_status;
      ImageView imgMsgStatus = (ImageView) rootView.findViewById(id);
      if (imgMsgStatus == null) {
        break missingId;
      }

      id = R.id.portrait_panel;
      FrameLayout portraitPanel = (FrameLayout) rootView.findViewById(id);
      if (portraitPanel == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = (TextView) rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_online_state;
      TextView tvOnlineState = (TextView) rootView.findViewById(id);
      if (tvOnlineState == null) {
        break missingId;
      }

      // This is the last lookup: if unread_number_explosion is absent, all eight earlier views
      // were found, and the exception still names only this ID.
      id = R.id.unread_number_explosion;
      ImageView unreadNumberExplosion = (ImageView) rootView.findViewById(id);
      if (unreadNumberExplosion == null) {
        break missingId;
      }

      return new NimRecentContactListItemVerifyBinding((LinearLayout) rootView, contentLayout,
          imgHead, imgMsgStatus, portraitPanel, tvDateTime, tvMessage, tvNickname, tvOnlineState,
          unreadNumberExplosion);
    }
    // getResourceName gives a qualified name of the form package:id/entry, for example ending in
    // id/tv_online_state, so the message names the child by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
