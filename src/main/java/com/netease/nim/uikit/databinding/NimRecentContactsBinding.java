/*
 * Wraps the nim_recent_contacts layout so its child views can be reached through typed fields
 * instead of repeated id lookups. Either inflate overload builds the view tree and hands it to
 * bind, which looks up each required child and creates the instance. bind can also wrap a view
 * tree inflated elsewhere. The root must be a FrameLayout, and a missing child makes bind throw
 * rather than return a partial binding.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimRecentContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyBg;

  @NonNull
  public final FrameLayout messagesListLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private NimRecentContactsBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyBg,
      @NonNull FrameLayout messagesListLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyBg = emptyBg;
    this.messagesListLayout = messagesListLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimRecentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimRecentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout params from it, and attaches the root by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_recent_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimRecentContactsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was tried, so
    // the code after the block reports exactly that view.
    missingId: {
      id = R.id.emptyBg;
      TextView emptyBg = ViewBindings.findChildViewById(rootView, id);
      if (emptyBg == null) {
        break missingId;
      }

      FrameLayout messagesListLayout = (FrameLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new NimRecentContactsBinding((FrameLayout) rootView, emptyBg, messagesListLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
