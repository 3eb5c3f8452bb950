/*
 * Binds the message screen's actions panel: a LinearLayout root containing a page-indicator
 * LinearLayout and a ViewPager. bind takes the root itself as actionsLayout, then looks up
 * actions_page_indicator and viewPager in that order, throwing a NullPointerException that names
 * the first id not found. Both inflate overloads inflate the layout detached, add it to the parent
 * on request, and hand the root to bind.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.R;

public final class NimMessageActivityActionsLayoutBinding implements ViewBinding {
    private final @NonNull LinearLayout rootView;

    /**
     * Refers to the same LinearLayout as rootView.
     */
    public final @NonNull LinearLayout actionsLayout;

    public final @NonNull LinearLayout actionsPageIndicator;

    public final @NonNull ViewPager viewPager;

    private NimMessageActivityActionsLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout actionsLayout, @NonNull LinearLayout actionsPageIndicator,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.actionsLayout = actionsLayout;
        this.actionsPageIndicator = actionsPageIndicator;
        this.viewPager = viewPager;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull NimMessageActivityActionsLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull NimMessageActivityActionsLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself; attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.nim_message_activity_actions_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull NimMessageActivityActionsLayoutBinding bind(@NonNull View rootView) {
        // Breaks out to report the first required view that is missing.
        int id;
        missingId: {
            // Needs no lookup, so it is taken before id is first assigned; a failure can only come
            // from the two lookups that follow.
            LinearLayout actionsLayout = (LinearLayout) rootView;

            id = R.id.actions_page_indicator;
            LinearLayout actionsPageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (actionsPageIndicator == null) {
                break missingId;
            }

            // Checked after the page indicator, so when both are absent the error names
            // actions_page_indicator.
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new NimMessageActivityActionsLayoutBinding((LinearLayout) rootView,
                    actionsLayout, actionsPageIndicator, viewPager);
        }
        // id still holds the failing lookup's id; getResourceName converts it to the
        // package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
