/*
 * Holds direct references to the recommended-user screen's views, so callers need no findViewById
 * of their own. Either inflate overload creates the layout and passes its root to bind. bind looks
 * up each required child in a fixed order and builds the object, or throws on the first id it
 * cannot find. The two included layouts are wrapped in their own bindings. Three views are also
 * exposed under a second field name that holds the same instance.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.netease.sj.R;

/** View binding of layout/fragment_recommend_user.xml. */
public final class FragmentRecommendUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView rvUsers;

  /** The same view as rvUsers, under the name some callers give it. */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout clFollow;

  @NonNull
  public final CheckBox cbCheck;

  /** The same view as cbCheck, under the name some callers give it. */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button follow;

  /** The same view as follow, under the name some callers give it. */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final LayoutLoadingFailedBinding layoutLoadingFailed;

  /**
   * Private, so instances come only from bind. Each alias field receives the same argument as its
   * primary field, so the two names of a pair can never refer to different views.
   */
  private FragmentRecommendUserBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView scrollView, @NonNull RecyclerView rvUsers, @NonNull LinearLayout clFollow, @NonNull CheckBox cbCheck, @NonNull Button follow, @NonNull LayoutLoadingBinding loading, @NonNull LayoutLoadingFailedBinding layoutLoadingFailed) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.rvUsers = rvUsers;
    this.recyclerView = rvUsers;
    this.clFollow = clFollow;
    this.cbCheck = cbCheck;
    this.checkBox = cbCheck;
    this.follow = follow;
    this.actionButton = follow;
    this.loading = loading;
    this.layoutLoadingFailed = layoutLoadingFailed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, and the root is added by hand below. So when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendUserBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. A break out of this block therefore leaves
    // id naming the first missing view, and the later views are not searched.
    missingId: {
      id = R.id.scroll_view;
      // View.findViewById also matches rootView itself, unlike the ViewBindings.findChildViewById
      // used by the other bindings here. A view found with a different class fails the implicit
      // cast with ClassCastException instead of breaking out.
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.rv_users;
      RecyclerView rvUsers = rootView.findViewById(id);
      if (rvUsers == null) {
        break missingId;
      }
      id = R.id.cl_follow;
      LinearLayout clFollow = rootView.findViewById(id);
      if (clFollow == null) {
        break missingId;
      }
      id = R.id.cb_check;
      CheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }
      id = R.id.follow;
      Button follow = rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }
      id = R.id.loading;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run.
      LayoutLoadingBinding loading = LayoutLoadingBinding.bind(loadingView);
      id = R.id.layout_loading_failed;
      View layoutLoadingFailedView = rootView.findViewById(id);
      if (layoutLoadingFailedView == null) {
        break missingId;
      }
      LayoutLoadingFailedBinding layoutLoadingFailed = LayoutLoadingFailedBinding.bind(layoutLoadingFailedView);
      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentRecommendUserBinding((LinearLayout) rootView, scrollView, rvUsers, clFollow, cbCheck, follow, loading, layoutLoadingFailed);
    }
    // getResourceName gives the full package:type/entry name. For example, a layout lacking
    // cb_check produces a message ending in id/cb_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
