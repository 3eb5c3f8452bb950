/*
 * Binds the message activity screen: a FrameLayout root with an app bar, a toolbar, a container
 * for the message fragment and a snapshot container. bind resolves four children in a fixed order,
 * app_bar_layout, container_snapshot, message_fragment_container, then toolbar, and at the first
 * one not found leaves the labeled block to throw a NullPointerException carrying that id's
 * resource name. The two inflate overloads differ only in whether a parent is supplied; both
 * inflate detached, attach on request and defer to bind.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

public final class NimMessageActivityBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as a FrameLayout rather than a
     * plain View.
     */
    private final @NonNull FrameLayout rootView;

    public final @NonNull AppBarLayout appBarLayout;

    public final @NonNull FrameLayout containerSnapshot;

    public final @NonNull LinearLayout messageFragmentContainer;

    public final @NonNull Toolbar toolbar;

    private NimMessageActivityBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout containerSnapshot,
            @NonNull LinearLayout messageFragmentContainer, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.containerSnapshot = containerSnapshot;
        this.messageFragmentContainer = messageFragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull NimMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull NimMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; parent only supplies layout parameters, and the addView below
        // attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.nim_message_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull NimMessageActivityBinding bind(@NonNull View rootView) {
        // Breaks out to report the first required view that is missing.
        int id;
        missingId: {
            // findChildViewById searches the descendants of rootView, not only its direct
            // children, so a view nested inside another container, such as a toolbar inside the
            // app bar, is still found.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.container_snapshot;
            FrameLayout containerSnapshot = ViewBindings.findChildViewById(rootView, id);
            if (containerSnapshot == null) {
                break missingId;
            }

            id = R.id.message_fragment_container;
            LinearLayout messageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageFragmentContainer == null) {
                break missingId;
            }

            // The toolbar is checked last, so when several views are absent the error reports the
            // earliest one in this order.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is handed a root of another type.
            return new NimMessageActivityBinding((FrameLayout) rootView, appBarLayout,
                    containerSnapshot, messageFragmentContainer, toolbar);
        }
        // id is the id whose lookup returned null, since each break happens right after its own
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
