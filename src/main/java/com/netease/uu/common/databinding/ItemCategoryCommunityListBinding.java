/*
 * Holds the views of one row in the category community list: an icon, a name, two counts, an enter
 * label and a selectable checkbox area. All three inflate overloads end in the three-argument one.
 * That overload inflates detached, optionally attaches, and calls bind. bind looks up the seven
 * children by id in order and throws naming the first one absent.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.netease.sj.R;
import com.netease.uu.widget.SubscriptIconImageView;

/** View binding of layout/item_category_community_list.xml. */
public final class ItemCategoryCommunityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubscriptIconImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView followCount;

  @NonNull
  public final TextView postCount;

  @NonNull
  public final TextView enter;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Private, so instances come only from bind, which passes the views in declaration order. name,
   * followCount, postCount and enter are all TextView, so only their position keeps them apart.
   */
  private ItemCategoryCommunityListBinding(@NonNull LinearLayout rootView, @NonNull SubscriptIconImageView icon, @NonNull TextView name, @NonNull TextView followCount, @NonNull TextView postCount, @NonNull TextView enter, @NonNull LinearLayout llSelect, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.followCount = followCount;
    this.postCount = postCount;
    this.enter = enter;
    this.llSelect = llSelect;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryCommunityListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  /** A list row: inflated with the list's layout params, not attached (the list attaches it). */
  @NonNull
  public static ItemCategoryCommunityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemCategoryCommunityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params. Attachment happens below and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_category_community_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryCommunityListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break leaves it on the first missing view.
    missingId: {
      id = R.id.icon;
      // findViewById on the root also checks the root itself. The found view must already be a
      // SubscriptIconImageView, or the assignment throws ClassCastException.
      SubscriptIconImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }
      id = R.id.follow_count;
      TextView followCount = rootView.findViewById(id);
      if (followCount == null) {
        break missingId;
      }
      id = R.id.post_count;
      TextView postCount = rootView.findViewById(id);
      if (postCount == null) {
        break missingId;
      }
      id = R.id.enter;
      TextView enter = rootView.findViewById(id);
      if (enter == null) {
        break missingId;
      }
      id = R.id.ll_select;
      LinearLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a LinearLayout.
      return new ItemCategoryCommunityListBinding((LinearLayout) rootView, icon, name, followCount, postCount, enter, llSelect, checkbox);
    }
    // For example, a layout lacking checkbox gives a message ending in id/checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
