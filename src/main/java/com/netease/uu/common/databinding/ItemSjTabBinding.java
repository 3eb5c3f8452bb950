/*
 * Inflates item_sj_tab and binds a badge TextView and a SimplePagerTitleView under a
 * ConstraintLayout root. Only the three-argument inflate is offered. It inflates unattached,
 * optionally adds the root to parent, and then calls bind.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.sj.R;
import com.netease.uu.utils.tab.SimplePagerTitleView;

public final class ItemSjTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final SimplePagerTitleView tabTitle;

  public ItemSjTabBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final SimplePagerTitleView tabTitle, @NonNull final TextView badge) {
    this.rootView = rootView;
    this.badge = badge;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSjTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sj_tab, parent, false);
    // parent may be null only when attachToParent is false, because addView is called on it
    // otherwise.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSjTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge;
      // View.findViewById also tests rootView itself, not only its descendants, unlike the
      // ViewBindings child lookup the other bindings use.
      TextView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }
      id = R.id.tab_title;
      SimplePagerTitleView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }
      // The constructor takes tabTitle before badge. Their types differ, so a swapped call would
      // not compile.
      return new ItemSjTabBinding((ConstraintLayout) rootView, tabTitle, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
