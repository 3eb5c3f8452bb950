/*
 * Holds the two views of the activity_scoring_list layout, a floating action button and a frame
 * for a fragment, found by id under one inflated root; bind either builds the binding or throws
 * naming the missing id.
 */
package com.netease.sj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.netease.sj.R;

/** View binding of R.layout.activity_scoring_list, written the way ViewBinding generates it. */
public final class ActivityScoringListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabScoringEditorEntry;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Public, so a binding can also be built from views already at hand, skipping bind's lookups.
   */
  public ActivityScoringListBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fabScoringEditorEntry, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fabScoringEditorEntry = fabScoringEditorEntry;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoringListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoringListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added afterwards; attachToParent with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_scoring_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoringListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up first, so when both ids are missing only fab_scoring_editor_entry
      // is named in the error.
      id = R.id.fab_scoring_editor_entry;
      FloatingActionButton fabScoringEditorEntry = ViewBindings.findChildViewById(rootView, id);
      if (fabScoringEditorEntry == null) {
        break missingId;
      }
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      // Casts the root to ConstraintLayout; a root of any other class throws a ClassCastException.
      return new ActivityScoringListBinding((ConstraintLayout) rootView, fabScoringEditorEntry, fragmentContainer);
    }
    // id still holds the id whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
