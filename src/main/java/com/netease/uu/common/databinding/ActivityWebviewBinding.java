/*
 * Inflates the activity_webview layout and binds its RelativeLayout root and seven child views:
 * three ImageViews, a ProgressView, a refresh image, a title and a Toolbar. Both inflate overloads
 * end in bind, which checks the seven ids in a fixed order and throws with the name of the first
 * one it cannot find. The constructor stores its arguments without checks.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

import com.netease.uu.widget.ProgressView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ProgressView progressBar;

  @NonNull
  public final AppCompatImageView refreshButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView share;

  /**
   * backButton, more and share are all ImageViews, so swapping any two compiles and crosses those
   * fields.
   */
  public ActivityWebviewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView backButton, @NonNull ProgressView progressBar,
      @NonNull AppCompatImageView refreshButton, @NonNull TextView titleText,
      @NonNull Toolbar toolbar, @NonNull ImageView more, @NonNull ImageView share) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.more = more;
    this.share = share;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's RelativeLayout root, which bind
    // casts. parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // Requires a non-null parent when attaching, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id names the missing view.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) break missingId;
      id = R.id.progress_bar;
      // The ProgressView local sets the class the generic lookup casts to. Any other class under
      // this id throws ClassCastException.
      ProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.refresh_button;
      AppCompatImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) break missingId;
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) break missingId;
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) break missingId;
      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) break missingId;
      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) break missingId;
      // Reached only when all seven lookups succeed. The cast requires a RelativeLayout root.
      return new ActivityWebviewBinding((RelativeLayout) rootView, backButton, progressBar,
          refreshButton, titleText, toolbar, more, share);
    }
    // For example, a layout without more leaves id at R.id.more, and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
