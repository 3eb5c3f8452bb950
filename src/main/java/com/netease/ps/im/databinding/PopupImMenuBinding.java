/*
 * Gives typed access to the three entries of the IM menu popup. Callers build it either with
 * inflate, which creates the layout and calls bind, or with bind on a view they already have. bind
 * checks create_group, join_group and contacts in that order and throws at the first one absent. A
 * returned binding therefore always holds all three.
 */
package com.netease.ps.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

/**
 * Holds the views of popup_im_menu, the IM tab's menu: create a group, join a group, contacts.
 */
public final class PopupImMenuBinding implements ViewBinding {
    /**
     * Set to the view given to bind, cast to LinearLayout, so popup_im_menu's root must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView createGroup;
    @NonNull
    public final TextView joinGroup;
    @NonNull
    public final TextView contacts;

    /**
     * Private so that every instance comes from bind, after each entry has been found.
     */
    private PopupImMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView createGroup,
            @NonNull TextView joinGroup, @NonNull TextView contacts) {
        this.rootView = rootView;
        this.createGroup = createGroup;
        this.joinGroup = joinGroup;
        this.contacts = contacts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupImMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached popup view with no parent, suited to content that is placed into a
        // window rather than into a ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupImMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the menu's own root; when attachToParent is true it
        // is added to parent just after.
        View root = inflater.inflate(R.layout.popup_im_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupImMenuBinding bind(@NonNull View rootView) {
        int id;
        // Before each search, id is set to the view being looked for. A break then leaves id
        // naming the missing entry for the exception below.
        missingId: {
            id = R.id.create_group;
            TextView createGroup = ViewBindings.findChildViewById(rootView, id);
            if (createGroup == null) {
                break missingId;
            }
            id = R.id.join_group;
            TextView joinGroup = ViewBindings.findChildViewById(rootView, id);
            if (joinGroup == null) {
                break missingId;
            }
            id = R.id.contacts;
            TextView contacts = ViewBindings.findChildViewById(rootView, id);
            if (contacts == null) {
                break missingId;
            }
            return new PopupImMenuBinding((LinearLayout) rootView, createGroup, joinGroup, contacts);
        }
        // The exception message carries the full resource name of the first entry not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
