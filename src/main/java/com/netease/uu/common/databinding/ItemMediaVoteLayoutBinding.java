/*
 * Binds seven child views of item_media_vote_layout to public final fields and keeps the
 * LinearLayout root private behind getRoot. The constructor is private, so an instance comes only
 * from bind, reached directly or through either inflate overload. bind looks the ids up in the
 * same order as the fields and throws as soon as one is absent, naming that id.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netease.sj.R;

/** View binding of R.layout.item_media_vote_layout, written the way ViewBinding generates it. */
public final class ItemMediaVoteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView voteMedia;

  @NonNull
  public final TextView optionName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView voteNum;

  @NonNull
  public final TextView voteRate;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView optionVote;

  /**
   * Private, so no caller can pair views that did not come from one bind of this layout.
   */
  private ItemMediaVoteLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView voteMedia, @NonNull TextView optionName, @NonNull ProgressBar progressBar, @NonNull TextView voteNum, @NonNull TextView voteRate, @NonNull ImageView check, @NonNull TextView optionVote) {
    this.rootView = rootView;
    this.voteMedia = voteMedia;
    this.optionName = optionName;
    this.progressBar = progressBar;
    this.voteNum = voteNum;
    this.voteRate = voteRate;
    this.check = check;
    this.optionVote = optionVote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaVoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; without a parent the inflater has no LayoutParams
    // type to apply the root's layout_ attributes to, so a caller adding the root later must set
    // its size itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaVoteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept out of inflate so that bind always receives the layout root itself; when
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_media_vote_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaVoteLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so the code after the block reports the first missing view
    // in lookup order.
    int id;
    missingId: {
      // findChildViewById checks the views below the root at any depth but not the root itself.
      id = R.id.vote_media;
      ImageView voteMedia = ViewBindings.findChildViewById(rootView, id);
      if (voteMedia == null) {
        break missingId;
      }
      id = R.id.option_name;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }
      id = R.id.option_vote;
      TextView optionVote = ViewBindings.findChildViewById(rootView, id);
      if (optionVote == null) {
        break missingId;
      }
      // Casts the root to LinearLayout; a layout with a different root type throws
      // ClassCastException here.
      return new ItemMediaVoteLayoutBinding((LinearLayout) rootView, voteMedia, optionName, progressBar, voteNum, voteRate, check, optionVote);
    }
    // Only reached through a break; the resource name of the failing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
