/*
 * Inflates the activity_webview_x5 layout and binds its ConstraintLayout root, seven child views
 * and one included layout wrapped as LayoutLoadingFailedBinding. bind checks eight ids in a fixed
 * order and throws with the name of the first one it cannot find. The web view is the
 * com.tencent.smtt.sdk WebView class, not android.webkit.WebView. The constructor stores its
 * arguments without checks.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.uu.widget.CircularProgressView;
import com.netease.uu.widget.ProgressView;
import com.tencent.smtt.sdk.WebView;

public final class ActivityWebviewX5Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final CircularProgressView loading;

  /**
   * Only the wrapping binding is kept. The raw included view has no field of its own.
   */
  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  @NonNull
  public final ProgressView progressBar;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final WebView webviewX5;

  /**
   * errorContainer, toolbarContainer and bottomBar are all LinearLayouts, so swapping any two
   * compiles and crosses those fields.
   */
  public ActivityWebviewX5Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout errorContainer, @NonNull ShapeableImageView avatarImage,
      @NonNull CircularProgressView loading,
      @NonNull LayoutLoadingFailedBinding loadingFailedLayout, @NonNull ProgressView progressBar,
      @NonNull LinearLayout toolbarContainer, @NonNull LinearLayout bottomBar,
      @NonNull WebView webviewX5) {
    this.rootLayout = rootLayout;
    this.errorContainer = errorContainer;
    this.avatarImage = avatarImage;
    this.loading = loading;
    this.loadingFailedLayout = loadingFailedLayout;
    this.progressBar = progressBar;
    this.toolbarContainer = toolbarContainer;
    this.bottomBar = bottomBar;
    this.webviewX5 = webviewX5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWebviewX5Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewX5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout root itself is returned for bind. parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_webview_x5, parent, false);
    // Requires a non-null parent when attaching, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewX5Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) break missingId;
      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) break missingId;
      id = R.id.loading;
      CircularProgressView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) break missingId;
      id = R.id.loading_failed_layout;
      // The local named loadingFailedLayout holds the raw included View. The binding wrapped from
      // it is the bindingLoadingFailedLayout local, which is what reaches the field.
      View loadingFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingFailedLayout == null) break missingId;
      // Wrapped before the remaining ids are checked, so this runs even if a later lookup then
      // fails.
      LayoutLoadingFailedBinding bindingLoadingFailedLayout = LayoutLoadingFailedBinding.bind(loadingFailedLayout);
      id = R.id.progress_bar;
      ProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) break missingId;
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) break missingId;
      id = R.id.webview_x5;
      // The declared SDK WebView type decides the cast. An android.webkit.WebView under this id
      // throws ClassCastException.
      WebView webviewX5 = ViewBindings.findChildViewById(rootView, id);
      if (webviewX5 == null) break missingId;
      // Reached only after all eight lookups succeed. The cast requires a ConstraintLayout root.
      return new ActivityWebviewX5Binding((ConstraintLayout) rootView, errorContainer, avatarImage,
          loading, bindingLoadingFailedLayout, progressBar, toolbarContainer, bottomBar, webviewX5);
    }
    // For example, a layout lacking bottom_bar fails after six successful lookups and reports that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
