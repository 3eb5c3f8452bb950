/*
 * Provides typed access to the nim_message_item_multi_retweet layout, a ConstraintLayout that
 * holds a title, two message lines, a footnote and a plain View separator. inflate turns the
 * resource into views and calls bind. bind resolves the five children in field order, footnote
 * first and separator last. It returns a binding whose fields are all non-null, or throws naming
 * the first absent id.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class NimMessageItemMultiRetweetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nimMessageItemTvFootNote;

  @NonNull
  public final TextView nimMessageItemTvMsg1;

  @NonNull
  public final TextView nimMessageItemTvMsg2;

  @NonNull
  public final TextView nimMessageItemTvTitle;

  /**
   * Typed only as View, so the separator id may belong to any view class. The other four lookups
   * are assigned to TextView and throw ClassCastException if their ids belong to another class.
   */
  @NonNull
  public final View nimMessageItemVSeparator;

  private NimMessageItemMultiRetweetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nimMessageItemTvFootNote, @NonNull TextView nimMessageItemTvMsg1,
      @NonNull TextView nimMessageItemTvMsg2, @NonNull TextView nimMessageItemTvTitle,
      @NonNull View nimMessageItemVSeparator) {
    this.rootView = rootView;
    this.nimMessageItemTvFootNote = nimMessageItemTvFootNote;
    this.nimMessageItemTvMsg1 = nimMessageItemTvMsg1;
    this.nimMessageItemTvMsg2 = nimMessageItemTvMsg2;
    this.nimMessageItemTvTitle = nimMessageItemTvTitle;
    this.nimMessageItemVSeparator = nimMessageItemVSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemMultiRetweetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and without parent-generated layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemMultiRetweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_message_item_multi_retweet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemMultiRetweetBinding bind(@NonNull View rootView) {
    // A lookup that finds no view breaks out with its id so the missing view can be reported.
    int id;
    // The footnote is checked first and the separator last, so if both the title and the separator
    // are absent, the exception names the title's id.
    missingId: {
      id = R.id.nim_message_item_tv_foot_note;
      TextView nimMessageItemTvFootNote = rootView.findViewById(id);
      if (nimMessageItemTvFootNote == null) {
        break missingId;
      }

      id = R.id.nim_message_item_tv_msg1;
      TextView nimMessageItemTvMsg1 = rootView.findViewById(id);
      if (nimMessageItemTvMsg1 == null) {
        break missingId;
      }

      id = R.id.nim_message_item_tv_msg2;
      TextView nimMessageItemTvMsg2 = rootView.findViewById(id);
      if (nimMessageItemTvMsg2 == null) {
        break missingId;
      }

      id = R.id.nim_message_item_tv_title;
      TextView nimMessageItemTvTitle = rootView.findViewById(id);
      if (nimMessageItemTvTitle == null) {
        break missingId;
      }

      id = R.id.nim_message_item_v_separator;
      View nimMessageItemVSeparator = rootView.findViewById(id);
      if (nimMessageItemVSeparator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all five lookups have passed.
      return new NimMessageItemMultiRetweetBinding((ConstraintLayout) rootView,
          nimMessageItemTvFootNote, nimMessageItemTvMsg1, nimMessageItemTvMsg2,
          nimMessageItemTvTitle, nimMessageItemVSeparator);
    }
    // The failing numeric id is converted to its resource name so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
