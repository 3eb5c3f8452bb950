/*
 * Binds the team-contact fragment layout, a RelativeLayout root with a RecyclerView and a
 * TextView, to typed fields. The inflate overloads inflate detached, attach to the given parent if
 * asked, and hand the root to bind. bind checks group_list and then groups_null, and throws naming
 * the first one that is missing.
 */
package com.netease.ps.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.ps.im.R;

public final class FragmentContactTeamBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView groupList;

    @NonNull
    public final TextView groupsNull;

    /**
     * Stores the three references without checks; bind calls this only after both lookups succeed.
     */
    public FragmentContactTeamBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView groupList, @NonNull TextView groupsNull) {
        this.rootLayout = rootView;
        this.groupList = groupList;
        this.groupsNull = groupsNull;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentContactTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactTeamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent makes the addView below throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_contact_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactTeamBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.group_list;
            RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
            if (groupList == null) {
                break missingId;
            }

            id = R.id.groups_null;
            TextView groupsNull = ViewBindings.findChildViewById(rootView, id);
            if (groupsNull == null) {
                break missingId;
            }

            // The cast needs the layout's top view to be a RelativeLayout; any other root class
            // throws ClassCastException here.
            return new FragmentContactTeamBinding((RelativeLayout) rootView, groupList, groupsNull);
        }
        // If group_list is missing, id still holds R.id.group_list and groups_null is never
        // checked, so only the first absent view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
