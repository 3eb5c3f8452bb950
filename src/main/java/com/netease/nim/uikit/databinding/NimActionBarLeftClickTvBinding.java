/*
 * Gives typed access to the single text view of the nim_action_bar_left_click_tv layout, whose
 * root is a LinearLayout. Both inflate overloads build the view tree from the layout resource and
 * hand its root to bind. bind looks the text view up by id and throws a NullPointerException
 * naming that id if it is absent.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class NimActionBarLeftClickTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionBarLeftClickableTextview;

  private NimActionBarLeftClickTvBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionBarLeftClickableTextview) {
    this.rootView = rootView;
    this.actionBarLeftClickableTextview = actionBarLeftClickableTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimActionBarLeftClickTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimActionBarLeftClickTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when attaching, so the parent only
    // supplies layout parameters. Attaching is left to addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nim_action_bar_left_click_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimActionBarLeftClickTvBinding bind(@NonNull View rootView) {
    // A lookup that finds no view breaks out with its id so the missing view can be reported.
    int id;
    missingId: {
      id = R.id.action_bar_left_clickable_textview;
      TextView actionBarLeftClickableTextview = rootView.findViewById(id);
      if (actionBarLeftClickableTextview == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout and throws ClassCastException for any other
      // root type.
      return new NimActionBarLeftClickTvBinding((LinearLayout) rootView,
          actionBarLeftClickableTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
