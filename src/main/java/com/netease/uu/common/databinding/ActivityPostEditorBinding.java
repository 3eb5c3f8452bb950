/*
 * Gives the post editor screen typed, non-null handles on its KPSwitchRootLinearLayout root and
 * forty-one child views of R.layout.activity_post_editor. inflate builds the tree without
 * attaching it, optionally adds it to a parent, and passes it to bind. bind searches for every
 * child by id in a fixed order. It either builds the binding from all of them or throws, naming
 * the first id it could not find. No state is shared between bindings, and each call to bind
 * searches the given tree again.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netease.sj.R;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.netease.uu.kpswitch.widget.KPSwitchPanelRelativeLayout;
import com.netease.uu.kpswitch.widget.KPSwitchRootLinearLayout;
import android.view.View;

/**
 * View binding of the post editor (R.layout.activity_post_editor), written the way ViewBinding
 * generates it.
 */
public final class ActivityPostEditorBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, and exposed only through getRoot. It is the view handed to
   * bind, cast rather than searched for, so a layout whose root is another class fails in bind
   * with ClassCastException.
   */
  @NonNull
  private final KPSwitchRootLinearLayout rootView;

  /**
   * This is the androidx.appcompat Toolbar, not the framework one. The view with id toolbar must
   * be that class or a subclass, or bind throws while assigning it.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * A Material ChipGroup. The same type rule applies: the id alone is not enough, the class must
   * match too.
   */
  @NonNull
  public final ChipGroup cgChosenList;

  @NonNull
  public final TextView tvChooseCommunityTitle;

  @NonNull
  public final TextView tvChooseCommunityEntry;

  @NonNull
  public final ConstraintLayout clChooseTeam;

  @NonNull
  public final TextView tvChooseTeamTitle;

  @NonNull
  public final TextView tvChooseTeamEntry;

  @NonNull
  public final ConstraintLayout clInsertGameCardContainer;

  @NonNull
  public final CheckBox cbInsertGameCard;

  /**
   * etPostTitle and etPostContent are both EditText, so bind tells them apart only by id. Swapping
   * the two ids in the layout would swap the views silently, with no error.
   */
  @NonNull
  public final EditText etPostTitle;

  @NonNull
  public final EditText etPostContent;

  /**
   * Declared as plain View, so any view class with id content_mask passes bind. It is the only
   * child whose type is not narrowed further.
   */
  @NonNull
  public final View contentMask;

  @NonNull
  public final ImageView ivDeletePostContent;

  /**
   * rvChoseImages and rvOptions are both RecyclerView and are matched only by their distinct ids.
   */
  @NonNull
  public final RecyclerView rvChoseImages;

  @NonNull
  public final LinearLayout llMediaChooseRect;

  @NonNull
  public final ConstraintLayout clChooseVideo;

  @NonNull
  public final ImageView ivChooseVideo;

  @NonNull
  public final ImageView ivDeleteChoseVideo;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final ConstraintLayout clVote;

  @NonNull
  public final TextView voteTitle;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final ImageView ivVoteEdit;

  @NonNull
  public final ImageView ivVoteDelete;

  @NonNull
  public final LinearLayout llVote;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final ConstraintLayout clEditExtra;

  @NonNull
  public final ConstraintLayout clEditConfigRect;

  @NonNull
  public final ImageView ivChoseSendImg;

  @NonNull
  public final ImageView ivEditVote;

  @NonNull
  public final TextView voteBubble;

  @NonNull
  public final ImageView ivChoseSendEmoji;

  @NonNull
  public final TextView tvSendPost;

  /**
   * A kpswitch panel layout from the same package as the root. bind checks only its class, not
   * where it sits under the root.
   */
  @NonNull
  public final KPSwitchPanelRelativeLayout panelRoot;

  /**
   * A framework GridView from android.widget.
   */
  @NonNull
  public final GridView gvEmojiList;

  @NonNull
  public final LinearLayout llEmojiGroupContainer;

  @NonNull
  public final ConstraintLayout clSendingProgress;

  @NonNull
  public final ConstraintLayout clSendingProgressWithVideo;

  /**
   * Typed as Material's LinearProgressIndicator, so the layout must use that class under this id.
   */
  @NonNull
  public final LinearProgressIndicator lavUploadProgress;

  @NonNull
  public final TextView tvUploadDesc;

  @NonNull
  public final ImageView ivCancelVideoUpload;

  /**
   * Takes the root and then all forty-one children in field order. Being private, it is reached
   * only from bind, which never passes null.
   */
  private ActivityPostEditorBinding(@NonNull KPSwitchRootLinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull ChipGroup cgChosenList,
      @NonNull TextView tvChooseCommunityTitle,
      @NonNull TextView tvChooseCommunityEntry,
      @NonNull ConstraintLayout clChooseTeam,
      @NonNull TextView tvChooseTeamTitle,
      @NonNull TextView tvChooseTeamEntry,
      @NonNull ConstraintLayout clInsertGameCardContainer,
      @NonNull CheckBox cbInsertGameCard,
      @NonNull EditText etPostTitle,
      @NonNull EditText etPostContent,
      @NonNull View contentMask,
      @NonNull ImageView ivDeletePostContent,
      @NonNull RecyclerView rvChoseImages,
      @NonNull LinearLayout llMediaChooseRect,
      @NonNull ConstraintLayout clChooseVideo,
      @NonNull ImageView ivChooseVideo,
      @NonNull ImageView ivDeleteChoseVideo,
      @NonNull TextView tvVideoTime,
      @NonNull ConstraintLayout clVote,
      @NonNull TextView voteTitle,
      @NonNull TextView tvRemainTime,
      @NonNull ImageView ivVoteEdit,
      @NonNull ImageView ivVoteDelete,
      @NonNull LinearLayout llVote,
      @NonNull RecyclerView rvOptions,
      @NonNull ConstraintLayout clEditExtra,
      @NonNull ConstraintLayout clEditConfigRect,
      @NonNull ImageView ivChoseSendImg,
      @NonNull ImageView ivEditVote,
      @NonNull TextView voteBubble,
      @NonNull ImageView ivChoseSendEmoji,
      @NonNull TextView tvSendPost,
      @NonNull KPSwitchPanelRelativeLayout panelRoot,
      @NonNull GridView gvEmojiList,
      @NonNull LinearLayout llEmojiGroupContainer,
      @NonNull ConstraintLayout clSendingProgress,
      @NonNull ConstraintLayout clSendingProgressWithVideo,
      @NonNull LinearProgressIndicator lavUploadProgress,
      @NonNull TextView tvUploadDesc,
      @NonNull ImageView ivCancelVideoUpload) {
    // Plain assignments with no checks or copies; the @NonNull promise rests entirely on bind's
    // null tests.
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.cgChosenList = cgChosenList;
    this.tvChooseCommunityTitle = tvChooseCommunityTitle;
    this.tvChooseCommunityEntry = tvChooseCommunityEntry;
    this.clChooseTeam = clChooseTeam;
    this.tvChooseTeamTitle = tvChooseTeamTitle;
    this.tvChooseTeamEntry = tvChooseTeamEntry;
    this.clInsertGameCardContainer = clInsertGameCardContainer;
    this.cbInsertGameCard = cbInsertGameCard;
    this.etPostTitle = etPostTitle;
    this.etPostContent = etPostContent;
    this.contentMask = contentMask;
    this.ivDeletePostContent = ivDeletePostContent;
    this.rvChoseImages = rvChoseImages;
    this.llMediaChooseRect = llMediaChooseRect;
    this.clChooseVideo = clChooseVideo;
    this.ivChooseVideo = ivChooseVideo;
    this.ivDeleteChoseVideo = ivDeleteChoseVideo;
    this.tvVideoTime = tvVideoTime;
    this.clVote = clVote;
    this.voteTitle = voteTitle;
    this.tvRemainTime = tvRemainTime;
    this.ivVoteEdit = ivVoteEdit;
    this.ivVoteDelete = ivVoteDelete;
    this.llVote = llVote;
    this.rvOptions = rvOptions;
    this.clEditExtra = clEditExtra;
    this.clEditConfigRect = clEditConfigRect;
    this.ivChoseSendImg = ivChoseSendImg;
    this.ivEditVote = ivEditVote;
    this.voteBubble = voteBubble;
    this.ivChoseSendEmoji = ivChoseSendEmoji;
    this.tvSendPost = tvSendPost;
    this.panelRoot = panelRoot;
    this.gvEmojiList = gvEmojiList;
    this.llEmojiGroupContainer = llEmojiGroupContainer;
    this.clSendingProgress = clSendingProgress;
    this.clSendingProgressWithVideo = clSendingProgressWithVideo;
    this.lavUploadProgress = lavUploadProgress;
    this.tvUploadDesc = tvUploadDesc;
    this.ivCancelVideoUpload = ivCancelVideoUpload;
  }

  /**
   * The covariant return gives callers the KPSwitchRootLinearLayout type without a cast, while
   * code that sees only ViewBinding still gets a View.
   */
  @Override
  @NonNull
  public KPSwitchRootLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view unattached, so the root gets no layout params from
   * a parent.
   */
  @NonNull
  public static ActivityPostEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the layout's own root even when a parent is given, which bind needs.
    // The parent still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_post_editor, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostEditorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and can name the
    // missing view below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. A layout missing both toolbar and
      // tv_send_post reports only toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      // break missingId skips the return and jumps to the error path with id still set, here to
      // R.id.toolbar.
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cg_chosen_list;
      // findChildViewById's result type is inferred from this variable. A view found under
      // cg_chosen_list but of another class throws ClassCastException at this assignment rather
      // than later.
      ChipGroup cgChosenList = ViewBindings.findChildViewById(rootView, id);
      if (cgChosenList == null) {
        break missingId;
      }

      id = R.id.tv_choose_community_title;
      TextView tvChooseCommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCommunityTitle == null) {
        break missingId;
      }

      id = R.id.tv_choose_community_entry;
      TextView tvChooseCommunityEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCommunityEntry == null) {
        break missingId;
      }

      id = R.id.cl_choose_team;
      ConstraintLayout clChooseTeam = ViewBindings.findChildViewById(rootView, id);
      if (clChooseTeam == null) {
        break missingId;
      }

      id = R.id.tv_choose_team_title;
      TextView tvChooseTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTeamTitle == null) {
        break missingId;
      }

      id = R.id.tv_choose_team_entry;
      TextView tvChooseTeamEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTeamEntry == null) {
        break missingId;
      }

      id = R.id.cl_insert_game_card_container;
      ConstraintLayout clInsertGameCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInsertGameCardContainer == null) {
        break missingId;
      }

      id = R.id.cb_insert_game_card;
      CheckBox cbInsertGameCard = ViewBindings.findChildViewById(rootView, id);
      if (cbInsertGameCard == null) {
        break missingId;
      }

      id = R.id.et_post_title;
      EditText etPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (etPostTitle == null) {
        break missingId;
      }

      id = R.id.et_post_content;
      EditText etPostContent = ViewBindings.findChildViewById(rootView, id);
      if (etPostContent == null) {
        break missingId;
      }

      id = R.id.content_mask;
      // Inferred as View, so this lookup can fail only on absence, never on class.
      View contentMask = ViewBindings.findChildViewById(rootView, id);
      if (contentMask == null) {
        break missingId;
      }

      id = R.id.iv_delete_post_content;
      ImageView ivDeletePostContent = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePostContent == null) {
        break missingId;
      }

      id = R.id.rv_chose_images;
      RecyclerView rvChoseImages = ViewBindings.findChildViewById(rootView, id);
      if (rvChoseImages == null) {
        break missingId;
      }

      id = R.id.ll_media_choose_rect;
      LinearLayout llMediaChooseRect = ViewBindings.findChildViewById(rootView, id);
      if (llMediaChooseRect == null) {
        break missingId;
      }

      id = R.id.cl_choose_video;
      ConstraintLayout clChooseVideo = ViewBindings.findChildViewById(rootView, id);
      if (clChooseVideo == null) {
        break missingId;
      }

      id = R.id.iv_choose_video;
      ImageView ivChooseVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseVideo == null) {
        break missingId;
      }

      id = R.id.iv_delete_chose_video;
      ImageView ivDeleteChoseVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteChoseVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.cl_vote;
      ConstraintLayout clVote = ViewBindings.findChildViewById(rootView, id);
      if (clVote == null) {
        break missingId;
      }

      id = R.id.vote_title;
      TextView voteTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteTitle == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.iv_vote_edit;
      ImageView ivVoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteEdit == null) {
        break missingId;
      }

      id = R.id.iv_vote_delete;
      ImageView ivVoteDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteDelete == null) {
        break missingId;
      }

      id = R.id.ll_vote;
      LinearLayout llVote = ViewBindings.findChildViewById(rootView, id);
      if (llVote == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.cl_edit_extra;
      ConstraintLayout clEditExtra = ViewBindings.findChildViewById(rootView, id);
      if (clEditExtra == null) {
        break missingId;
      }

      id = R.id.cl_edit_config_rect;
      ConstraintLayout clEditConfigRect = ViewBindings.findChildViewById(rootView, id);
      if (clEditConfigRect == null) {
        break missingId;
      }

      id = R.id.iv_chose_send_img;
      ImageView ivChoseSendImg = ViewBindings.findChildViewById(rootView, id);
      if (ivChoseSendImg == null) {
        break missingId;
      }

      id = R.id.iv_edit_vote;
      ImageView ivEditVote = ViewBindings.findChildViewById(rootView, id);
      if (ivEditVote == null) {
        break missingId;
      }

      id = R.id.vote_bubble;
      TextView voteBubble = ViewBindings.findChildViewById(rootView, id);
      if (voteBubble == null) {
        break missingId;
      }

      id = R.id.iv_chose_send_emoji;
      ImageView ivChoseSendEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivChoseSendEmoji == null) {
        break missingId;
      }

      id = R.id.tv_send_post;
      TextView tvSendPost = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPost == null) {
        break missingId;
      }

      id = R.id.panel_root;
      // Same rule as the other typed lookups: a present view that is not a
      // KPSwitchPanelRelativeLayout throws here instead of breaking out.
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

      id = R.id.cl_sending_progress;
      ConstraintLayout clSendingProgress = ViewBindings.findChildViewById(rootView, id);
      if (clSendingProgress == null) {
        break missingId;
      }

      id = R.id.cl_sending_progress_with_video;
      ConstraintLayout clSendingProgressWithVideo = ViewBindings.findChildViewById(rootView, id);
      if (clSendingProgressWithVideo == null) {
        break missingId;
      }

      id = R.id.lav_upload_progress;
      LinearProgressIndicator lavUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (lavUploadProgress == null) {
        break missingId;
      }

      id = R.id.tv_upload_desc;
      TextView tvUploadDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDesc == null) {
        break missingId;
      }

      id = R.id.iv_cancel_video_upload;
      ImageView ivCancelVideoUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelVideoUpload == null) {
        // This is the forty-first and last child check; passing it means every field of the
        // binding will be non-null.
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbours share a
      // type, such as the many TextViews and ImageViews, and a swap would still compile but bind
      // the wrong views.
      return new ActivityPostEditorBinding((KPSwitchRootLinearLayout) rootView, toolbar, cgChosenList, tvChooseCommunityTitle, tvChooseCommunityEntry, clChooseTeam, tvChooseTeamTitle, tvChooseTeamEntry, clInsertGameCardContainer, cbInsertGameCard, etPostTitle, etPostContent, contentMask, ivDeletePostContent, rvChoseImages, llMediaChooseRect, clChooseVideo, ivChooseVideo, ivDeleteChoseVideo, tvVideoTime, clVote, voteTitle, tvRemainTime, ivVoteEdit, ivVoteDelete, llVote, rvOptions, clEditExtra, clEditConfigRect, ivChoseSendImg, ivEditVote, voteBubble, ivChoseSendEmoji, tvSendPost, panelRoot, gvEmojiList, llEmojiGroupContainer, clSendingProgress, clSendingProgressWithVideo, lavUploadProgress, tvUploadDesc, ivCancelVideoUpload);
    }
    // Reached only via a break. getResourceName renders the stored id as package:type/name, for
    // example a name ending in id/iv_cancel_video_upload when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind are not forced to catch it. The
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
