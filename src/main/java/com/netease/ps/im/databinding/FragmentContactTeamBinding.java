package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the team contact list. All fields are final, required non-null and set only in the
 * constructor.
 */
public final class FragmentContactTeamBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView teamList;

    @NonNull
    public final TextView emptyText;

    public FragmentContactTeamBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView teamList, @NonNull TextView emptyText) {
        this.rootLayout = rootView;
        this.teamList = teamList;
        this.emptyText = emptyText;
    }

    /**
     * Always returns the RelativeLayout passed in as rootView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
