package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.uu.widget.CircularProgressView;
import com.netease.uu.widget.ProgressView;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds a page with loading, failure and progress views under a ConstraintLayout root; webView is
 * typed as com.tencent.smtt.sdk.WebView, not android.webkit.WebView.
 */
public final class ActivityWebviewX5Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final CircularProgressView loadingView;

  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  @NonNull
  public final ProgressView progressBar;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final WebView webView;

  /**
   * errorContainer, toolbarContainer and bottomBar are all LinearLayouts; only argument order
   * keeps them apart.
   */
  public ActivityWebviewX5Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout errorContainer, @NonNull ShapeableImageView avatarImage,
      @NonNull CircularProgressView loadingView,
      @NonNull LayoutLoadingFailedBinding loadingFailedLayout, @NonNull ProgressView progressBar,
      @NonNull LinearLayout toolbarContainer, @NonNull LinearLayout bottomBar,
      @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.errorContainer = errorContainer;
    this.avatarImage = avatarImage;
    this.loadingView = loadingView;
    // loadingFailedLayout is a binding object, not a View, unlike loadingView beside it.
    this.loadingFailedLayout = loadingFailedLayout;
    this.progressBar = progressBar;
    this.toolbarContainer = toolbarContainer;
    this.bottomBar = bottomBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
