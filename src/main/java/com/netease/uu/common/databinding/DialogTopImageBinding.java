/*
 * Holds a LinearLayout root together with one ShapeableImageView and three TextViews, all set once
 * by the constructor. No inflate or bind method exists here, so whoever builds it must find the
 * four child views and pass them in.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class DialogTopImageBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * firstText, secondText and thirdText share a type, so passing them out of order compiles and
   * puts text in the wrong slot.
   */
  public DialogTopImageBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView shapeableImageView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.shapeableImageView = shapeableImageView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
