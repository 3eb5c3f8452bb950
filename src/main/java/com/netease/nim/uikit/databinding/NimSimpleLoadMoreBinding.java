/*
 * Wraps the nim_simple_load_more layout, which holds separate load-end, load-fail and loading
 * views plus a progress bar and two text views. The inflate overloads create the tree from that
 * layout and pass it to bind, which resolves all six children by id before building the instance.
 * Because every field is filled in one pass, a binding never exists with some children missing.
 * Callers own the returned object and reach the tree through getRoot.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimSimpleLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadMoreLoadEndView;

  @NonNull
  public final FrameLayout loadMoreLoadFailView;

  @NonNull
  public final LinearLayout loadMoreLoadingView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView tvPrompt;

  private NimSimpleLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadMoreLoadEndView, @NonNull FrameLayout loadMoreLoadFailView,
      @NonNull LinearLayout loadMoreLoadingView, @NonNull ProgressBar loadingProgress,
      @NonNull TextView loadingText, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.loadMoreLoadEndView = loadMoreLoadEndView;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.loadMoreLoadingView = loadMoreLoadingView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimSimpleLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root gets no layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimSimpleLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here; attaching is done below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_simple_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimSimpleLoadMoreBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it names the first view that was not
    // found. For example, if load_more_loading_view is absent, the first two lookups succeed, the
    // third breaks out and the thrown message names that id.
    int id;
    missingId: {
      id = R.id.load_more_load_end_view;
      FrameLayout loadMoreLoadEndView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      FrameLayout loadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      LinearLayout loadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadingView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; a different root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new NimSimpleLoadMoreBinding((FrameLayout) rootView, loadMoreLoadEndView,
          loadMoreLoadFailView, loadMoreLoadingView, loadingProgress, loadingText, tvPrompt);
    }
    // Converts the numeric id into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
