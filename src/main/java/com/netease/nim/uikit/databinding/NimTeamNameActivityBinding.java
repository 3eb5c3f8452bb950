/*
 * Binds the team name editing layout, whose ConstraintLayout root carries a toolbar, an app bar,
 * an EditText for the name, a count label and a second text view. The root itself is also exposed
 * as the background field, so two fields refer to the same view object. Instances come only from
 * bind, reached directly or through inflate, and every field is fixed once bind returns.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

/** A view binding for {code R.layout.nim_team_name_activity}. */
public final class NimTeamNameActivityBinding implements ViewBinding {
  /**
   * Root of the layout, the same object as the background field.
   */
  @NonNull private final ConstraintLayout rootView;

  /** {code @id/app_bar_layout}. */
  @NonNull public final AppBarLayout appBarLayout;

  /** {code @id/background}. */
  @NonNull public final ConstraintLayout background;

  /** {code @id/discussion_name}. */
  @NonNull public final EditText discussionName;

  /** {code @id/toolbar}. */
  @NonNull public final Toolbar toolbar;

  /** {code @id/tv_name_count}. */
  @NonNull public final TextView tvNameCount;

  /** {code @id/tv_property_full_content}. */
  @NonNull public final TextView tvPropertyFullContent;

  private NimTeamNameActivityBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout background,
      @NonNull EditText discussionName,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvNameCount,
      @NonNull TextView tvPropertyFullContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.background = background;
    this.discussionName = discussionName;
    this.toolbar = toolbar;
    this.tvNameCount = tvNameCount;
    this.tvPropertyFullContent = tvPropertyFullContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimTeamNameActivityBinding bind(@NonNull View rootView) {
    // Last id looked up; when a lookup fails it names the missing view for the exception.
    int id;
    // A failed lookup breaks out here, skipping the remaining checks and the constructor call.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The background id sits on the root itself, so it is cast rather than searched among
      // children; because this cast runs before the name field lookup, a non-ConstraintLayout root
      // fails with ClassCastException before later views are checked.
      ConstraintLayout background = (ConstraintLayout) rootView;

      // The editable name field; a layout without it cannot be bound.
      id = R.id.discussion_name;
      EditText discussionName = ViewBindings.findChildViewById(rootView, id);
      if (discussionName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // tv_name_count and tv_property_full_content are both required; removing either from the
      // layout makes bind throw.
      id = R.id.tv_name_count;
      TextView tvNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCount == null) {
        break missingId;
      }

      id = R.id.tv_property_full_content;
      TextView tvPropertyFullContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyFullContent == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field; both casts yield the same instance.
      return new NimTeamNameActivityBinding((ConstraintLayout) rootView, appBarLayout, background,
          discussionName, toolbar, tvNameCount, tvPropertyFullContent);
    }
    // Example: if tv_name_count is absent, id is still R.id.tv_name_count and its resource name
    // ends the message, while tv_property_full_content is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NimTeamNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimTeamNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the root; manual attachment below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_team_name_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
