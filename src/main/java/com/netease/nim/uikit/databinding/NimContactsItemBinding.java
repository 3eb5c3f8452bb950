/*
 * Binds the nim_contacts_item layout: a contact row with a head image and its own container, a
 * name TextView and a name container, and description and time TextViews. inflate builds the tree
 * and passes its root to bind, which resolves all six children by id before constructing the
 * binding. None of the fields is the root itself; the root RelativeLayout is reached only through
 * getRoot.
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
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class NimContactsItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView contactsItemDesc;

    /**
     * contactsItemHead and headLayout are found by separate ids and are distinct views, so each
     * can be changed on its own.
     */
    @NonNull
    public final HeadImageView contactsItemHead;

    @NonNull
    public final TextView contactsItemName;

    @NonNull
    public final LinearLayout contactsItemNameLayout;

    @NonNull
    public final TextView contactsItemTime;

    @NonNull
    public final RelativeLayout headLayout;

    private NimContactsItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView contactsItemDesc, @NonNull HeadImageView contactsItemHead,
            @NonNull TextView contactsItemName, @NonNull LinearLayout contactsItemNameLayout,
            @NonNull TextView contactsItemTime, @NonNull RelativeLayout headLayout) {
        this.rootView = rootView;
        this.contactsItemDesc = contactsItemDesc;
        this.contactsItemHead = contactsItemHead;
        this.contactsItemName = contactsItemName;
        this.contactsItemNameLayout = contactsItemNameLayout;
        this.contactsItemTime = contactsItemTime;
        this.headLayout = headLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimContactsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimContactsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the row root while attachToRoot stays false. The
        // row joins the parent only through the addView below, and only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.nim_contacts_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimContactsItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child view can be reported by name.
        int id;
        // Lookups follow field order: desc, head, name, name layout, time, head layout. The
        // exception names the first missing view, so any later absent views go unreported.
        missingId: {
            id = R.id.contacts_item_desc;
            TextView contactsItemDesc = ViewBindings.findChildViewById(rootView, id);
            if (contactsItemDesc == null) {
                break missingId;
            }

            id = R.id.contacts_item_head;
            HeadImageView contactsItemHead = ViewBindings.findChildViewById(rootView, id);
            if (contactsItemHead == null) {
                break missingId;
            }

            id = R.id.contacts_item_name;
            TextView contactsItemName = ViewBindings.findChildViewById(rootView, id);
            if (contactsItemName == null) {
                break missingId;
            }

            id = R.id.contacts_item_name_layout;
            LinearLayout contactsItemNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactsItemNameLayout == null) {
                break missingId;
            }

            id = R.id.contacts_item_time;
            TextView contactsItemTime = ViewBindings.findChildViewById(rootView, id);
            if (contactsItemTime == null) {
                break missingId;
            }

            id = R.id.head_layout;
            RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }

            // All six children have been found non-null. Only now is the root cast to
            // RelativeLayout, so a root of another type throws ClassCastException here.
            return new NimContactsItemBinding((RelativeLayout) rootView, contactsItemDesc, contactsItemHead, contactsItemName, contactsItemNameLayout, contactsItemTime, headLayout);
        }
        // id holds whichever lookup broke out of the block, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
