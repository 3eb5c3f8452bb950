/*
 * Binds the received-message popup menu layout: a ConstraintLayout root with five TextView entries
 * and one divider View. inflate builds the tree from the layout and passes its root to bind. bind
 * looks up the six children by id in a fixed order and creates the binding only when every one is
 * found; otherwise it throws, naming the first id that is missing.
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
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class PopupWindowReceivedMessageMenuBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMessageItemCopy;

  @NonNull
  public final TextView tvMessageItemDelete;

  @NonNull
  public final TextView tvMessageItemForward;

  @NonNull
  public final TextView tvMessageItemRecall;

  @NonNull
  public final TextView tvMessageItemReply;

  @NonNull
  public final View viewSegmentLine;

  /**
   * Private, so every instance comes through bind holding six non-null views.
   */
  private PopupWindowReceivedMessageMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMessageItemCopy, @NonNull TextView tvMessageItemDelete,
      @NonNull TextView tvMessageItemForward, @NonNull TextView tvMessageItemRecall,
      @NonNull TextView tvMessageItemReply, @NonNull View viewSegmentLine) {
    this.rootView = rootView;
    this.tvMessageItemCopy = tvMessageItemCopy;
    this.tvMessageItemDelete = tvMessageItemDelete;
    this.tvMessageItemForward = tvMessageItemForward;
    this.tvMessageItemRecall = tvMessageItemRecall;
    this.tvMessageItemReply = tvMessageItemReply;
    this.viewSegmentLine = viewSegmentLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowReceivedMessageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller has to attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowReceivedMessageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given here only takes part in inflating, because attaching is left to the
    // explicit addView below; the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.popup_window_received_message_menu, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowReceivedMessageMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // For example, if copy and delete are found but forward is missing, id holds
    // R.id.tv_message_item_forward when the block is left, and recall, reply and the divider are
    // never looked up.
    missingId: {
      id = R.id.tv_message_item_copy;
      TextView tvMessageItemCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageItemCopy == null) {
        break missingId;
      }

      id = R.id.tv_message_item_delete;
      TextView tvMessageItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageItemDelete == null) {
        break missingId;
      }

      id = R.id.tv_message_item_forward;
      TextView tvMessageItemForward = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageItemForward == null) {
        break missingId;
      }

      id = R.id.tv_message_item_recall;
      TextView tvMessageItemRecall = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageItemRecall == null) {
        break missingId;
      }

      id = R.id.tv_message_item_reply;
      TextView tvMessageItemReply = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageItemReply == null) {
        break missingId;
      }

      id = R.id.view_segment_line;
      View viewSegmentLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSegmentLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound view is a ConstraintLayout.
      return new PopupWindowReceivedMessageMenuBinding((ConstraintLayout) rootView, tvMessageItemCopy,
          tvMessageItemDelete, tvMessageItemForward, tvMessageItemRecall, tvMessageItemReply,
          viewSegmentLine);
    }
    // The resource name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
