/*
 * Binds the rock_paper_scissors layout by inflating it straight into a caller's ViewGroup and
 * exposing its rock_paper_scissors_text image view. The root is the parent passed in, not a view
 * the layout creates.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

import java.util.Objects;

public final class RockPaperScissorsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView rockPaperScissorsText;

  private RockPaperScissorsBinding(@NonNull View rootView,
      @NonNull ImageView rockPaperScissorsText) {
    this.rootView = rootView;
    this.rockPaperScissorsText = rockPaperScissorsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RockPaperScissorsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // A parent is required because the layout's views are added into it; a null root throws a
    // NullPointerException with the message "parent".
    Objects.requireNonNull(root, "parent");
    // The two-argument inflate attaches the layout's views to root, so bind then searches the
    // parent for the image view.
    inflater.inflate(R.layout.rock_paper_scissors, root);
    return bind(root);
  }

  @NonNull
  public static RockPaperScissorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rock_paper_scissors_text;
      ImageView rockPaperScissorsText = rootView.findViewById(id);
      if (rockPaperScissorsText == null) {
        break missingId;
      }

      return new RockPaperScissorsBinding(rootView, rockPaperScissorsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
