/*
 * Inflates the item_post layout and binds 26 child views under a RelativeLayout root, holding each
 * in a final field. There are two construction paths. The two-argument inflate walks a nested
 * chain of 32 lookups, which also demands six views it then discards. The one- and three-argument
 * inflates defer to bind, which checks only the 26 kept ids. On both paths the id being tried is
 * kept in a local, so a missing view fails with a NullPointerException naming that id.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.sj.R;
import com.netease.uu.widget.CoverImageView;
import com.netease.uu.widget.CustomClipConstraintLayout;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.MiddleMultilineTextView;
import com.netease.uu.widget.PostImagesLayout;
import com.netease.uu.widget.SuffixTextView;
import com.netease.uu.widget.UserTitleView;

public final class ItemPostBinding implements ViewBinding {
  /**
   * The root the binding was built from. Both paths cast the inflated view to RelativeLayout to
   * fill it, and getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clLike;

  @NonNull
  public final SuffixTextView content;

  @NonNull
  public final CoverImageView cover;

  @NonNull
  public final TextView desc;

  /**
   * Typed as a plain View, so any view class that carries the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LevelMedalView levelMedal;

  @NonNull
  public final TextView like;

  @NonNull
  public final TextView linkButton;

  @NonNull
  public final ShapeableImageView linkIcon;

  @NonNull
  public final TextView linkTitle;

  /**
   * Declared as PostImagesLayout. A view of another class at media_container fails the implicit
   * cast when the lookup result is assigned.
   */
  @NonNull
  public final PostImagesLayout mediaContainer;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView reply;

  /**
   * Filled from a different id on each path: com.sdk.R.id.time in the two-argument inflate and
   * R.id.time in bind.
   */
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvAlgorithm;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvPostTitle;

  @NonNull
  public final UserTitleView userTitle;

  @NonNull
  public final TextView voteDeadline;

  @NonNull
  public final ConstraintLayout voteLayout;

  @NonNull
  public final RecyclerView voteList;

  @NonNull
  public final MiddleMultilineTextView voteTitle;

  @NonNull
  public final TextView voteTotal;

  @NonNull
  public final TextView voteCount;

  /**
   * Parameters follow field order, from avatar through voteCount. Thirteen of them are TextView
   * (desc, like, linkButton, linkTitle, nickname, reply, time, tvAlgorithm, tvCommunityName,
   * tvPostTitle, voteDeadline, voteTotal, voteCount). A swapped pair among them compiles but binds
   * the wrong views, and the constructor only stores references without checking anything.
   */
  public ItemPostBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ShapeableImageView avatar, @NonNull final ConstraintLayout clComment,
      @NonNull final ConstraintLayout clLike, @NonNull final SuffixTextView content,
      @NonNull final CoverImageView cover, @NonNull final TextView desc,
      @NonNull final View divider, @NonNull final LevelMedalView levelMedal,
      @NonNull final TextView like, @NonNull final TextView linkButton,
      @NonNull final ShapeableImageView linkIcon, @NonNull final TextView linkTitle,
      @NonNull final PostImagesLayout mediaContainer, @NonNull final TextView nickname,
      @NonNull final TextView reply, @NonNull final TextView time,
      @NonNull final TextView tvAlgorithm, @NonNull final TextView tvCommunityName,
      @NonNull final TextView tvPostTitle, @NonNull final UserTitleView userTitle,
      @NonNull final TextView voteDeadline, @NonNull final ConstraintLayout voteLayout,
      @NonNull final RecyclerView voteList, @NonNull final MiddleMultilineTextView voteTitle,
      @NonNull final TextView voteTotal, @NonNull final TextView voteCount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clComment = clComment;
    this.clLike = clLike;
    this.content = content;
    this.cover = cover;
    this.desc = desc;
    this.divider = divider;
    this.levelMedal = levelMedal;
    this.like = like;
    this.linkButton = linkButton;
    this.linkIcon = linkIcon;
    this.linkTitle = linkTitle;
    this.mediaContainer = mediaContainer;
    this.nickname = nickname;
    this.reply = reply;
    this.time = time;
    this.tvAlgorithm = tvAlgorithm;
    this.tvCommunityName = tvCommunityName;
    this.tvPostTitle = tvPostTitle;
    this.userTitle = userTitle;
    this.voteDeadline = voteDeadline;
    this.voteLayout = voteLayout;
    this.voteList = voteList;
    this.voteTitle = voteTitle;
    this.voteTotal = voteTotal;
    this.voteCount = voteCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // The root is inflated without attaching; parent, which may be null, only contributes layout
    // parameters. The root's type is not checked until the final cast.
    final View root = inflater.inflate(R.layout.item_post, parent, false);
    // i always holds the id of the lookup in progress, so the throw at the end can report which
    // view was missing.
    int i = R.id.avatar;
    final ShapeableImageView avatar = ViewBindings.findChildViewById(root, i);
    if (avatar != null) {
      i = R.id.cl_comment;
      final ConstraintLayout clComment = ViewBindings.findChildViewById(root, i);
      if (clComment != null) {
        // cl_community_name must exist for this path to succeed, yet it is never passed to the
        // constructor. The same holds for cl_post_link, cl_user_info, iv_community_label,
        // ll_post_content and user_extra_info.
        i = R.id.cl_community_name;
        final ConstraintLayout clCommunityName = ViewBindings.findChildViewById(root, i);
        if (clCommunityName != null) {
          i = R.id.cl_like;
          final ConstraintLayout clLike = ViewBindings.findChildViewById(root, i);
          if (clLike != null) {
            i = R.id.cl_post_link;
            // Looked up as CustomClipConstraintLayout, so a view of another class at cl_post_link
            // would fail the implicit cast on assignment.
            final CustomClipConstraintLayout clPostLink = ViewBindings.findChildViewById(root, i);
            if (clPostLink != null) {
              i = R.id.cl_user_info;
              final ConstraintLayout clUserInfo = ViewBindings.findChildViewById(root, i);
              if (clUserInfo != null) {
                i = R.id.content;
                final SuffixTextView content = ViewBindings.findChildViewById(root, i);
                if (content != null) {
                  i = R.id.cover;
                  final CoverImageView cover = ViewBindings.findChildViewById(root, i);
                  if (cover != null) {
                    i = R.id.desc;
                    final TextView desc = ViewBindings.findChildViewById(root, i);
                    if (desc != null) {
                      i = R.id.divider;
                      final View divider = ViewBindings.findChildViewById(root, i);
                      if (divider != null) {
                        i = R.id.iv_community_label;
                        final ImageView ivCommunityLabel = ViewBindings.findChildViewById(root, i);
                        if (ivCommunityLabel != null) {
                          i = R.id.level_medal;
                          final LevelMedalView levelMedal = ViewBindings.findChildViewById(root, i);
                          if (levelMedal != null) {
                            i = R.id.like;
                            final TextView like = ViewBindings.findChildViewById(root, i);
                            if (like != null) {
                              i = R.id.link_button;
                              final TextView linkButton = ViewBindings.findChildViewById(root, i);
                              if (linkButton != null) {
                                i = R.id.link_icon;
                                final ShapeableImageView linkIcon = ViewBindings.findChildViewById(root, i);
                                if (linkIcon != null) {
                                  i = R.id.link_title;
                                  final TextView linkTitle = ViewBindings.findChildViewById(root, i);
                                  if (linkTitle != null) {
                                    // ll_post_content is required only on this path; bind never
                                    // looks for it.
                                    i = R.id.ll_post_content;
                                    final LinearLayout llPostContent = ViewBindings.findChildViewById(root, i);
                                    if (llPostContent != null) {
                                      i = R.id.media_container;
                                      final PostImagesLayout mediaContainer = ViewBindings.findChildViewById(root, i);
                                      if (mediaContainer != null) {
                                        i = R.id.nickname;
                                        final TextView nickname = ViewBindings.findChildViewById(root, i);
                                        if (nickname != null) {
                                          i = R.id.reply;
                                          final TextView reply = ViewBindings.findChildViewById(root, i);
                                          if (reply != null) {
                                            // time comes from com.sdk.R here, while bind uses
                                            // R.id.time for the same field.
                                            i = com.sdk.R.id.time;
                                            final TextView time = ViewBindings.findChildViewById(root, i);
                                            if (time != null) {
                                              i = R.id.tv_algorithm;
                                              final TextView tvAlgorithm = ViewBindings.findChildViewById(root, i);
                                              if (tvAlgorithm != null) {
                                                i = R.id.tv_community_name;
                                                final TextView tvCommunityName = ViewBindings.findChildViewById(root, i);
                                                if (tvCommunityName != null) {
                                                  i = R.id.tv_post_title;
                                                  final TextView tvPostTitle = ViewBindings.findChildViewById(root, i);
                                                  if (tvPostTitle != null) {
                                                    // user_extra_info is another view this path requires
                                                    // but does not keep.
                                                    i = R.id.user_extra_info;
                                                    final LinearLayout userExtraInfo = ViewBindings.findChildViewById(root, i);
                                                    if (userExtraInfo != null) {
                                                      i = R.id.user_title;
                                                      final UserTitleView userTitle = ViewBindings.findChildViewById(root, i);
                                                      if (userTitle != null) {
                                                        i = R.id.vote_deadline;
                                                        final TextView voteDeadline = ViewBindings.findChildViewById(root, i);
                                                        if (voteDeadline != null) {
                                                          i = R.id.vote_layout;
                                                          final ConstraintLayout voteLayout = ViewBindings.findChildViewById(root, i);
                                                          if (voteLayout != null) {
                                                            i = R.id.vote_list;
                                                            final RecyclerView voteList = ViewBindings.findChildViewById(root, i);
                                                            if (voteList != null) {
                                                              i = R.id.vote_title;
                                                              final MiddleMultilineTextView voteTitle = ViewBindings.findChildViewById(root, i);
                                                              if (voteTitle != null) {
                                                                i = R.id.vote_total;
                                                                final TextView voteTotal = ViewBindings.findChildViewById(root, i);
                                                                if (voteTotal != null) {
                                                                  i = R.id.vote_count;
                                                                  final TextView voteCount = ViewBindings.findChildViewById(root, i);
                                                                  if (voteCount != null) {
                                                                  // Reached only when all 32 lookups succeeded. The
                                                                  // six extra views are dropped, and the root is cast
                                                                  // to RelativeLayout.
                                                                  return new ItemPostBinding((RelativeLayout) root, avatar, clComment, clLike, content, cover, desc, divider, levelMedal, like, linkButton, linkIcon, linkTitle, mediaContainer, nickname, reply, time, tvAlgorithm, tvCommunityName, tvPostTitle, userTitle, voteDeadline, voteLayout, voteList, voteTitle, voteTotal, voteCount);
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Any null lookup falls through to here with i naming it. For example, a layout without
    // vote_list passes vote_layout and then fails, with vote_list's resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with no attachment. This goes through bind, not through the nested
    // chain of the two-argument inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached first, so bind sees the same subtree whether or not it is
    // then added to parent.
    View root = inflater.inflate(R.layout.item_post, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. A null result breaks out of the labelled block with id still
    // naming the missing view.
    int id;
    missingId: {
      // Only the 26 ids that become fields are checked, in constructor order. A layout lacking
      // cl_post_link therefore passes here but fails the two-argument inflate.
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) break missingId;
      id = R.id.cl_comment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) break missingId;
      id = R.id.cl_like;
      ConstraintLayout clLike = ViewBindings.findChildViewById(rootView, id);
      if (clLike == null) break missingId;
      id = R.id.content;
      SuffixTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) break missingId;
      id = R.id.cover;
      CoverImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) break missingId;
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) break missingId;
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) break missingId;
      id = R.id.level_medal;
      LevelMedalView levelMedal = ViewBindings.findChildViewById(rootView, id);
      if (levelMedal == null) break missingId;
      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) break missingId;
      id = R.id.link_button;
      TextView linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) break missingId;
      id = R.id.link_icon;
      ShapeableImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) break missingId;
      id = R.id.link_title;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) break missingId;
      id = R.id.media_container;
      PostImagesLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) break missingId;
      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) break missingId;
      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) break missingId;
      // Unlike the two-argument inflate, this resolves time from the app's R class.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) break missingId;
      id = R.id.tv_algorithm;
      TextView tvAlgorithm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlgorithm == null) break missingId;
      id = R.id.tv_community_name;
      TextView tvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityName == null) break missingId;
      id = R.id.tv_post_title;
      TextView tvPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTitle == null) break missingId;
      id = R.id.user_title;
      UserTitleView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) break missingId;
      id = R.id.vote_deadline;
      TextView voteDeadline = ViewBindings.findChildViewById(rootView, id);
      if (voteDeadline == null) break missingId;
      id = R.id.vote_layout;
      ConstraintLayout voteLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteLayout == null) break missingId;
      id = R.id.vote_list;
      RecyclerView voteList = ViewBindings.findChildViewById(rootView, id);
      if (voteList == null) break missingId;
      id = R.id.vote_title;
      MiddleMultilineTextView voteTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteTitle == null) break missingId;
      id = R.id.vote_total;
      TextView voteTotal = ViewBindings.findChildViewById(rootView, id);
      if (voteTotal == null) break missingId;
      id = R.id.vote_count;
      TextView voteCount = ViewBindings.findChildViewById(rootView, id);
      if (voteCount == null) break missingId;
      // The cast ties bind to a RelativeLayout root. Any other root type throws
      // ClassCastException, but only after every lookup has succeeded.
      return new ItemPostBinding((RelativeLayout) rootView, avatar, clComment, clLike, content, cover, desc, divider, levelMedal, like, linkButton, linkIcon, linkTitle, mediaContainer, nickname, reply, time, tvAlgorithm, tvCommunityName, tvPostTitle, userTitle, voteDeadline, voteLayout, voteList, voteTitle, voteTotal, voteCount);
    }
    // Only reached through a break. The message is the fixed prefix followed by the name that
    // getResourceName returns for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
