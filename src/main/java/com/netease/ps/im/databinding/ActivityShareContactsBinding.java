package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds direct references to the share-contacts views so callers skip repeated lookups. Every
 * field is final, required non-null and assigned once in the constructor.
 */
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

    public ActivityShareContactsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tipText, @NonNull RelativeLayout searchContainer,
            @NonNull RelativeLayout bottomBar, @NonNull EditText searchInput,
            @NonNull RecyclerView contactList, @NonNull Toolbar toolbar) {
        this.rootLayout = rootView;
        this.tipText = tipText;
        this.searchContainer = searchContainer;
        this.bottomBar = bottomBar;
        this.searchInput = searchInput;
        this.contactList = contactList;
        this.toolbar = toolbar;
    }

    /**
     * Always returns the LinearLayout passed in as rootView, the top of this view hierarchy.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
