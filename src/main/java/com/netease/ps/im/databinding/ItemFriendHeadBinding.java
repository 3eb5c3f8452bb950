/*
 * Binds the item_friend_head layout, whose root is itself a TextView. bind casts that root and
 * stores the same view in both fields, so a binding made by bind has rootLayout and subtitleText
 * pointing at one object.
 */
package com.netease.ps.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemFriendHeadBinding implements ViewBinding {
    @NonNull
    public final TextView rootLayout;

    @NonNull
    public final TextView subtitleText;

    public ItemFriendHeadBinding(@NonNull TextView rootLayout, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemFriendHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriendHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.netease.sj.R.layout.item_friend_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendHeadBinding bind(@NonNull View rootView) {
        // A null root would pass the cast below and give a binding with null fields; this check
        // fails first, with a message naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a TextView throws ClassCastException here.
        TextView subtitleText = (TextView) rootView;
        return new ItemFriendHeadBinding(subtitleText, subtitleText);
    }
}
