/*
 * Wraps the share-contacts screen layout in typed references to its views. Both inflate overloads
 * end in bind, and a root that is already inflated can also be passed straight to bind. bind looks
 * up nine child views by id in a fixed order and throws if any is absent, so a constructed
 * instance holds a non-null reference in every field. The root must be a LinearLayout, because
 * bind casts it and getRoot returns it.
 */
package com.netease.ps.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.ps.im.R;

public final class ActivityShareContactsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final RelativeLayout searchContainer;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView contactList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout searchEntry;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final TextView cancelButton;

    /**
     * Stores each reference without checks; bind calls this only after every lookup has returned
     * non-null.
     */
    public ActivityShareContactsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tipText, @NonNull RelativeLayout searchContainer,
            @NonNull RelativeLayout bottomBar, @NonNull EditText searchInput,
            @NonNull RecyclerView contactList, @NonNull Toolbar toolbar,
            @NonNull LinearLayout searchEntry, @NonNull RelativeLayout searchLayout,
            @NonNull TextView cancelButton) {
        this.rootLayout = rootView;
        this.tipText = tipText;
        this.searchContainer = searchContainer;
        this.bottomBar = bottomBar;
        this.searchInput = searchInput;
        this.contactList = contactList;
        this.toolbar = toolbar;
        this.searchEntry = searchEntry;
        this.searchLayout = searchLayout;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same LinearLayout that bind received as its root view.
        return rootLayout;
    }

    @NonNull
    public static ActivityShareContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, even when attachToParent is true. Passing parent
        // still lets the inflater build layout params that match it. Attaching is done by hand in
        // the next step.
        View root = inflater.inflate(R.layout.activity_share_contacts, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareContactsBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block and set before each lookup. After a break it
        // therefore holds the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.tip_text;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.search_container;
            RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.contact_list;
            RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
            if (contactList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.search_entry;
            LinearLayout searchEntry = ViewBindings.findChildViewById(rootView, id);
            if (searchEntry == null) {
                break missingId;
            }

            id = R.id.search_layout;
            RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ActivityShareContactsBinding((LinearLayout) rootView, tipText, searchContainer, bottomBar, searchInput, contactList, toolbar, searchEntry, searchLayout, cancelButton);
        }
        // getResourceName turns the failing id into its full name. For example, a missing
        // search_input gives a message ending in package:id/search_input.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
