/*
 * Gives typed, final references to the views of an item_moment row, with the ConstraintLayout root
 * held in rootLayout and returned by getRoot. inflate creates the row and passes it to bind. bind
 * walks a fixed list of ids below the root and creates the binding only when each lookup succeeds.
 * The first lookup that returns null ends the walk and turns into a NullPointerException that
 * names the id, so a layout edit that drops a required view shows up on the first bind. The public
 * constructor also lets code that found the views by other means build an instance directly.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View references of item_moment, an interaction row (comment, like or reply on a post); the constructor takes the views in the order MomentAdapter passes them.
 */
public final class ItemMomentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView avatar;

  /**
   * Typed as FrameLayout, not ConstraintLayout, so bind's lookup for this id gives back a
   * FrameLayout and the view in the layout must be of that type or a subclass.
   */
  @NonNull
  public final FrameLayout clComment;

  @NonNull
  public final FrameLayout clLike;

  @NonNull
  public final ConstraintLayout clPost;

  @NonNull
  public final ConstraintLayout clSubject;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final TextView momentType;

  @NonNull
  public final ShapeableImageView rivQuotaPic;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvMyComment;

  @NonNull
  public final TextView tvQuotaContent;

  @NonNull
  public final TextView username;

  @NonNull
  public final View viewSegment;

  public ItemMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar,
      @NonNull FrameLayout clComment,
      @NonNull FrameLayout clLike,
      @NonNull ConstraintLayout clPost,
      @NonNull ConstraintLayout clSubject,
      @NonNull TextView content,
      @NonNull ImageView ivVideoPlay,
      @NonNull TextView momentType,
      @NonNull ShapeableImageView rivQuotaPic,
      @NonNull TextView time,
      @NonNull TextView tvCommunityName,
      @NonNull TextView tvMyComment,
      @NonNull TextView tvQuotaContent,
      @NonNull TextView username,
      @NonNull View viewSegment) {
    this.rootLayout = rootView;
    this.avatar = avatar;
    this.clComment = clComment;
    this.clLike = clLike;
    this.clPost = clPost;
    this.clSubject = clSubject;
    this.content = content;
    this.ivVideoPlay = ivVideoPlay;
    this.momentType = momentType;
    this.rivQuotaPic = rivQuotaPic;
    this.time = time;
    this.tvCommunityName = tvCommunityName;
    this.tvMyComment = tvMyComment;
    this.tvQuotaContent = tvQuotaContent;
    this.username = username;
    this.viewSegment = viewSegment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root gets layout parameters from the parent; addView
    // attaches afterwards only on request, and then the parent must not be null.
    View root = inflater.inflate(com.netease.sj.R.layout.item_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup breaks out, id still names the view that was
    // missing and the throw after the block can report it.
    int id;
    missingId: {
      // The lookups run in alphabetical id order; if time and username were both missing, the
      // exception would name time, because its lookup comes first.
      id = com.netease.sj.R.id.avatar;
      // findChildViewById searches every level below rootView but never rootView itself, so an id
      // placed on the root would count as missing.
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.cl_comment;
      FrameLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }
      // This lookup makes the view a requirement of bind even though the constructor does not take
      // it, so the layout must still contain this id.
      id = com.netease.sj.R.id.cl_community_name;
      FrameLayout clCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (clCommunityName == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.cl_like;
      FrameLayout clLike = ViewBindings.findChildViewById(rootView, id);
      if (clLike == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.cl_post;
      ConstraintLayout clPost = ViewBindings.findChildViewById(rootView, id);
      if (clPost == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.cl_subject;
      ConstraintLayout clSubject = ViewBindings.findChildViewById(rootView, id);
      if (clSubject == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.iv_community_label;
      ImageView ivCommunityLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityLabel == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.moment_type;
      TextView momentType = ViewBindings.findChildViewById(rootView, id);
      if (momentType == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.riv_quota_pic;
      ShapeableImageView rivQuotaPic = ViewBindings.findChildViewById(rootView, id);
      if (rivQuotaPic == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_community_name;
      TextView tvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityName == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_my_comment;
      TextView tvMyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvMyComment == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_quota_content;
      TextView tvQuotaContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaContent == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.view_segment;
      View viewSegment = ViewBindings.findChildViewById(rootView, id);
      if (viewSegment == null) {
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout, matching rootLayout; another root
      // type makes it throw ClassCastException.
      return new ItemMomentBinding((ConstraintLayout) rootView, avatar, clComment, clLike, clPost, clSubject, content, ivVideoPlay, momentType, rivQuotaPic, time, tvCommunityName, tvMyComment, tvQuotaContent, username, viewSegment);
    }
    // Reached only via a break; getResourceName gives the package:type/name form of the failing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
