/*
 * Binds the FrameLayout root and six child views of item_vote_layout and also exposes three of
 * them under second names. The second names refer to the same objects, not copies: root is the
 * root view, content is optionName and percentage is voteRate, so a change through either name
 * shows on the same view. The constructor is private, so instances come only from bind, reached
 * directly or through three inflate overloads that default the parent to null and attaching to
 * false. bind throws, naming the id, as soon as a lookup finds nothing.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netease.sj.R;

/** View binding of R.layout.item_vote_layout, written the way ViewBinding generates it. */
public final class ItemVoteLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** The root view again, under the name the option layout listener reads it by. */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View optionBackground;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView optionName;

  @NonNull
  public final TextView voteNum;

  @NonNull
  public final TextView voteRate;

  @NonNull
  public final ImageView selectedFlagView;

  /** The option text and the percentage again, under the names the option layout listener uses. */
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView percentage;

  /**
   * Receives six child views but fills nine fields, because root, content and percentage reuse
   * arguments that are already stored under their first names.
   */
  private ItemVoteLayoutBinding(@NonNull FrameLayout rootView, @NonNull View optionBackground, @NonNull ProgressBar progressBar, @NonNull TextView optionName, @NonNull TextView voteNum, @NonNull TextView voteRate, @NonNull ImageView selectedFlagView) {
    this.rootView = rootView;
    this.root = rootView;
    this.optionBackground = optionBackground;
    this.progressBar = progressBar;
    this.optionName = optionName;
    this.voteNum = voteNum;
    this.voteRate = voteRate;
    this.selectedFlagView = selectedFlagView;
    this.content = optionName;
    this.percentage = voteRate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no LayoutParams type to resolve the root's layout_
    // attributes against, so the root comes back without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // A parent without attaching lets the root's layout_ attributes be applied while the caller
    // keeps control of adding it, as list rows need because the list adds them itself.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemVoteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching so that bind gets the layout root itself; addView then
    // attaches on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vote_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so the throw after the block names the first view that could
    // not be found.
    int id;
    missingId: {
      id = R.id.option_background;
      // findChildViewById searches all levels below rootView but not rootView itself.
      View optionBackground = ViewBindings.findChildViewById(rootView, id);
      if (optionBackground == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.option_name;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }
      id = R.id.vote_num;
      TextView voteNum = ViewBindings.findChildViewById(rootView, id);
      if (voteNum == null) {
        break missingId;
      }
      id = R.id.vote_rate;
      TextView voteRate = ViewBindings.findChildViewById(rootView, id);
      if (voteRate == null) {
        break missingId;
      }
      id = R.id.selected_flag_view;
      ImageView selectedFlagView = ViewBindings.findChildViewById(rootView, id);
      if (selectedFlagView == null) {
        break missingId;
      }
      // The cast requires the layout root to be a FrameLayout; another root type throws
      // ClassCastException here.
      return new ItemVoteLayoutBinding((FrameLayout) rootView, optionBackground, progressBar, optionName, voteNum, voteRate, selectedFlagView);
    }
    // Only reached through a break; getResourceName gives the failing id's package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
