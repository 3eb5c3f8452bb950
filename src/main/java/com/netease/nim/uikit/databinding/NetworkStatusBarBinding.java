/*
 * Binds the network_status_bar layout, in which the root LinearLayout doubles as the notify bar
 * and one TextView, status_desc_label, is looked up. inflate builds the tree and calls bind. A
 * missing label leads to a NullPointerException naming it; otherwise the label and the root are
 * stored.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class NetworkStatusBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusDescLabel;

  /**
   * Holds the root view itself, so it and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout statusNotifyBar;

  private NetworkStatusBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statusDescLabel, @NonNull LinearLayout statusNotifyBar) {
    this.rootView = rootView;
    this.statusDescLabel = statusDescLabel;
    this.statusNotifyBar = statusNotifyBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.network_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkStatusBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.status_desc_label;
      TextView statusDescLabel = rootView.findViewById(id);
      if (statusDescLabel == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by id. A root of another type throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout statusNotifyBar = (LinearLayout) rootView;

      // statusNotifyBar and the root argument are the same instance.
      return new NetworkStatusBarBinding((LinearLayout) rootView, statusDescLabel, statusNotifyBar);
    }
    // Only status_desc_label can reach this point, so it is the sole name the message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
