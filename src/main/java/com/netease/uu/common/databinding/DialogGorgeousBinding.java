/*
 * Holds the views of the dialog_gorgeous layout: a RelativeLayout root with a banner image, close
 * and ribbons images, an inner RelativeLayout container, title and content text, and a positive
 * button. inflate creates the view tree from that layout and passes the root to bind. bind
 * resolves the seven children by id in a fixed order and builds the binding only when all of them
 * are present. If any is missing, bind throws a NullPointerException carrying that child's
 * resource name instead of returning a partly filled binding.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netease.sj.R;

/** View binding of R.layout.dialog_gorgeous, written the way ViewBinding generates it. */
public final class DialogGorgeousBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerImg;

  @NonNull
  public final ImageView close;

  /**
   * A child found by id and distinct from rootView, even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button positive;

  @NonNull
  public final ImageView ribbons;

  @NonNull
  public final TextView title;

  /**
   * Public and unchecked: a direct caller must pass views from this layout, since nothing here
   * verifies them.
   */
  public DialogGorgeousBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bannerImg, @NonNull ImageView close, @NonNull RelativeLayout container, @NonNull TextView content, @NonNull Button positive, @NonNull ImageView ribbons, @NonNull TextView title) {
    this.rootView = rootView;
    this.bannerImg = bannerImg;
    this.close = close;
    this.container = container;
    this.content = content;
    this.positive = positive;
    this.ribbons = ribbons;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGorgeousBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGorgeousBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, lets the inflater generate matching layout params for the root
    // without adding it yet.
    View root = inflater.inflate(R.layout.dialog_gorgeous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGorgeousBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is banner_img, close, container, content, positive, ribbons, title; the first
    // null breaks out with id holding that entry.
    missingId: {
      id = R.id.banner_img;
      ImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }
      id = R.id.ribbons;
      ImageView ribbons = ViewBindings.findChildViewById(rootView, id);
      if (ribbons == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root cast assumes the layout's top-level element is a RelativeLayout.
      return new DialogGorgeousBinding((RelativeLayout) rootView, bannerImg, close, container, content, positive, ribbons, title);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
