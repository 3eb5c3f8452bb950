/*
 * Holds the views of the activity_scoring_editor layout, from its toolbar and rating bar to the
 * emoji panel and the loading and sending overlays, each found by id under one inflated root.
 * inflate creates the tree and passes it to bind; bind looks the ids up in a fixed order and
 * either builds the binding or throws naming the first id it did not find. The included
 * loading-failed layout is wrapped in its own LayoutLoadingFailedBinding while the lookups are
 * still running.
 */
package com.netease.sj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.uu.kpswitch.widget.KPSwitchPanelRelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netease.sj.R;
import com.netease.uu.common.databinding.LayoutLoadingFailedBinding;

/** View binding of R.layout.activity_scoring_editor, written the way ViewBinding generates it. */
public final class ActivityScoringEditorBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; bind casts the given root to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSendGameScore;

  @NonNull
  public final LinearLayout llScoringRect;

  @NonNull
  public final RatingBar rbGameScoreValue;

  @NonNull
  public final TextView tvGameScoreDesc;

  @NonNull
  public final ConstraintLayout clEditContentRect;

  @NonNull
  public final EditText etGameScoreContent;

  @NonNull
  public final ImageView ivDeleteContent;

  /**
   * Declared as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View viewSeparatorLine;

  @NonNull
  public final RecyclerView rvChosenImages;

  @NonNull
  public final ImageView ivChoseSendImg;

  @NonNull
  public final ImageView ivChoseSendEmoji;

  @NonNull
  public final KPSwitchPanelRelativeLayout panelRoot;

  @NonNull
  public final GridView gvEmojiList;

  @NonNull
  public final LinearLayout llEmojiGroupContainer;

  @NonNull
  public final ConstraintLayout clLoadingRect;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * The included loading-failed layout, held as its own binding rather than as a raw view.
   */
  @NonNull
  public final LayoutLoadingFailedBinding layoutLoadingFailed;

  @NonNull
  public final ConstraintLayout clSendingProgress;

  /**
   * Private, so instances come only from bind, and only once every view was found.
   */
  private ActivityScoringEditorBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvSendGameScore, @NonNull LinearLayout llScoringRect, @NonNull RatingBar rbGameScoreValue, @NonNull TextView tvGameScoreDesc, @NonNull ConstraintLayout clEditContentRect, @NonNull EditText etGameScoreContent, @NonNull ImageView ivDeleteContent, @NonNull View viewSeparatorLine, @NonNull RecyclerView rvChosenImages, @NonNull ImageView ivChoseSendImg, @NonNull ImageView ivChoseSendEmoji, @NonNull KPSwitchPanelRelativeLayout panelRoot, @NonNull GridView gvEmojiList, @NonNull LinearLayout llEmojiGroupContainer, @NonNull ConstraintLayout clLoadingRect, @NonNull ProgressBar progressLoading, @NonNull LayoutLoadingFailedBinding layoutLoadingFailed, @NonNull ConstraintLayout clSendingProgress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvSendGameScore = tvSendGameScore;
    this.llScoringRect = llScoringRect;
    this.rbGameScoreValue = rbGameScoreValue;
    this.tvGameScoreDesc = tvGameScoreDesc;
    this.clEditContentRect = clEditContentRect;
    this.etGameScoreContent = etGameScoreContent;
    this.ivDeleteContent = ivDeleteContent;
    this.viewSeparatorLine = viewSeparatorLine;
    this.rvChosenImages = rvChosenImages;
    this.ivChoseSendImg = ivChoseSendImg;
    this.ivChoseSendEmoji = ivChoseSendEmoji;
    this.panelRoot = panelRoot;
    this.gvEmojiList = gvEmojiList;
    this.llEmojiGroupContainer = llEmojiGroupContainer;
    this.clLoadingRect = clLoadingRect;
    this.progressLoading = progressLoading;
    this.layoutLoadingFailed = layoutLoadingFailed;
    this.clSendingProgress = clSendingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoringEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoringEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards so bind always sees the same tree; attachToParent
    // with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_scoring_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoringEditorBinding bind(@NonNull View rootView) {
    // The id under lookup, declared outside the block so the error path can name it.
    int id;
    // Every failed lookup breaks out of this labeled block; the ids are tried in this order and
    // only the first missing one is reported, even if later ones are missing too.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById is generic, so its result is cast to the variable's type; a view of
      // another class under this id throws a ClassCastException here instead of breaking out.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_send_game_score;
      TextView tvSendGameScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGameScore == null) {
        break missingId;
      }

      id = R.id.ll_scoring_rect;
      LinearLayout llScoringRect = ViewBindings.findChildViewById(rootView, id);
      if (llScoringRect == null) {
        break missingId;
      }

      id = R.id.rb_game_score_value;
      RatingBar rbGameScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (rbGameScoreValue == null) {
        break missingId;
      }

      id = R.id.tv_game_score_desc;
      TextView tvGameScoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGameScoreDesc == null) {
        break missingId;
      }

      id = R.id.cl_edit_content_rect;
      ConstraintLayout clEditContentRect = ViewBindings.findChildViewById(rootView, id);
      if (clEditContentRect == null) {
        break missingId;
      }

      id = R.id.et_game_score_content;
      EditText etGameScoreContent = ViewBindings.findChildViewById(rootView, id);
      if (etGameScoreContent == null) {
        break missingId;
      }

      id = R.id.iv_delete_content;
      ImageView ivDeleteContent = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteContent == null) {
        break missingId;
      }

      id = R.id.view_separator_line;
      View viewSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorLine == null) {
        break missingId;
      }

      id = R.id.rv_chosen_images;
      RecyclerView rvChosenImages = ViewBindings.findChildViewById(rootView, id);
      if (rvChosenImages == null) {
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

      id = R.id.panel_root;
      KPSwitchPanelRelativeLayout panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }

      id = R.id.gv_emoji_list;
      GridView gvEmojiList = ViewBindings.findChildViewById(rootView, id);
      if (gvEmojiList == null) {
        break missingId;
      }

      id = R.id.ll_emoji_group_container;
      LinearLayout llEmojiGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiGroupContainer == null) {
        break missingId;
      }

      id = R.id.cl_loading_rect;
      ConstraintLayout clLoadingRect = ViewBindings.findChildViewById(rootView, id);
      if (clLoadingRect == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.layout_loading_failed;
      // Found as a plain View; its inner views are resolved by the included layout's own bind call
      // below.
      View layoutLoadingFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingFailed == null) {
        break missingId;
      }
      // Bound in the middle of the lookups, so if cl_sending_progress then turns out missing, the
      // exception is thrown after this nested binding was made and it is dropped.
      LayoutLoadingFailedBinding binding_layoutLoadingFailed = LayoutLoadingFailedBinding.bind(layoutLoadingFailed);

      id = R.id.cl_sending_progress;
      ConstraintLayout clSendingProgress = ViewBindings.findChildViewById(rootView, id);
      if (clSendingProgress == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; a root that is not a FrameLayout
      // fails with a ClassCastException.
      return new ActivityScoringEditorBinding((FrameLayout) rootView, toolbar, tvSendGameScore, llScoringRect, rbGameScoreValue, tvGameScoreDesc, clEditContentRect, etGameScoreContent, ivDeleteContent, viewSeparatorLine, rvChosenImages, ivChoseSendImg, ivChoseSendEmoji, panelRoot, gvEmojiList, llEmojiGroupContainer, clLoadingRect, progressLoading, binding_layoutLoadingFailed, clSendingProgress);
    }
    // getResourceName turns the missing id into its full package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
