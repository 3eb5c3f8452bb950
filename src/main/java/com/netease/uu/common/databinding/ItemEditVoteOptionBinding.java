/*
 * Binds two ImageViews and an EditText inside R.layout.item_edit_vote_option, under a
 * ConstraintLayout root. inflate inflates the layout and hands its root to bind, which finds
 * iv_more, iv_delete and tv_content in that order. It builds the binding when all three exist;
 * otherwise it throws a NullPointerException that names the first id missing.
 */
package com.netease.uu.common.databinding;

import com.netease.sj.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemEditVoteOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivDelete;

  /**
   * bind assigns the view found at tv_content to an EditText variable, so that view must be an
   * EditText or a subclass of it.
   */
  @NonNull
  public final EditText tvContent;

  /**
   * ivMore and ivDelete share a type, so swapping them compiles but swaps which view each field
   * refers to.
   */
  public ItemEditVoteOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore, @NonNull ImageView ivDelete, @NonNull EditText tvContent) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivDelete = ivDelete;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditVoteOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching, when requested, goes through addView on parent, which must then be non-null.
   */
  @NonNull
  public static ItemEditVoteOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_vote_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditVoteOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) break missingId;
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) break missingId;
      id = R.id.tv_content;
      EditText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) break missingId;
      // Reached only after all three lookups succeed; the layout root must be a ConstraintLayout
      // for the cast.
      return new ItemEditVoteOptionBinding((ConstraintLayout) rootView, ivMore, ivDelete, tvContent);
    }
    // Example: a missing iv_delete breaks the second check and the message names iv_delete;
    // tv_content is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
