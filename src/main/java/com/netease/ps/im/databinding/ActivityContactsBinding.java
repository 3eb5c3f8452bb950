package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding for the contacts screen. It holds direct references into one inflated layout whose
 * root is the constraint layout.
 */
public final class ActivityContactsBinding implements ViewBinding {
    @NonNull
    public final TextView cancelView;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final TextView countView;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The root comes first, followed by cancel, back, count, search, tabs, empty, toolbar and
     * pager. This order differs from the field order, so callers must pass views exactly in this
     * order.
     */
    public ActivityContactsBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull TextView textView, @NonNull AppCompatImageView appCompatImageView,
            @NonNull TextView textView2, @NonNull EditText editText, @NonNull TabLayout tabLayout,
            @NonNull TextView textView3, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager2) {
        this.rootLayout = constraintLayout;
        this.cancelView = textView;
        this.backIcon = appCompatImageView;
        this.countView = textView2;
        this.searchInput = editText;
        this.tabs = tabLayout;
        this.emptyView = textView3;
        this.toolbar = toolbar;
        this.pager = viewPager2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
