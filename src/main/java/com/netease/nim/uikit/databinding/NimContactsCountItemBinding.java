/*
 * Binds the nim_contacts_count_item layout, a RelativeLayout root holding one TextView for the
 * contact count. inflate builds the tree and hands its root to bind. bind looks up that TextView
 * and either returns the binding or throws with the id's resource name.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimContactsCountItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView contactCountText;

    private NimContactsCountItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView contactCountText) {
        this.rootView = rootView;
        this.contactCountText = contactCountText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimContactsCountItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimContactsCountItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses the parent only for layout params. Attaching is done by the addView below
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.nim_contacts_count_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimContactsCountItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child view can be reported by name.
        int id;
        // There is only one lookup, so reaching the code after this block always means
        // contactCountText was not found.
        missingId: {
            id = R.id.contactCountText;
            TextView contactCountText = ViewBindings.findChildViewById(rootView, id);
            if (contactCountText == null) {
                break missingId;
            }

            // The root cast comes after the lookup, so a wrong root type surfaces as
            // ClassCastException only once the child has been found.
            return new NimContactsCountItemBinding((RelativeLayout) rootView, contactCountText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
