/*
 * Holds direct references to the views of the share preview layout built from
 * R.layout.share_library_activity_share_pro. inflate creates the view tree and passes its root to
 * bind, which finds fourteen children by ID and also takes the root itself as a field. The holder
 * is built only if every lookup succeeds; otherwise a NullPointerException names the first missing
 * ID.
 */
package com.netease.sj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.sj.R;
import com.ps.share.view.RoundedImageView;

public final class ShareLibraryActivityShareProBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final View fgGradient;

  @NonNull
  public final HorizontalScrollView horizontal1;

  /**
   * Declared as RoundedImageView, so the view at R.id.image must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final View imageBottom;

  @NonNull
  public final ScrollView imageContainer;

  @NonNull
  public final View imageTop;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView savePic;

  /**
   * Stores references only; bind does every null check before it calls this.
   */
  private ShareLibraryActivityShareProBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull TextView cancel, @NonNull ImageView close,
      @NonNull LinearLayout container1, @NonNull LinearLayout container2, @NonNull View fgGradient,
      @NonNull HorizontalScrollView horizontal1, @NonNull RoundedImageView image,
      @NonNull View imageBottom, @NonNull ScrollView imageContainer, @NonNull View imageTop,
      @NonNull View line1, @NonNull View line2, @NonNull RelativeLayout root,
      @NonNull TextView savePic) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.cancel = cancel;
    this.close = close;
    this.container1 = container1;
    this.container2 = container2;
    this.fgGradient = fgGradient;
    this.horizontal1 = horizontal1;
    this.image = image;
    this.imageBottom = imageBottom;
    this.imageContainer = imageContainer;
    this.imageTop = imageTop;
    this.line1 = line1;
    this.line2 = line2;
    this.root = root;
    this.savePic = savePic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLibraryActivityShareProBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and inflates without a parent, so the root's layout parameters are
    // not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLibraryActivityShareProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so bind always gets the inflated root, not the parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.share_library_activity_share_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLibraryActivityShareProBinding bind(@NonNull View view) {
    int id;
    // Each lookup first records its ID, so breaking out of this block leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = view.findViewById(R.id.bottom_container);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = view.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = view.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = view.findViewById(R.id.container1);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      LinearLayout container2 = view.findViewById(R.id.container2);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.fg_gradient;
      View fgGradient = view.findViewById(R.id.fg_gradient);
      if (fgGradient == null) {
        break missingId;
      }

      id = R.id.horizontal1;
      HorizontalScrollView horizontal1 = view.findViewById(R.id.horizontal1);
      if (horizontal1 == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = view.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_bottom;
      View imageBottom = view.findViewById(R.id.image_bottom);
      if (imageBottom == null) {
        break missingId;
      }

      id = R.id.image_container;
      ScrollView imageContainer = view.findViewById(R.id.image_container);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_top;
      View imageTop = view.findViewById(R.id.image_top);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = view.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = view.findViewById(R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      // Taken from the root view rather than found by ID; a root that is not a RelativeLayout
      // throws ClassCastException here, after the earlier lookups have passed.
      RelativeLayout root = (RelativeLayout) view;

      // Checked last, so if save_pic and line1 are both missing, the message names line1.
      id = R.id.save_pic;
      TextView savePic = view.findViewById(R.id.save_pic);
      if (savePic == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups succeeded.
      return new ShareLibraryActivityShareProBinding((RelativeLayout) view, bottomContainer, cancel,
          close, container1, container2, fgGradient, horizontal1, image, imageBottom,
          imageContainer, imageTop, line1, line2, root, savePic);
    }
    // The message carries the full resource name of the recorded id, for example one ending in
    // id/save_pic when only that view is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
