/*
 * Wraps the refresh-indicator layout so callers reach its progress bar through a typed field
 * instead of searching the view tree themselves. Both inflate overloads end in bind, which looks
 * up the required child by id and either builds the binding or throws a NullPointerException
 * naming the id it could not find. The root is cast to LinearLayout, so the layout's root must be
 * one.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimListviewRefreshBinding implements ViewBinding {
    private final @NonNull LinearLayout rootView;

    public final @NonNull ProgressBar refreshLoadingIndicator;

    private NimListviewRefreshBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar refreshLoadingIndicator) {
        this.rootView = rootView;
        this.refreshLoadingIndicator = refreshLoadingIndicator;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull NimListviewRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull NimListviewRefreshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching and adds the view by hand, so bind always receives
        // the layout's own root rather than the parent; attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.nim_listview_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull NimListviewRefreshBinding bind(@NonNull View rootView) {
        // Breaks out to report the first required view that is missing.
        int id;
        missingId: {
            id = R.id.refresh_loading_indicator;
            ProgressBar refreshLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (refreshLoadingIndicator == null) {
                break missingId;
            }

            return new NimListviewRefreshBinding((LinearLayout) rootView, refreshLoadingIndicator);
        }
        // Reached only through the break, with id still holding the lookup that failed;
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
