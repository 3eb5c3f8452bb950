/*
 * Binds the reply editor layout: the vote row, the upload progress area with its cancel button,
 * the input field with its clear button, the inserted-image list, the image, emoji and send
 * controls, and the emoji panel. The constructor is private, so an instance comes only from bind,
 * directly or through inflate. bind resolves the fourteen child ids in a fixed order and stops at
 * the first one it cannot find, so every public field of a returned binding is non-null.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.netease.sj.R;
import com.netease.uu.kpswitch.widget.KPSwitchPanelRelativeLayout;

/**
 * Views of the comment editor (layout layout_reply_content_edit) that CommentCommonDialog shows over the page.
 */
public final class LayoutReplyContentEditBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVote;

  @NonNull
  public final TextView tvVoteContent;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final CircularProgressIndicator lavUploadProgress;

  @NonNull
  public final ImageView ivCancelVideoUpload;

  @NonNull
  public final EditText etReplyInput;

  @NonNull
  public final ImageView ivDeleteReplyContent;

  @NonNull
  public final RecyclerView rvInsertImage;

  @NonNull
  public final ImageView ivChoseSendImg;

  @NonNull
  public final ImageView ivChoseSendEmoji;

  @NonNull
  public final TextView tvSendReply;

  @NonNull
  public final KPSwitchPanelRelativeLayout panelRoot;

  @NonNull
  public final GridView gvReplyEmojiList;

  @NonNull
  public final LinearLayout llEmojiGroupContainer;

  /**
   * Only bind calls this, and only after all fourteen lookups have succeeded.
   */
  private LayoutReplyContentEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llVote, @NonNull TextView tvVoteContent, @NonNull FrameLayout flProgress, @NonNull CircularProgressIndicator lavUploadProgress, @NonNull ImageView ivCancelVideoUpload, @NonNull EditText etReplyInput, @NonNull ImageView ivDeleteReplyContent, @NonNull RecyclerView rvInsertImage, @NonNull ImageView ivChoseSendImg, @NonNull ImageView ivChoseSendEmoji, @NonNull TextView tvSendReply, @NonNull KPSwitchPanelRelativeLayout panelRoot, @NonNull GridView gvReplyEmojiList, @NonNull LinearLayout llEmojiGroupContainer) {
    this.rootView = rootView;
    this.llVote = llVote;
    this.tvVoteContent = tvVoteContent;
    this.flProgress = flProgress;
    this.lavUploadProgress = lavUploadProgress;
    this.ivCancelVideoUpload = ivCancelVideoUpload;
    this.etReplyInput = etReplyInput;
    this.ivDeleteReplyContent = ivDeleteReplyContent;
    this.rvInsertImage = rvInsertImage;
    this.ivChoseSendImg = ivChoseSendImg;
    this.ivChoseSendEmoji = ivChoseSendEmoji;
    this.tvSendReply = tvSendReply;
    this.panelRoot = panelRoot;
    this.gvReplyEmojiList = gvReplyEmojiList;
    this.llEmojiGroupContainer = llEmojiGroupContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplyContentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no parent to resolve against, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyContentEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root rather than the parent;
    // attaching, when asked, is done by addView instead.
    View root = inflater.inflate(R.layout.layout_reply_content_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyContentEditBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the throw below, with id still holding the
    // id that failed. A layout missing both tv_vote_content and panel_root reports only
    // tv_vote_content, because it is checked first.
    missingId: {
      id = R.id.ll_vote;
      // findChildViewById is generic, so this assignment casts to the declared type. A view with
      // this id but a different class fails with a ClassCastException instead of the
      // NullPointerException below.
      LinearLayout llVote = ViewBindings.findChildViewById(rootView, id);
      if (llVote == null) {
        break missingId;
      }
      id = R.id.tv_vote_content;
      TextView tvVoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteContent == null) {
        break missingId;
      }
      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }
      id = R.id.lav_upload_progress;
      CircularProgressIndicator lavUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (lavUploadProgress == null) {
        break missingId;
      }
      id = R.id.iv_cancel_video_upload;
      ImageView ivCancelVideoUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelVideoUpload == null) {
        break missingId;
      }
      id = R.id.et_reply_input;
      EditText etReplyInput = ViewBindings.findChildViewById(rootView, id);
      if (etReplyInput == null) {
        break missingId;
      }
      id = R.id.iv_delete_reply_content;
      ImageView ivDeleteReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteReplyContent == null) {
        break missingId;
      }
      id = R.id.rv_insert_image;
      RecyclerView rvInsertImage = ViewBindings.findChildViewById(rootView, id);
      if (rvInsertImage == null) {
        break missingId;
      }
      id = R.id.iv_chose_send_img;
      ImageView ivChoseSendImg = ViewBindings.findChildViewById(rootView, id);
      if (ivChoseSendImg == null) {
        break missingId;
      }
      id = R.id.iv_chose_send_emoji;
      ImageView ivChoseSendEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivChoseSendEmoji == null) {
        break missingId;
      }
      id = R.id.tv_send_reply;
      TextView tvSendReply = ViewBindings.findChildViewById(rootView, id);
      if (tvSendReply == null) {
        break missingId;
      }
      id = R.id.panel_root;
      KPSwitchPanelRelativeLayout panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }
      id = R.id.gv_reply_emoji_list;
      GridView gvReplyEmojiList = ViewBindings.findChildViewById(rootView, id);
      if (gvReplyEmojiList == null) {
        break missingId;
      }
      id = R.id.ll_emoji_group_container;
      LinearLayout llEmojiGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiGroupContainer == null) {
        break missingId;
      }
      // The cast requires the layout's root element to be a LinearLayout, matching the type of the
      // private rootView field.
      return new LayoutReplyContentEditBinding((LinearLayout) rootView, llVote, tvVoteContent, flProgress, lavUploadProgress, ivCancelVideoUpload, etReplyInput, ivDeleteReplyContent, rvInsertImage, ivChoseSendImg, ivChoseSendEmoji, tvSendReply, panelRoot, gvReplyEmojiList, llEmojiGroupContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view in a readable way.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
