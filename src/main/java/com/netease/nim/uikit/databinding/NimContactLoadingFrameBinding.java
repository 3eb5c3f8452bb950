/*
 * Wraps the root of the inflated loading frame. Both inflate overloads load the layout, add it to
 * a parent only when asked, and then pass it to bind. bind casts the view to FrameLayout and keeps
 * it. getRoot hands back that same view, because the binding holds no other view.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

/**
 * Holds the root of nim_contact_loading_frame, the loading frame included by the contact lists.
 */
public final class NimContactLoadingFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private NimContactLoadingFrameBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimContactLoadingFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimContactLoadingFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated without attaching it. It is added to the parent by hand
        // below, so that attached and detached roots both reach bind the same way.
        View root = inflater.inflate(R.layout.nim_contact_loading_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimContactLoadingFrameBinding bind(@NonNull View rootView) {
        // @NonNull is only an annotation, so a Java caller can still pass null. Without this
        // check, a null would pass the cast and be stored as the root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new NimContactLoadingFrameBinding((FrameLayout) rootView);
    }
}
