/*
 * Binds the layout_loading_failed layout, a LinearLayout root holding the retry text. inflate
 * builds the tree and passes its root to bind. bind requires the tv_retry child and throws naming
 * it when it is absent.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

public final class LayoutLoadingFailedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView retryText;

  /** The same view as retryText, under the name its id tv_retry gives. */
  @NonNull
  public final TextView tvRetry;

  public LayoutLoadingFailedBinding(@NonNull LinearLayout rootView, @NonNull TextView retryText) {
    this.rootView = rootView;
    this.retryText = retryText;
    this.tvRetry = retryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingFailedBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayout root itself comes back for bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loading_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingFailedBinding bind(@NonNull View rootView) {
    // Stays at R.id.tv_retry if the lookup fails, and the message below reports that id.
    int id;
    missingId: {
      id = R.id.tv_retry;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      // Runs after the tv_retry check. A root that is not a LinearLayout throws ClassCastException
      // here.
      return new LayoutLoadingFailedBinding((LinearLayout) rootView, retryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
