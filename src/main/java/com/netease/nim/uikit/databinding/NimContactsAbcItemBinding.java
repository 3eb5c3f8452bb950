/*
 * Binds the nim_contacts_abc_item layout: a RelativeLayout root with a divider view and a nickname
 * TextView. inflate builds the tree from the layout and passes the root to bind. bind finds both
 * children by id and fails with the missing id's name if either is absent.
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

public final class NimContactsAbcItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as a plain View, so whatever widget class carries this id in the layout is accepted
     * without a cast.
     */
    @NonNull
    public final View bottomLine;

    @NonNull
    public final TextView tvNickname;

    private NimContactsAbcItemBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
            @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimContactsAbcItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimContactsAbcItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nim_contacts_abc_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimContactsAbcItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child view can be reported by name.
        int id;
        // bottomLine is checked before tvNickname, so when both are absent the exception names
        // bottomLine's id.
        missingId: {
            id = R.id.bottomLine;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only at this point, after both lookups have
            // succeeded.
            return new NimContactsAbcItemBinding((RelativeLayout) rootView, bottomLine, tvNickname);
        }
        // When a break lands here, id still holds the id of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
