/*
 * Gives typed, final access to the views of the about_layout resource, so callers do no lookups of
 * their own. inflate builds the view tree, optionally attaches it to a parent, and passes its root
 * to bind. bind looks up each required child by ID in a fixed order and builds the binding only
 * when all seven are found. The root must be a RelativeLayout, because bind casts it.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

public final class AboutLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionDetail;

  @NonNull
  public final TextView versionDetailDate;

  @NonNull
  public final TextView versionDetailGit;

  private AboutLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView copyright, @NonNull ImageView image, @NonNull Toolbar toolbar,
      @NonNull TextView versionDetail, @NonNull TextView versionDetailDate,
      @NonNull TextView versionDetailGit) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.copyright = copyright;
    this.image = image;
    this.toolbar = toolbar;
    this.versionDetail = versionDetail;
    this.versionDetailDate = versionDetailDate;
    this.versionDetailGit = versionDetailGit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the parent's layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so the root reaches bind
    // the same way in both cases; parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.about_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets any failed lookup skip the constructor and jump to the error path,
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = rootView.findViewById(id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version_detail;
      TextView versionDetail = rootView.findViewById(id);
      if (versionDetail == null) {
        break missingId;
      }

      id = R.id.version_detail_date;
      TextView versionDetailDate = rootView.findViewById(id);
      if (versionDetailDate == null) {
        break missingId;
      }

      id = R.id.version_detail_git;
      TextView versionDetailGit = rootView.findViewById(id);
      if (versionDetailGit == null) {
        break missingId;
      }

      // This line runs only when every lookup found a view; the cast throws if the inflated root
      // is not a RelativeLayout.
      return new AboutLayoutBinding((RelativeLayout) rootView, appBarLayout, copyright, image,
          toolbar, versionDetail, versionDetailDate, versionDetailGit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
