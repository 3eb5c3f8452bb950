/*
 * Holds typed references to the views of the nim_message_fragment layout; they are resolved once
 * and then read as final fields. inflate builds the view tree and delegates to bind. bind resolves
 * eleven children by id in a fixed order, then either builds the binding through the private
 * constructor or throws at the first absent id. The root must be a LinearLayout and is exposed
 * twice, through getRoot and as messageActivityLayout. Two children are custom view classes,
 * MsgBkImageView and ImSuffixTextView, so the views under those ids must really be of those
 * classes.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.helper.MsgBkImageView;
import com.netease.nim.uikit.common.ui.widget.ImSuffixTextView;

public final class NimMessageFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as messageActivityLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTeamNotice;

  @NonNull
  public final ImageView ivTeamNoticeClose;

  @NonNull
  public final FrameLayout layoutPlayAudio;

  @NonNull
  public final LinearLayout llAitBubbleContainer;

  @NonNull
  public final MsgBkImageView messageActivityBackground;

  /**
   * Set from the cast root rather than from a lookup, because findChildViewById never matches the
   * view it searches from.
   */
  @NonNull
  public final LinearLayout messageActivityLayout;

  @NonNull
  public final FrameLayout messageActivityListViewContainer;

  @NonNull
  public final RecyclerView messageListView;

  @NonNull
  public final FrameLayout teamNotifyBarPanel;

  @NonNull
  public final Chronometer timer;

  @NonNull
  public final TextView timerTip;

  @NonNull
  public final ImSuffixTextView tvTeamNotice;

  /**
   * Reached only from bind, after every lookup has succeeded, so no field is ever null.
   */
  private NimMessageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTeamNotice, @NonNull ImageView ivTeamNoticeClose,
      @NonNull FrameLayout layoutPlayAudio, @NonNull LinearLayout llAitBubbleContainer,
      @NonNull MsgBkImageView messageActivityBackground, @NonNull LinearLayout messageActivityLayout,
      @NonNull FrameLayout messageActivityListViewContainer, @NonNull RecyclerView messageListView,
      @NonNull FrameLayout teamNotifyBarPanel, @NonNull Chronometer timer,
      @NonNull TextView timerTip, @NonNull ImSuffixTextView tvTeamNotice) {
    this.rootView = rootView;
    this.flTeamNotice = flTeamNotice;
    this.ivTeamNoticeClose = ivTeamNoticeClose;
    this.layoutPlayAudio = layoutPlayAudio;
    this.llAitBubbleContainer = llAitBubbleContainer;
    this.messageActivityBackground = messageActivityBackground;
    this.messageActivityLayout = messageActivityLayout;
    this.messageActivityListViewContainer = messageActivityListViewContainer;
    this.messageListView = messageListView;
    this.teamNotifyBarPanel = teamNotifyBarPanel;
    this.timer = timer;
    this.timerTip = timerTip;
    this.tvTeamNotice = tvTeamNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the view is attached by addView and
   * only when attachToParent is true. That call needs a non-null parent, or it throws
   * NullPointerException.
   */
  @NonNull
  public static NimMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView, not rootView itself. The first id that is not found ends
   * the block and is reported in the exception.
   */
  @NonNull
  public static NimMessageFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_team_notice;
      FrameLayout flTeamNotice = ViewBindings.findChildViewById(rootView, id);
      if (flTeamNotice == null) {
        break missingId;
      }

      id = R.id.iv_team_notice_close;
      ImageView ivTeamNoticeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamNoticeClose == null) {
        break missingId;
      }

      id = R.id.layoutPlayAudio;
      FrameLayout layoutPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayAudio == null) {
        break missingId;
      }

      id = R.id.ll_ait_bubble_container;
      LinearLayout llAitBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAitBubbleContainer == null) {
        break missingId;
      }

      id = R.id.message_activity_background;
      // findChildViewById is generic, so this assignment carries an implicit cast. A view of
      // another class under this id throws ClassCastException here, not the missing-view error.
      MsgBkImageView messageActivityBackground = ViewBindings.findChildViewById(rootView, id);
      if (messageActivityBackground == null) {
        break missingId;
      }

      // This cast sits among the lookups. With the first five children present, a root that is
      // some other ViewGroup throws ClassCastException here, before the last six ids are checked.
      // A missing earlier child is reported first.
      LinearLayout messageActivityLayout = (LinearLayout) rootView;

      id = R.id.message_activity_list_view_container;
      FrameLayout messageActivityListViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageActivityListViewContainer == null) {
        break missingId;
      }

      id = R.id.messageListView;
      RecyclerView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.team_notify_bar_panel;
      FrameLayout teamNotifyBarPanel = ViewBindings.findChildViewById(rootView, id);
      if (teamNotifyBarPanel == null) {
        break missingId;
      }

      id = R.id.timer;
      Chronometer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_tip;
      TextView timerTip = ViewBindings.findChildViewById(rootView, id);
      if (timerTip == null) {
        break missingId;
      }

      id = R.id.tv_team_notice;
      // Same implicit cast as for the background view: the view under tv_team_notice must be an
      // ImSuffixTextView.
      ImSuffixTextView tvTeamNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNotice == null) {
        break missingId;
      }

      return new NimMessageFragmentBinding((LinearLayout) rootView, flTeamNotice, ivTeamNoticeClose,
          layoutPlayAudio, llAitBubbleContainer, messageActivityBackground, messageActivityLayout,
          messageActivityListViewContainer, messageListView, teamNotifyBarPanel, timer, timerTip,
          tvTeamNotice);
    }
    // The id left from the failed step is turned into its resource name, for example ending in
    // id/messageListView, so the message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
