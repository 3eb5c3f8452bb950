/*
 * View binding for the contacts screen. bind looks up nine child views by id and wraps them
 * together with the root ConstraintLayout. inflate creates the layout and delegates to bind,
 * attaching to the parent only afterwards, and getRoot returns the root layout. A missing view
 * aborts binding with an exception that names the missing resource.
 */
package com.netease.ps.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.netease.sj.R;

public final class ActivityContactsBinding implements ViewBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final TextView countView;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView clear;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The root comes first, followed by cancel, back, count, search, clear, tabs, empty, toolbar and
     * pager. This order differs from the field order, so callers must pass views exactly in this
     * order.
     */
    public ActivityContactsBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull TextView textView, @NonNull AppCompatImageView appCompatImageView,
            @NonNull TextView textView2, @NonNull EditText editText, @NonNull ImageView clear, @NonNull TabLayout tabLayout,
            @NonNull TextView textView3, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager2) {
        this.rootLayout = constraintLayout;
        this.cancel = textView;
        this.backIcon = appCompatImageView;
        this.countView = textView2;
        this.searchInput = editText;
        this.clear = clear;
        this.tabLayout = tabLayout;
        this.emptyView = textView3;
        this.toolbar = toolbar;
        this.pager = viewPager2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout params are applied to
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching by hand below means bind still receives the
        // layout's own root instead of the parent that inflate would return when attaching.
        View root = inflater.inflate(R.layout.activity_contacts, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this throws NullPointerException, so
            // callers that attach must pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactsBinding bind(@NonNull View rootView) {
        // Holds the resource currently being looked up, so the code after the labeled block can
        // name it when a lookup fails.
        int id;
        // Each lookup breaks out of this block on null. The return inside runs only when all nine
        // views are found, so reaching the code after the block means a view is missing.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) break missingId;
            id = R.id.back_icon;
            AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) break missingId;
            id = R.id.count_view;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) break missingId;
            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) break missingId;
            id = R.id.clear;
            ImageView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) break missingId;
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) break missingId;
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) break missingId;
            // The root is cast to ConstraintLayout without a check, so a root of another type
            // fails with ClassCastException.
            return new ActivityContactsBinding((ConstraintLayout) rootView, cancel, backIcon, countView,
                    searchInput, clear, tabLayout, emptyView, toolbar, pager);
        }
        // For example, if only the pager is missing, id is still R.id.pager and the message names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
