/*
 * Binds the fragment_community_content layout to five typed child views under a ConstraintLayout
 * root. These are a scroll-handling container, a preference icon, a tab strip, a toolbar and a
 * ViewPager2. inflate creates the tree and bind resolves the children by ID in a fixed order. A
 * complete lookup yields a binding through the private constructor; otherwise a
 * NullPointerException names the first ID not found.
 */
package com.netease.sj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.sj.R;
import com.netease.uu.utils.tab.SJTabLayout;
import com.netease.uu.widget.FixViewPager2ScrollLinearLayout;

public final class FragmentCommunityContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FixViewPager2ScrollLinearLayout fixVpLl;

  @NonNull
  public final ImageView ivZonePreference;

  @NonNull
  public final SJTabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 vpFragment;

  private FragmentCommunityContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixViewPager2ScrollLinearLayout fixVpLl, @NonNull ImageView ivZonePreference,
      @NonNull SJTabLayout tabs, @NonNull Toolbar toolbar, @NonNull ViewPager2 vpFragment) {
    this.rootView = rootView;
    this.fixVpLl = fixVpLl;
    this.ivZonePreference = ivZonePreference;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root the parent's layout params, while false returns the
    // root itself. attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_community_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fix_vp_ll;
      // The cast needs the layout to declare this exact application class or a subclass under
      // fix_vp_ll, or a ClassCastException is thrown.
      FixViewPager2ScrollLinearLayout fixVpLl =
          (FixViewPager2ScrollLinearLayout) rootView.findViewById(id);
      if (fixVpLl == null) {
        break missingId;
      }

      id = R.id.iv_zone_preference;
      ImageView ivZonePreference = (ImageView) rootView.findViewById(id);
      if (ivZonePreference == null) {
        break missingId;
      }

      id = R.id.tabs;
      SJTabLayout tabs = (SJTabLayout) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_fragment;
      ViewPager2 vpFragment = (ViewPager2) rootView.findViewById(id);
      if (vpFragment == null) {
        break missingId;
      }

      // Reached only when all five children were found. rootView must itself be a ConstraintLayout
      // for the cast to succeed.
      return new FragmentCommunityContentBinding((ConstraintLayout) rootView, fixVpLl,
          ivZonePreference, tabs, toolbar, vpFragment);
    }
    // id holds the failed ID because it is assigned before each lookup. getResourceName turns it
    // into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
