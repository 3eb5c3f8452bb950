/*
 * Binds a balloon layout whose views are inflated straight into a parent the caller supplies, so
 * that parent becomes the binding's root. The inflate method adds the layout's content to the
 * parent and then calls bind on the parent, which finds the arrow image, the container and the
 * contents row among its descendants.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

import java.util.Objects;

public final class ViewBalloonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowTopIv;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contentsLl;

  private ViewBalloonBinding(@NonNull View rootView, @NonNull ImageView arrowTopIv,
      @NonNull ConstraintLayout container, @NonNull LinearLayout contentsLl) {
    this.rootView = rootView;
    this.arrowTopIv = arrowTopIv;
    this.container = container;
    this.contentsLl = contentsLl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required: a null one is rejected with the message "parent", and the layout's
   * content is always added into it.
   */
  @NonNull
  public static ViewBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_balloon, parent);
    // Binding the parent rather than a view returned by the inflater is what makes getRoot return
    // the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static ViewBalloonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrowTopIv;
      ImageView arrowTopIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowTopIv == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentsLl;
      LinearLayout contentsLl = ViewBindings.findChildViewById(rootView, id);
      if (contentsLl == null) {
        break missingId;
      }

      return new ViewBalloonBinding(rootView, arrowTopIv, container, contentsLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
