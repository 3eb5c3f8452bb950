/*
 * Gives typed access to one multiport_item row: a logout label, a client name, a divider view and
 * a version layout under a LinearLayout root. inflate creates the row and calls bind, which
 * resolves four ids in order. bind throws a NullPointerException naming the first missing view;
 * otherwise it returns a binding whose fields are all non-null.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class MultiportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clientLogout;

  @NonNull
  public final TextView clientName;

  /**
   * Declared as plain View, so any view class under line1 satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RelativeLayout versionLayout;

  private MultiportItemBinding(@NonNull LinearLayout rootView, @NonNull TextView clientLogout,
      @NonNull TextView clientName, @NonNull View line1, @NonNull RelativeLayout versionLayout) {
    this.rootView = rootView;
    this.clientLogout = clientLogout;
    this.clientName = clientName;
    this.line1 = line1;
    this.versionLayout = versionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the list or container as parent yields correct layout parameters without attaching.
    // Attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.multiport_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiportItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so when several ids are absent client_logout is reported ahead of the rest.
      id = R.id.client_logout;
      TextView clientLogout = rootView.findViewById(id);
      if (clientLogout == null) {
        break missingId;
      }

      id = R.id.client_name;
      TextView clientName = rootView.findViewById(id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.version_layout;
      RelativeLayout versionLayout = rootView.findViewById(id);
      if (versionLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all four children are found.
      return new MultiportItemBinding((LinearLayout) rootView, clientLogout, clientName, line1,
          versionLayout);
    }
    // Converts the saved id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
