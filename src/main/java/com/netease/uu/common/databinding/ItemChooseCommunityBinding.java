/*
 * Binds an avatar image, a name text and a check box inside R.layout.item_choose_community, under
 * a ConstraintLayout root, and exposes each of the three under a second field name. inflate
 * produces the root, and bind resolves the three ids in order. It constructs the binding, or
 * throws a NullPointerException that names the first missing id.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemChooseCommunityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  /** The same view as avatar, under the name some callers give it. */
  @NonNull
  public final ShapeableImageView communityImage;

  @NonNull
  public final TextView nameText;

  /** The same view as nameText, under the name some callers give it. */
  @NonNull
  public final TextView communityName;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /** The same view as checkBox, under the name some callers give it. */
  @NonNull
  public final AppCompatCheckBox select;

  /**
   * Takes three views and fills six fields from them. Since all fields are final, the paired names
   * cannot drift apart after construction.
   */
  public ItemChooseCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull TextView nameText,
      @NonNull AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.communityImage = avatar;
    this.nameText = nameText;
    this.communityName = nameText;
    this.checkBox = checkBox;
    this.select = checkBox;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseCommunityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseCommunityBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.netease.sj.R.layout.item_choose_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseCommunityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.netease.sj.R.id.avatar;
      // Uses View.findViewById rather than ViewBindings.findChildViewById, so the search covers
      // the whole subtree and a root that itself carried this id would match too.
      ShapeableImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }
      // Example: with avatar and name_text found but check_box missing, the break leaves id at
      // R.id.check_box and the exception message ends with id/check_box.
      id = com.netease.sj.R.id.check_box;
      AppCompatCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }
      return new ItemChooseCommunityBinding((ConstraintLayout) rootView, avatar, nameText, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
