/*
 * Binds a shared URL or post item whose ConstraintLayout root holds a media frame with image, mask
 * and video-label views, plus a community logo, community name, post title and post content. The
 * root is also exposed as viewMsgRoot. Each of the eight children is required: bind looks them up
 * one by one, stops at the first absent one and throws, otherwise it builds an instance whose
 * fields stay fixed. The inflate overloads create the view tree and then hand its root to bind.
 */
package com.netease.nim.uikit.databinding;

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
import com.netease.nim.uikit.R;

/** A view binding for {code R.layout.nim_url_item_share_message_item}. */
public final class NimUrlItemShareMessageItemBinding implements ViewBinding {
  /**
   * Root ConstraintLayout; the same object as viewMsgRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  /** {code @id/fl_media}. */
  @NonNull public final FrameLayout flMedia;

  /** {code @id/iv_video_label}. */
  @NonNull public final ImageView ivVideoLabel;

  /** {code @id/siv_community_logo}. */
  @NonNull public final ShapeableImageView sivCommunityLogo;

  /** {code @id/siv_image}. */
  @NonNull public final ShapeableImageView sivImage;

  /** {code @id/siv_mask}. */
  @NonNull public final ShapeableImageView sivMask;

  /** {code @id/tv_community_name}. */
  @NonNull public final TextView tvCommunityName;

  /** {code @id/tv_post_content}. */
  @NonNull public final TextView tvPostContent;

  /** {code @id/tv_post_title}. */
  @NonNull public final TextView tvPostTitle;

  /** {code @id/view_msg_root}. */
  @NonNull public final ConstraintLayout viewMsgRoot;

  private NimUrlItemShareMessageItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMedia,
      @NonNull ImageView ivVideoLabel,
      @NonNull ShapeableImageView sivCommunityLogo,
      @NonNull ShapeableImageView sivImage,
      @NonNull ShapeableImageView sivMask,
      @NonNull TextView tvCommunityName,
      @NonNull TextView tvPostContent,
      @NonNull TextView tvPostTitle,
      @NonNull ConstraintLayout viewMsgRoot) {
    this.rootView = rootView;
    this.flMedia = flMedia;
    this.ivVideoLabel = ivVideoLabel;
    this.sivCommunityLogo = sivCommunityLogo;
    this.sivImage = sivImage;
    this.sivMask = sivMask;
    this.tvCommunityName = tvCommunityName;
    this.tvPostContent = tvPostContent;
    this.tvPostTitle = tvPostTitle;
    this.viewMsgRoot = viewMsgRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimUrlItemShareMessageItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup underway, read only on the failure path to name the missing view.
    int id;
    // Order of lookups decides which missing view is reported: fl_media first, tv_post_title last
    // among the children.
    missingId: {
      id = R.id.fl_media;
      FrameLayout flMedia = ViewBindings.findChildViewById(rootView, id);
      if (flMedia == null) {
        break missingId;
      }

      id = R.id.iv_video_label;
      ImageView ivVideoLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLabel == null) {
        break missingId;
      }

      id = R.id.siv_community_logo;
      // Three separate ShapeableImageView lookups follow; each has its own id, so the logo, image
      // and mask must all be present.
      ShapeableImageView sivCommunityLogo = ViewBindings.findChildViewById(rootView, id);
      if (sivCommunityLogo == null) {
        break missingId;
      }

      id = R.id.siv_image;
      ShapeableImageView sivImage = ViewBindings.findChildViewById(rootView, id);
      if (sivImage == null) {
        break missingId;
      }

      id = R.id.siv_mask;
      // The mask is a distinct view from the image it sits with; binding fails if either id is
      // absent.
      ShapeableImageView sivMask = ViewBindings.findChildViewById(rootView, id);
      if (sivMask == null) {
        break missingId;
      }

      id = R.id.tv_community_name;
      TextView tvCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityName == null) {
        break missingId;
      }

      id = R.id.tv_post_content;
      TextView tvPostContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPostContent == null) {
        break missingId;
      }

      id = R.id.tv_post_title;
      // Last child lookup; passing it means all eight children exist.
      TextView tvPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTitle == null) {
        break missingId;
      }

      // view_msg_root is the id of the root itself, so it is cast rather than searched; a root of
      // another type fails here with ClassCastException.
      ConstraintLayout viewMsgRoot = (ConstraintLayout) rootView;

      // The root is passed as both rootView and viewMsgRoot, so both fields reference one view.
      return new NimUrlItemShareMessageItemBinding((ConstraintLayout) rootView, flMedia, ivVideoLabel,
          sivCommunityLogo, sivImage, sivMask, tvCommunityName, tvPostContent, tvPostTitle,
          viewMsgRoot);
    }
    // Example: with siv_mask absent, id holds R.id.siv_mask, so its resource name is reported and
    // the community and post text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NimUrlItemShareMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimUrlItemShareMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always the item
    // root; if attaching, parent must be non-null.
    View root = inflater.inflate(R.layout.nim_url_item_share_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
