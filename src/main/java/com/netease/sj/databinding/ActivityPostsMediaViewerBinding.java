/*
 * Binds the activity_posts_media_viewer layout to typed references under a ConstraintLayout root.
 * These cover the top and bottom bars, image and video pagers, action icons, text labels and plain
 * background views. inflate builds the tree and passes it to bind, which resolves eighteen child
 * views in a fixed order. The first ID that is not found aborts binding with a
 * NullPointerException naming that resource. Unlike the other bindings here, the constructor is
 * public, so a binding can also be assembled straight from existing views without going through
 * bind's lookups.
 */
package com.netease.sj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.sj.R;
import com.netease.uu.media.player.widget.VideoPlayer;
import com.netease.uu.widget.NavigationBarView;
import com.netease.uu.widget.ViewPagerFixed;

public final class ActivityPostsMediaViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout clBottom;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Declared as plain View, so the layout may use any view class for this ID without a cast
   * failing in bind.
   */
  @NonNull
  public final View imgBackground;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImageSave;

  @NonNull
  public final ImageView ivImageShare;

  @NonNull
  public final ImageView ivShadowController;

  @NonNull
  public final NavigationBarView navigationView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGoToDetail;

  @NonNull
  public final TextView tvPostComment;

  @NonNull
  public final TextView tvPostIndicator;

  @NonNull
  public final TextView tvPostLike;

  @NonNull
  public final View videoBackground;

  @NonNull
  public final ViewPagerFixed vpPostImages;

  @NonNull
  public final VideoPlayer vpPostVideo;

  public ActivityPostsMediaViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout clBottom, @NonNull ConstraintLayout clButton,
      @NonNull ConstraintLayout clTop, @NonNull View imgBackground, @NonNull ImageView ivDelete,
      @NonNull ImageView ivImageSave, @NonNull ImageView ivImageShare,
      @NonNull ImageView ivShadowController, @NonNull NavigationBarView navigationView,
      @NonNull View statusBar, @NonNull Toolbar toolbar, @NonNull TextView tvGoToDetail,
      @NonNull TextView tvPostComment, @NonNull TextView tvPostIndicator,
      @NonNull TextView tvPostLike, @NonNull View videoBackground,
      @NonNull ViewPagerFixed vpPostImages, @NonNull VideoPlayer vpPostVideo) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clButton = clButton;
    this.clTop = clTop;
    this.imgBackground = imgBackground;
    this.ivDelete = ivDelete;
    this.ivImageSave = ivImageSave;
    this.ivImageShare = ivImageShare;
    this.ivShadowController = ivShadowController;
    this.navigationView = navigationView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvGoToDetail = tvGoToDetail;
    this.tvPostComment = tvPostComment;
    this.tvPostIndicator = tvPostIndicator;
    this.tvPostLike = tvPostLike;
    this.videoBackground = videoBackground;
    this.vpPostImages = vpPostImages;
    this.vpPostVideo = vpPostVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostsMediaViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostsMediaViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; the false argument returns the inflated
    // root itself. A true attachToParent below then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_posts_media_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its ID in id before searching, casts the result to the declared widget
   * type and jumps to the error path on null. A view of the wrong class throws ClassCastException
   * here instead of the missing-view error.
   */
  @NonNull
  public static ActivityPostsMediaViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_bottom;
      FrameLayout clBottom = (FrameLayout) rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_button;
      ConstraintLayout clButton = (ConstraintLayout) rootView.findViewById(id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.img_background;
      // No cast is applied for img_background, status_bar and video_background, so any View
      // subclass is accepted under those IDs.
      View imgBackground = rootView.findViewById(id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_image_save;
      ImageView ivImageSave = (ImageView) rootView.findViewById(id);
      if (ivImageSave == null) {
        break missingId;
      }

      id = R.id.iv_image_share;
      ImageView ivImageShare = (ImageView) rootView.findViewById(id);
      if (ivImageShare == null) {
        break missingId;
      }

      id = R.id.iv_shadow_controller;
      ImageView ivShadowController = (ImageView) rootView.findViewById(id);
      if (ivShadowController == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      // NavigationBarView, VideoPlayer and ViewPagerFixed are application classes. The cast
      // succeeds only if the layout declares those exact classes or subclasses of them.
      NavigationBarView navigationView = (NavigationBarView) rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_go_to_detail;
      TextView tvGoToDetail = (TextView) rootView.findViewById(id);
      if (tvGoToDetail == null) {
        break missingId;
      }

      id = R.id.tv_post_comment;
      TextView tvPostComment = (TextView) rootView.findViewById(id);
      if (tvPostComment == null) {
        break missingId;
      }

      id = R.id.tv_post_indicator;
      TextView tvPostIndicator = (TextView) rootView.findViewById(id);
      if (tvPostIndicator == null) {
        break missingId;
      }

      id = R.id.tv_post_like;
      TextView tvPostLike = (TextView) rootView.findViewById(id);
      if (tvPostLike == null) {
        break missingId;
      }

      id = R.id.video_background;
      View videoBackground = rootView.findViewById(id);
      if (videoBackground == null) {
        break missingId;
      }

      id = R.id.vp_post_images;
      ViewPagerFixed vpPostImages = (ViewPagerFixed) rootView.findViewById(id);
      if (vpPostImages == null) {
        break missingId;
      }

      id = R.id.vp_post_video;
      VideoPlayer vpPostVideo = (VideoPlayer) rootView.findViewById(id);
      if (vpPostVideo == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null. The root cast means the
      // layout's top element must be a ConstraintLayout.
      return new ActivityPostsMediaViewerBinding((ConstraintLayout) rootView, clBottom, clButton,
          clTop, imgBackground, ivDelete, ivImageSave, ivImageShare, ivShadowController,
          navigationView, statusBar, toolbar, tvGoToDetail, tvPostComment, tvPostIndicator,
          tvPostLike, videoBackground, vpPostImages, vpPostVideo);
    }
    // The message carries the full resource name of the first ID that was not found. Later IDs are
    // never checked once one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
