/*
 * Binds a layout whose views are merged straight into a parent supplied by the caller, so the
 * binding's root is that parent rather than a view of its own. inflate adds the layout's views
 * into the parent and then calls bind on the parent. bind looks up the single required text view
 * and throws a NullPointerException naming its id if the view is absent.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

import java.util.Objects;

public final class NimMessageItemRtsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView rtsText;

  private NimMessageItemRtsBinding(@NonNull View rootView, @NonNull TextView rtsText) {
    this.rootView = rootView;
    this.rtsText = rtsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemRtsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.rts_text;
      TextView rtsText = rootView.findViewById(id);
      if (rtsText == null) {
        break missingId;
      }

      return new NimMessageItemRtsBinding((View) rootView, rtsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NimMessageItemRtsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached variant, so a null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.nim_message_item_rts, parent);
    // The inflated views now sit inside parent, so binding the parent finds rts_text and makes the
    // parent the binding's root.
    return bind(parent);
  }
}
