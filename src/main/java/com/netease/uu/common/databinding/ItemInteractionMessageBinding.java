/*
 * Gives typed access to the views of an item_interaction_message row, with the LinearLayout root
 * kept in rootLayout and returned by getRoot. inflate creates the row from the layout and passes
 * it to bind. bind searches the tree below the given root for each id in a fixed order and builds
 * the binding only when every id it looks up is found. A missing view stops the search at once and
 * raises a NullPointerException carrying that id's resource name, so a layout change that drops or
 * renames a required id fails on the first bind rather than later, when a field is used. All
 * fields are final and set once by the constructor.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View references of item_interaction_message, a row of the interaction message list; the constructor takes the views in the order InteractionMessageAdapter passes them.
 */
public final class ItemInteractionMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout clSubject;

  @NonNull
  public final View commonDivider;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final LinearLayout llReplyContent;

  @NonNull
  public final TextView messageType;

  @NonNull
  public final ShapeableImageView rivAvatar;

  @NonNull
  public final ShapeableImageView rivQuotaPic;

  @NonNull
  public final ImageView tvDoReply;

  @NonNull
  public final TextView tvMyComment;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvQuotaContent;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View unreadDivider;

  @NonNull
  public final View viewSegment;

  public ItemInteractionMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSubject,
      @NonNull View commonDivider,
      @NonNull ImageView ivVideoPlay,
      @NonNull LinearLayout llReplyContent,
      @NonNull TextView messageType,
      @NonNull ShapeableImageView rivAvatar,
      @NonNull ShapeableImageView rivQuotaPic,
      @NonNull ImageView tvDoReply,
      @NonNull TextView tvMyComment,
      @NonNull TextView tvNickname,
      @NonNull TextView tvQuotaContent,
      @NonNull TextView tvReplyContent,
      @NonNull TextView tvTime,
      @NonNull View unreadDivider,
      @NonNull View viewSegment) {
    // rootView is stored as rootLayout, and getRoot returns this same object, so both ways of
    // reaching the root give one view.
    this.rootLayout = rootView;
    this.clSubject = clSubject;
    this.commonDivider = commonDivider;
    this.ivVideoPlay = ivVideoPlay;
    this.llReplyContent = llReplyContent;
    this.messageType = messageType;
    this.rivAvatar = rivAvatar;
    this.rivQuotaPic = rivQuotaPic;
    this.tvDoReply = tvDoReply;
    this.tvMyComment = tvMyComment;
    this.tvNickname = tvNickname;
    this.tvQuotaContent = tvQuotaContent;
    this.tvReplyContent = tvReplyContent;
    this.tvTime = tvTime;
    this.unreadDivider = unreadDivider;
    this.viewSegment = viewSegment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemInteractionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root's layout_ attributes are resolved against the
    // parent's LayoutParams type; the addView below attaches only on request, and a true flag then
    // needs a non-null parent.
    View root = inflater.inflate(com.netease.sj.R.layout.item_interaction_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractionMessageBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so after a break it still holds the id that failed,
    // and the message after the block names that exact view.
    int id;
    missingId: {
      id = com.netease.sj.R.id.cl_subject;
      // findChildViewById searches the views below rootView at any depth, but never matches
      // rootView itself, so none of these ids may sit on the root.
      ConstraintLayout clSubject = ViewBindings.findChildViewById(rootView, id);
      if (clSubject == null) {
        break missingId;
      }
      // The lookups run in alphabetical id order; if both tv_time and view_segment were missing,
      // the message would name tv_time, because its lookup runs first.
      id = com.netease.sj.R.id.comment_content;
      ConstraintLayout commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.common_divider;
      View commonDivider = ViewBindings.findChildViewById(rootView, id);
      if (commonDivider == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.ll_reply_content;
      LinearLayout llReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (llReplyContent == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.message_type;
      TextView messageType = ViewBindings.findChildViewById(rootView, id);
      if (messageType == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.riv_avatar;
      ShapeableImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.riv_quota_pic;
      ShapeableImageView rivQuotaPic = ViewBindings.findChildViewById(rootView, id);
      if (rivQuotaPic == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_do_reply;
      ImageView tvDoReply = ViewBindings.findChildViewById(rootView, id);
      if (tvDoReply == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_my_comment;
      TextView tvMyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvMyComment == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_quota_content;
      TextView tvQuotaContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaContent == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_reply_content;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.unread_divider;
      View unreadDivider = ViewBindings.findChildViewById(rootView, id);
      if (unreadDivider == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.view_segment;
      View viewSegment = ViewBindings.findChildViewById(rootView, id);
      if (viewSegment == null) {
        break missingId;
      }
      // The root is cast to LinearLayout to match the type of rootLayout; a layout whose root is
      // of another type fails here with ClassCastException instead of the missing-view error.
      return new ItemInteractionMessageBinding((LinearLayout) rootView, clSubject, commonDivider, ivVideoPlay, llReplyContent, messageType, rivAvatar, rivQuotaPic, tvDoReply, tvMyComment, tvNickname, tvQuotaContent, tvReplyContent, tvTime, unreadDivider, viewSegment);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form; an id that is not in the resources would make this call itself throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
